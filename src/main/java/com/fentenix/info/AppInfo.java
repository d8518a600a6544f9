/*
 * Value object for the host app's name, package, version code, install time and store id,
 * serialised to JSON for statistics.
 */
package com.fentenix.info;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 应用属性
 * 
 * 
 */
public final class AppInfo {
	/**
	 * 应用名称
	 */
	public String appName = "";

	/**
	 * 包名
	 */
	public String packageName = "";

	/**
	 * 应用版本
	 */
	public String appVersion = "";

	/**
	 * 应用安装时间
	 */
	public String installationTime = "";

	/**
	 * 应用商店id
	 */
	public String storeId = "";

	public AppInfo(String name, String pckName, String ver, String installTime,
			String sid) {
		appName = name;
		packageName = pckName;
		appVersion = ver;
		installationTime = installTime;
		storeId = sid;
	}

	/**
	 * 返回json对象
	 * 
	 * @return json对象，失败时为null
	 */
	public final JSONObject toJson() {
		// Any JSONException yields null rather than a partial object, and a null field omits its
		// key, because org.json removes a key put with null.
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("appName", appName);
			json.put("packageName", packageName);
			json.put("appVersion", appVersion);
			json.put("installationTime", installationTime);
			json.put("storeId", storeId);

		} catch (JSONException e) {
			Log.e("AppInfo", "to jason fail why?", e);
			json = null;
		}
		return json;
	}
}
