/*
 * Keeps one process-wide list of activities and finishes them in bulk. The static list and the
 * singleton's field are the same list, so activities added through the instance are the ones every
 * finish method walks.
 */
package com.fentenix.h5.interfaces.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityManager {
	public static List listActivity = new ArrayList();
	private static ActivityManager instance;
	private List activities = listActivity;

	public static ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}
	
	/**
	 * 添加activity到集合
	 */
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 从最后添加的activity开始依次结束，直到遇到指定的activity
	 */
	public void finishActivityUtil(Activity activity) {
		// Walks from newest to oldest and stops at the first entry identical to the argument,
		// which stays open. For [A, B, C] given A, C then B are finished. If the argument is
		// absent, all entries finish. Entries are not removed from the list.
		for (int i = activities.size(); i > 0 && activities.get(i - 1) != activity; i--) {
			if (activities.get(i - 1) != null) {
				((Activity) activities.get(i - 1)).finish();
			}
		}
	}

	/**
	 * 停止所有activity
	 */
	public void finishAllActivity() {
		for (Iterator iterator = listActivity.iterator(); iterator.hasNext();) {
			Activity activity = (Activity) iterator.next();
			if (activity != null)
				activity.finish();
		}
		ActivityManager.listActivity.clear();
	}

	public void finishToPayHub() {
		if (listActivity != null) {
			for (Iterator iterator = listActivity.iterator(); iterator.hasNext();) {
				Activity activity = (Activity) iterator.next();
				if (activity != null && !activity.isFinishing()
						&& !activity.getClass().getName()
								.equals("com.fentenix.ui.activity.normalpay.PayHubActivity")) {
					activity.finish();
				}
			}
		}
	}
}
