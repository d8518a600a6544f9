/*
 * Forwards the launcher activity's lifecycle to SDKHelper: the SDK starts after the base onCreate
 * and is torn down before the base onDestroy.
 */
package com.dalvarex.jjws;

import android.app.Activity;
import android.os.Bundle;

import xgame.help.SDKHelper;

/**
 * 启动界面：游戏引擎的界面不在此工程中，这里只启动 SDK
 */
public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKHelper.onCreate(this);
	}

	@Override
	protected void onDestroy() {
		SDKHelper.onDestroy();
		super.onDestroy();
	}
}
