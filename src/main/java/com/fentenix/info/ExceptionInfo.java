/*
 * Holds an exception's summary, time and detail and serialises them, with the current session id,
 * to one newline-terminated JSON line.
 */
package com.fentenix.info;

import android.util.Log;

import com.fentenix.util.SystemInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <p>
 * 异常
 * </p>
 * 
 */
public final class ExceptionInfo {
	private String summary;

	private String exTime;

	private String detail;

	/**
	 * construct exceptionInfo object
	 * 
	 * @param summary
	 *            summary
	 * @param time
	 *            exception time
	 * @param detail
	 *            detail
	 */
	public ExceptionInfo(String summary, String time, String detail) {
		this.summary = summary;
		this.exTime = time;
		this.detail = detail;
	}

	/**
	 * @return json格式字符串，失败时为null
	 */
	public final String toJson() {
		String jsonStr = null;
		try {
			JSONObject json = new JSONObject();
			// The session id is read when toJson runs, and a JSONException makes the result null.
			json.put("sessionId", SystemInfo.getSessionId());
			json.put("summary", summary);
			json.put("exTime", exTime);
			json.put("detail", detail);
			jsonStr = json.toString() + "\n";
		} catch (JSONException e) {
			Log.e("ExceptionInfo", "to jason fail why?", e);
			return null;
		}

		return jsonStr;
	}
}
