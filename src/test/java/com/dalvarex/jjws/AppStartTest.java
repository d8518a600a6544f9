/*
 * Robolectric tests that launch AppActivity before each test and then check what SDKHelper and
 * FenteNix did at startup and do on later calls. Results are read from static fields, shared
 * preferences, the latest toast and the Android log captured by ShadowLog.
 */
package com.dalvarex.jjws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.fentenix.h5.sdk.main.FenteNix;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import xgame.help.SDKHelper;

/** The app started through its launcher activity, then SDKHelper's extend data, battery and channel calls. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	private AppActivity activity;

	@Before
	public void start() {
		ShadowLog.stream = System.out;
		// setup drives create, start and resume, so SDKHelper.onCreate has already run when each
		// test body starts.
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/**
	 * Returns the messages logged under one tag, in logging order.
	 */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void launchInitsTheSdk() {
		// Startup leaves the SDK marked initialized with the app id from resources, and the first
		// TalkingDataAppCpa log line holds the key from resources.
		assertEquals(1, SDKHelper.isInitSDK());
		assertEquals(activity.getString(R.string.IpayAppID), FenteNix.mAppID);
		// -1 is the default for a missing key, so reading 0 proves startup wrote the value.
		assertEquals(0, activity.getSharedPreferences("fentenix_config", Context.MODE_PRIVATE).getInt("mark_landscape", -1));
		assertEquals("init " + activity.getString(R.string.TalkingDataAppKey) + " 1301000",
				logs("TalkingDataAppCpa").get(0));
	}

	@Test
	public void initRefusesAnEmptyAppIdOrABadScreenType() {
		String appId = FenteNix.mAppID;
		// Both an empty app id and screen type 2 with a non-empty id bring the same toast prefix,
		// and neither call replaces mAppID.
		FenteNix.init(activity, 0, "");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("please sure appId is not empty"));
		// Reset so the second check cannot pass on the first call's toast.
		ShadowToast.reset();
		FenteNix.init(activity, 2, "other");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("please sure appId is not empty"));
		assertEquals(appId, FenteNix.mAppID);
	}

	@Test
	public void createRoleRegistersAndCreatesTheRoleAndOtherTypesReportNothing() {
		// Cleared so that only the log lines from the next call are compared.
		ShadowLog.clear();
		// createRole logs a register line and then a create-role line for the account, in that
		// order.
		SDKHelper.submitExtendData("{\"types\":\"createRole\",\"account\":\"player1\"}");
		assertEquals(List.of("onRegister player1", "onCreateRole player1"), logs("TalkingDataAppCpa"));
		ShadowLog.clear();
		// levelUp logs nothing to this tag, while online logs one login line.
		SDKHelper.submitExtendData("{\"types\":\"levelUp\",\"account\":\"player1\"}");
		assertTrue(logs("TalkingDataAppCpa").isEmpty());
		SDKHelper.submitExtendData("{\"types\":\"online\",\"account\":\"player1\"}");
		assertEquals(List.of("onLogin player1"), logs("TalkingDataAppCpa"));
	}

	@Test
	public void batteryIsLevelPerScaleInPercent() {
		// A sticky battery broadcast with level 37 of scale 100 must give "37", the level as a
		// percentage of the scale.
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		battery.putExtra(BatteryManager.EXTRA_LEVEL, 37);
		battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
		RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
		assertEquals("37", SDKHelper.getBattery());
	}

	@Test
	public void acidIsThePackagesChannelMark() {
		// With no acid meta-data the fallback text comes back; "999" gets the same fallback, while
		// "6001" comes back as given.
		assertEquals("您还没有打标", FenteNix.getAcid(activity));
		android.os.Bundle metaData = new android.os.Bundle();
		// The bundle is installed first and filled afterwards; FenteNix reads this same object, so
		// later puts are seen.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
		metaData.putString("acid", "999");
		assertEquals("您还没有打标", FenteNix.getAcid(activity));
		metaData.putString("acid", "6001");
		assertEquals("6001", FenteNix.getAcid(activity));
	}
}
