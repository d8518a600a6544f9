/*
 * Builds a one-shot JSON snapshot of the device from SystemInfo getters and the default locale.
 * The public locationEnabled switch decides whether a location lookup is attempted.
 */
package com.fentenix.info;

import android.location.Location;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.fentenix.util.SystemInfo;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <p>
 * 设备属性
 * </p>
 * 
 * 
 */
public final class DeviceInfo {

	/**
	 * 控制地理位置信息收集开关
	 */
	public static boolean locationEnabled = true;

	/**
	 * 获取json对象
	 * 
	 * @return json 对象，失败时为null
	 */
	public static JSONObject getDeviceInfo() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("deviceId", SystemInfo.getDeviceId());
			json.put("mac", SystemInfo.getMac());
			json.put("TerminalId", SystemInfo.getTerminalId());
			json.put("model", SystemInfo.getModel());
			json.put("osVersion", SystemInfo.getOsVersion());
			json.put("screen", SystemInfo.getScreen());
			json.put("country", Locale.getDefault().getCountry());
			json.put("language", Locale.getDefault().getLanguage());
			json.put("timeZone", SystemInfo.getTimeZone());
			json.put("network", SystemInfo.getNetwork());
			json.put("IMSI", SystemInfo.getImsi());
			json.put("cpuAbi", SystemInfo.getCpuAbi());
			json.put("diskSpace", SystemInfo.getDiskSpace());
			json.put("manufacturer", SystemInfo.getManufacturer());
			json.put("displayName", SystemInfo.getDisplayName());

			GsmCellLocation gsmLoc = SystemInfo.getCellLocation();
			// Without a GSM cell location, lac and cell_id are written as empty strings, so both
			// keys appear in every returned object; latitude and longitude below follow the same
			// rule.
			if (gsmLoc != null) {
				json.put("lac", gsmLoc.getLac());
				json.put("cell_id", gsmLoc.getCid());
			} else {
				json.put("lac", "");
				json.put("cell_id", "");
			}

			// With locationEnabled false, SystemInfo.getLocation is never called.
			if (locationEnabled) {
				Location loc = SystemInfo.getLocation();
				if (loc != null) {
					json.put("latitude", loc.getLatitude());
					json.put("longitude", loc.getLongitude());
				} else {
					json.put("latitude", "");
					json.put("longitude", "");
				}
			} else {
				json.put("latitude", "");
				json.put("longitude", "");
			}
		} catch (JSONException e) {
			// Any JSONException, such as one from a NaN coordinate, discards the whole snapshot
			// and returns null.
			Log.e("DeviceInfo", "to jason fail why?", e);
			return null;
		}

		return json;
	}

	/**
	 * 允许位置服务
	 */
	public static void enableLocation() {
		// Nothing here sets the flag to false; callers can do that through the public field.
		locationEnabled = true;
	}
}
