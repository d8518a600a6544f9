/*
 * Dismisses first, then reports, then closes, so the game hears of the cancel before the pay pages
 * go away.
 */
package com.fentenix.h5.ui.activity;

import android.content.DialogInterface;

import com.fentenix.h5.interfaces.callback.CallbackUtil;
import com.fentenix.h5.sdk.main.FenteNix;

/**
 * 放弃购买确认框的“确定”：通知游戏支付取消，关闭支付页面
 */
final class ConfirmAbandonListener implements DialogInterface.OnClickListener {
	private final H5PayHubActivity activity;

	ConfirmAbandonListener(H5PayHubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Reports PAY_CANCEL with an empty sign value through whatever callback CallbackUtil holds
		// at this moment.
		CallbackUtil.getCallback().onPayResult(FenteNix.PAY_CANCEL, "", "支付取消");
		// Finishes every activity in ActivityManager's list, not only this hub.
		activity.finishFullPyaHub();
	}
}
