/*
 * Reads device and channel details from Android system services, secure settings, Build fields and
 * the manifest. Each getter turns a null result into an empty string; getAcid, getImsi, getImei,
 * getMacAddress and getNetwork also turn a thrown exception into one, while getAndroidId,
 * getOsVersion and getTerminalId do not catch. getTerminalId is the only one that writes state.
 */
package com.fentenix.h5.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * 设备与渠道信息，取不到时为空字符串
 */
public class ToolUtils {

	/**
	 * 渠道标记：应用 meta-data 中名为 acid 的值
	 */
	public static String getAcid(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			// Any value type in meta-data is accepted and made text with String.valueOf; for
			// example, an integer 6001 gives "6001".
			if (metaData != null && metaData.get(Constants.PLATFORMID_ACID) != null) {
				return String.valueOf(metaData.get(Constants.PLATFORMID_ACID));
			}
		} catch (Exception e) {
			LogUtil.e("ToolUtils", "getAcid failed: " + e);
		}
		// A missing meta-data bundle, a missing key or a failed lookup all end here with the empty
		// string.
		return "";
	}

	public static String getAndroidId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidId == null ? "" : androidId;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
	}

	public static String getImsi(Context context) {
		// A permission denial or a missing telephony service lands in the catch and yields the
		// empty string.
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = tm.getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getImei(Context context) {
		// Fails the same way as getImsi: a denied permission or a missing service yields the empty
		// string.
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getMacAddress(Context context) {
		try {
			// Gets the Wi-Fi service through the application context; no connection info or no
			// address yields the empty string.
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 网络类型，如 WIFI、MOBILE
	 */
	public static String getNetwork(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// Gives the type name of the active network; with no active network the result is
			// empty.
			return info == null || info.getTypeName() == null ? "" : info.getTypeName();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 终端号：首次生成后保存在 fentenix_config 中
	 */
	public static String getTerminalId(Context context) {
		SharedPreferences settings = context.getSharedPreferences("fentenix_config", Context.MODE_PRIVATE);
		String terminalId = settings.getString("terminal_id", "");
		// An empty stored value counts as absent. A new random UUID with its four hyphens removed,
		// 32 hex characters, is stored with a synchronous commit and returned on every later call.
		if (terminalId.length() == 0) {
			terminalId = UUID.randomUUID().toString().replace("-", "");
			settings.edit().putString("terminal_id", terminalId).commit();
		}
		return terminalId;
	}
}
