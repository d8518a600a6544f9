package com.fentenix.info;

import android.util.Log;

import org.json.JSONObject;

/**
 * 
 * <p>
 * 
 * 数据收集--数据采样所需sdk信息
 * </p>
 * 
 * 
 */
public final class Header {
	
	/**
	 * 版本号
	 */
	public String version = "";

	/**
	 * sdk类型: android
	 */
	public String sdkType = "android";

	/**
	 * sdk版本号
	 */
	public String sdkVersion = "1.0";
	
	/**
	 * 数据采集版本号
	 */
	public String statisticVersion = "V1.1.1";

	/**
	 * 渠道id
	 */
	public String channelId = "";

	/**
	 * 应用id
	 */
	public String appId = "";

	/**
	 * 设备模式
	 */
	public String deviceType = "";

	/**
	 * 平台id
	 */
	public int platformId = 10000;

	/**
	 * constructor Header object.
	 * 
	 * @param version
	 *            版本号
	 * @param sdkVersion
	 *            sdk版本号
	 * @param channelId
	 *            渠道id
	 * @param appId
	 *            应用ID
	 * @param deviceType
	 *            设备模式
	 */
	public Header(String version, String sdkVersion, String channelId, String appId, String deviceType) {
		this.version = version;
		sdkType = "android";
		this.sdkVersion = sdkVersion;
		this.channelId = channelId;
		this.appId = appId;
		this.deviceType = deviceType;
		platformId = 10000;
	}

	/**
	 * 返回json对象
	 * 
	 * @return json对象，失败时为null
	 */
	public final JSONObject toJson() {
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject();
			jsonObj.put("version", version);
			jsonObj.put("statistic_version", statisticVersion);
			jsonObj.put("sdkType", sdkType);
			jsonObj.put("sdkVersion", sdkVersion);
			jsonObj.put("channelId", channelId);
			jsonObj.put("appId", appId);
			jsonObj.put("deviceType", deviceType);
			jsonObj.put("platID", platformId);
		} catch (Exception e) {
			Log.e("Header", "to jason fail why?", e);
			jsonObj = null;
		}

		return jsonObj;
	}
}
