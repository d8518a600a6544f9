/*
 * Stores each event as an EventEntry JSON line through StatManager.keep; an event collected before
 * StatManager.init is dropped.
 */
package com.fentenix.statistics.core;

import com.fentenix.info.EventEntry;

import java.util.Map;

/**
 * 采集事件，待 StatManager.send() 发送
 */
public final class StatisticsCollector {

	public static void collect(String eventId, String groupId, Map data) {
		StatManager.keep(new EventEntry(eventId, groupId, data).toJson());
	}
}
