// Stand-in for the TalkingData ad-tracking SDK, which is not rebuilt here: each call is only
// logged under the tag "TalkingDataAppCpa" with its arguments.
package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

public class TalkingDataAppCpa {
	private static final String TAG = "TalkingDataAppCpa";

	public static void init(Context context, String appKey, String channelId) {
		Log.i(TAG, "init " + appKey + " " + channelId);
	}

	public static void onPay(String account, String orderId, int amount, String currencyType, String payType) {
		Log.i(TAG, "onPay " + account + " " + orderId + " " + amount + " " + currencyType + " " + payType);
	}

	public static void onRegister(String account) {
		Log.i(TAG, "onRegister " + account);
	}

	public static void onCreateRole(String account) {
		Log.i(TAG, "onCreateRole " + account);
	}

	public static void onLogin(String account) {
		Log.i(TAG, "onLogin " + account);
	}
}
