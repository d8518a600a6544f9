/*
 * Dialog button listener that dismisses the dialog on any button and leaves the activity open.
 */
package com.fentenix.h5.ui.activity;

import android.content.DialogInterface;

/**
 * 微信版本过低提示框的“确定”：关闭对话框
 */
final class UpgradeDialogListener implements DialogInterface.OnClickListener {

	UpgradeDialogListener(H5PayHubActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
