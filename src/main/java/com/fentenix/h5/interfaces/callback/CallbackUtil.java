/*
 * Holds a single static pay result callback; each set replaces the previous one, and reading
 * before any set yields null.
 */
package com.fentenix.h5.interfaces.callback;

public class CallbackUtil {
	private static IPayResultCallback callback;

	public static void setCallback(IPayResultCallback payResultCallback) {
		callback = payResultCallback;
	}

	public static IPayResultCallback getCallback() {
		return callback;
	}
}
