/*
 * Builds four cookie strings in the form "Name=value#value...". The values are device identifiers
 * read through ToolUtils plus fixed SDK constants. A missing value becomes an empty field, so the
 * '#' separators keep every later field in the same position. The instance fields are not read by
 * these static builders.
 */
package com.fentenix.h5.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public class ABSHeader {
	
	public final static String Version_SDK = "h5_sdk_1.0.2";
    public static final int OsType = 1;
    public static final int PlatID = 10000;
    public static int DeviceType = 100;

    public String mCountry = "CHN";
    public String mLang = "CHS";
    public String mCurrency = "RMB";
    
    public String SDKType_values = "1001";
    
    /**
     * Cpinfo= acid# acid (999 if empty)#
     */
    public static String getCookieCpinfo(Context context){
    	// Both fields come from the acid. An empty acid gives "Cpinfo=#999#", and an acid "A"
    	// gives "Cpinfo=A#A#", always ending with a trailing '#'.
    	StringBuilder cpBuilder = new StringBuilder();
    	cpBuilder.append("Cpinfo=").append(TextUtils.isEmpty(ToolUtils.getAcid(context))?"":ToolUtils.getAcid(context)).append("#").append(TextUtils.isEmpty(ToolUtils.getAcid(context))?"999":ToolUtils.getAcid(context));
    	cpBuilder.append("#");
    	return cpBuilder.toString();
    }
    
    /**
     * OS信息： OSInfo= android id# OS版本# osType
     */
    public static String getCookieOSInfo(Context context){
    	// The result looks like "OSInfo=<id>#<version>#1", with OsType fixed at 1.
    	String androidId = TextUtils.isEmpty(ToolUtils.getAndroidId(context))?"":ToolUtils.getAndroidId(context);
    	String osVersion = TextUtils.isEmpty(ToolUtils.getOsVersion())?"":ToolUtils.getOsVersion();
    	return new StringBuilder().append("OSInfo=").append(androidId).append("#").append(osVersion).append("#").append(OsType)
    			.toString();
    }
	
	/**
	 * 手机信息： PhoneInfo= Imsi# IMEI# Mac# network# model# DeviceType
	 */
    public static String getCookiePhoneInfo(Context context){
		// Each ToolUtils getter runs twice for a non-empty value, once for the test and once for
		// the result, so it should return the same value both times. Build.MODEL is appended
		// without any empty check.
		String imsi = TextUtils.isEmpty(ToolUtils.getImsi(context)) ? "" : (ToolUtils.getImsi(context));
		String imei = TextUtils.isEmpty(ToolUtils.getImei(context)) ? "" : (ToolUtils.getImei(context));
		String mac = TextUtils.isEmpty(ToolUtils.getMacAddress(context)) ? "" : (ToolUtils.getMacAddress(context));
		String network = TextUtils.isEmpty(ToolUtils.getNetwork(context)) ? "" : (ToolUtils.getNetwork(context));
		
		return new StringBuilder().append("PhoneInfo=").append(imsi).append("#").append(imei).append("#").append(mac).append("#")
				.append(network).append("#").append(Build.MODEL).append("#").append(DeviceType).toString();
	}
    
    /**
     * SDK信息： SDKinfo= h5_sdk_1.0.2# terminalId
     */
    public static String getCookieSDKinfo(Context context){
    	// Version_SDK holds the same text as SdkConfig.VERSION_SDK, but the two are separate
    	// constants and must be changed together.
    	String terminalId = TextUtils.isEmpty(ToolUtils.getTerminalId(context)) ? "" : (ToolUtils.getTerminalId(context));
    	return "SDKinfo="+Version_SDK+"#"+terminalId;
    }
}
