/*
 * A static helper that tags each statistics event with the current group ID and a fixed suffix.
 */
package com.fentenix.h5.utils;

import com.fentenix.statistics.core.StatisticsCollector;

import java.util.Map;

public final class PayLog {
	private static int sequence = 0;
	private static String groupID;

	public static void collect(String type, Map map) {
		// Before genGroupID runs, groupID is null and the tag begins with "null".
		StatisticsCollector.collect(type, groupID + "_0_27_1", map);
	}

	public static void genGroupID() {
		// Uses millisecond time, so two calls in the same millisecond give the same ID.
		groupID = new StringBuilder().append(System.currentTimeMillis())
				.toString();
	}

	public static String getGroupID() {
		return groupID;
	}

	public static void resetGroupID() {
		groupID = "";
		sequence = 0;
	}
}
