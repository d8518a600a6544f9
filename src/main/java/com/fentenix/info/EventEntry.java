/*
 * One analytics event, carrying an id, a group id and optional custom data, serialised as a single
 * newline-terminated JSON line.
 */
package com.fentenix.info;

import android.util.Log;

import com.fentenix.util.SystemInfo;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <p>
 * 事件实体
 * </p>
 * 
 * 
 */
public final class EventEntry {
	public String label = "";
	
	public String eventId = ""; // 事件id

	public String remark = "";

	public Map eventData = null; // 事件数据
	
	String groupId = "";
	
	public EventEntry(final String eventId, final String groupId, final Map data) {
		// A null event id becomes empty, while groupId and data are kept as given; the map is held
		// by reference.
		this.eventId = (eventId == null) ? "" : eventId;
		this.eventData = data;
		this.groupId = groupId;
	}

	/**
	 * @return json格式字符串，失败时为null
	 */
	public final String toJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("sessionId", SystemInfo.getSessionId());
			json.put("eventId", eventId);
			json.put("groupID", groupId);
			// occurTime is taken when toJson runs, not at construction.
			json.put("occurTime", System.currentTimeMillis());

			if (eventData != null) {
				JSONObject customData = new JSONObject();
				Iterator it = eventData.entrySet().iterator();
				while (it.hasNext()) {
					// Keys must be strings. Each value is copied as-is into a nested eventData
					// object, which is left out when data is null.
					Entry<String, Object> entry = (Entry<String, Object>) it.next();
					customData.put(entry.getKey(), entry.getValue());
				}
				json.put("eventData", customData);

			}

		} catch (JSONException e) {
			Log.e("EventEntry", "to jason fail why?", e);
			return null;
		}
		return json.toString() + "\n";
	}
}
