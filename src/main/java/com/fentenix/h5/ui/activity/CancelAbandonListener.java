/*
 * Dialog button listener whose click dismisses the dialog and does nothing else, whatever button
 * index it receives.
 */
package com.fentenix.h5.ui.activity;

import android.content.DialogInterface;

/**
 * 放弃购买确认框的“取消”：关闭对话框，留在支付页
 */
final class CancelAbandonListener implements DialogInterface.OnClickListener {

	CancelAbandonListener(H5PayHubActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
