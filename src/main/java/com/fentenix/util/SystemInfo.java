/*
 * Static device-information getters that read through a context set by init; StatManager.init
 * supplies the application context and a new random session id. Most getters forward to ToolUtils
 * or read Build fields and turn null into an empty string, while getCellLocation and getLocation
 * give null when nothing is found. Getters that use the context need init to have run first.
 */
package com.fentenix.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;

import com.fentenix.h5.utils.ToolUtils;

import java.util.TimeZone;

/**
 * 设备信息，供数据采样使用；取不到时为空字符串或 null
 */
public final class SystemInfo {
	private static Context context;
	/**
	 * Empty until init; StatManager passes a new UUID string on each init, so every init starts a
	 * new session id.
	 */
	private static String sessionId = "";

	public static void init(Context ctx, String session) {
		context = ctx;
		sessionId = session;
	}

	public static String getSessionId() {
		return sessionId;
	}

	public static String getDeviceId() {
		return ToolUtils.getImei(context);
	}

	public static String getMac() {
		return ToolUtils.getMacAddress(context);
	}

	public static String getTerminalId() {
		return ToolUtils.getTerminalId(context);
	}

	public static String getModel() {
		return Build.MODEL == null ? "" : Build.MODEL;
	}

	public static String getOsVersion() {
		return ToolUtils.getOsVersion();
	}

	/**
	 * @return 宽x高，像素
	 */
	public static String getScreen() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Example: a display 1080 pixels wide and 1920 high gives "1080x1920".
		return dm.widthPixels + "x" + dm.heightPixels;
	}

	public static String getTimeZone() {
		return TimeZone.getDefault().getID();
	}

	public static String getNetwork() {
		return ToolUtils.getNetwork(context);
	}

	public static String getImsi() {
		return ToolUtils.getImsi(context);
	}

	public static String getCpuAbi() {
		// Takes the first entry of the supported ABI list, which Android orders by preference.
		return Build.SUPPORTED_ABIS.length == 0 ? "" : Build.SUPPORTED_ABIS[0];
	}

	/**
	 * @return 数据分区的可用空间/总空间，字节
	 */
	public static String getDiskSpace() {
		try {
			StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
			// Example: 2000000000 bytes free of 8000000000 gives "2000000000/8000000000"; any
			// failure gives the empty string.
			return stat.getAvailableBytes() + "/" + stat.getTotalBytes();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
	}

	public static String getDisplayName() {
		return Build.DISPLAY == null ? "" : Build.DISPLAY;
	}

	public static GsmCellLocation getCellLocation() {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			CellLocation location = tm.getCellLocation();
			// Only GSM cell locations are returned; another kind, no location or any failure gives
			// null.
			return location instanceof GsmCellLocation ? (GsmCellLocation) location : null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * @return 已启用的定位方式中第一个已知的位置，没有时为 null
	 */
	public static Location getLocation() {
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			// Enabled providers are tried in the order getProviders returns them; an exception
			// from any of them, such as a missing permission, ends the whole search with null.
			for (String provider : lm.getProviders(true)) {
				Location loc = lm.getLastKnownLocation(provider);
				if (loc != null) {
					return loc;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}
}
