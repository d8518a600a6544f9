/*
 * Click listener bound to one pay hub activity; a click on the attached view opens that activity's
 * exit confirmation.
 */
package com.fentenix.h5.ui.activity;

import android.view.View;

/**
 * 返回游戏按钮：弹出放弃购买确认
 */
final class CallbackClickListener implements View.OnClickListener {
	private final H5PayHubActivity activity;

	CallbackClickListener(H5PayHubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showExitConfirm();
	}
}
