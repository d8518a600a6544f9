/*
 * Builds a message dialog whose style, layout and views are all looked up by name through Res. A
 * Builder collects the title, message, centering, cancelable flag and up to two buttons with their
 * listeners; show() then creates the dialog, fills the views, wires each button to its listener
 * with the matching DialogInterface button constant, hides any button given no text, and displays
 * the result.
 */
package com.fentenix.h5.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fentenix.h5.ui.viewutils.Res;

/**
 * 通用提示框：标题、消息、取消与确定按钮
 */
public class CommonDialog extends Dialog {

	/**
	 * Package-private, so outside this package a dialog comes only from Builder.show; the style
	 * and content layout are set here, so findViewById works right after construction.
	 */
	CommonDialog(Context context) {
		super(context, Res.style(context, "dialog"));
		setContentView(Res.layout(context, "ipay_layout_common_alert_dialog"));
	}

	public static class Builder {
		private final Context context;
		/**
		 * Defaults: cancelable, empty title and message, no centering; a button whose text stays
		 * null is hidden.
		 */
		private boolean cancelable = true;
		private String title = "";
		private String message = "";
		private boolean messageCenter = false;
		private String negativeText;
		private DialogInterface.OnClickListener negativeListener;
		private String positiveText;
		private DialogInterface.OnClickListener positiveListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessageCenter(boolean center) {
			this.messageCenter = center;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		/**
		 * Each call creates and shows a new dialog, so one Builder can show several dialogs with
		 * the same settings.
		 */
		public CommonDialog show() {
			final CommonDialog dialog = new CommonDialog(context);
			dialog.setCancelable(cancelable);
			((TextView) dialog.findViewById(Res.id(context, "tv_title"))).setText(title);
			TextView messageView = dialog.findViewById(Res.id(context, "tv_message"));
			messageView.setText(message);
			if (messageCenter) {
				messageView.setGravity(Gravity.CENTER);
			}
			bind(dialog, "b_negative_button", negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
			bind(dialog, "b_positive_button", positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
			// The divider between the two buttons stays only when both have text; with one button
			// or none it is removed.
			if (negativeText == null || positiveText == null) {
				dialog.findViewById(Res.id(context, "btn_splitor_between_neu_and_pos")).setVisibility(View.GONE);
			}
			dialog.show();
			return dialog;
		}

		/**
		 * With null text the button is hidden and gets no click listener; otherwise a click calls
		 * the listener with this dialog and the given button constant. The button does not dismiss
		 * the dialog on its own, so each listener has to, as the abandon and upgrade listeners do.
		 */
		private void bind(final CommonDialog dialog, String buttonName, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			Button button = dialog.findViewById(Res.id(context, buttonName));
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick(dialog, which);
				}
			});
		}
	}
}
