/*
 * Fixed strings: the statistics endpoint, the SDK version tag and the two loading-dialog messages.
 */
package com.fentenix.h5.utils;

public class SdkConfig {
	
	//统计
	public static final String URL_statistics = "http://data.fentenix.com:8083/";
	
	public static final String VERSION_SDK = "h5_sdk_1.0.2";
	
	public static final String LOAD = "爱贝收银台加载中...";
	
	public static final String LOAD_PAYTYPE = "支付方式加载中...";
}
