/*
 * Base for the pay pages: each page adds itself to ActivityManager's shared list when created and
 * fixes its orientation from the SDK's screen setting. Because every page is in that list,
 * finishFullPyaHub can close them all in one call from any of them.
 */
package com.fentenix.h5.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.fentenix.h5.interfaces.activity.ActivityManager;
import com.fentenix.h5.sdk.main.FenteNix;
import com.fentenix.h5.sdk.main.SDKMain;

public class PayBaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.listActivity.add(this);
		// Any screen setting other than FenteNix.LANDSCAPE gives portrait.
		setRequestedOrientation(SDKMain.getHorizontalOrVertical() == FenteNix.LANDSCAPE
				? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * 关闭所有支付页面
	 */
	public void finishFullPyaHub() {
		ActivityManager.getInstance().finishAllActivity();
	}
}
