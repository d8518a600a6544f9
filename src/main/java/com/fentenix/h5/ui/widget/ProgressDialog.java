/*
 * Shows itself from inside the constructor with the given message in the named loading layout;
 * callers keep the instance so they can dismiss it later.
 */
package com.fentenix.h5.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.fentenix.h5.ui.viewutils.Res;

/**
 * 加载中对话框：创建即显示，dismiss() 关闭
 */
public class ProgressDialog extends Dialog {

	public ProgressDialog(Context context, String message) {
		super(context, Res.style(context, "dialog"));
		setContentView(Res.layout(context, "ipay_loading_dialog"));
		((TextView) findViewById(Res.id(context, "dialog_msg"))).setText(message);
		show();
	}
}
