/*
 * Wraps the game's pay callback and passes the result code, sign value and result text through
 * unchanged.
 */
package com.fentenix.h5.sdk.main;

import com.fentenix.h5.interfaces.callback.IPayResultCallback;

/**
 * 将支付结果交给游戏的回调，并清除 FenteNix.mPayResultCallback
 */
public class PayResultCallbackWrapper implements IPayResultCallback {
	private final IPayResultCallback callback;

	public PayResultCallbackWrapper(IPayResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onPayResult(int resultCode, String signvalue, String resultInfo) {
		callback.onPayResult(resultCode, signvalue, resultInfo);
		// Cleared only after the wrapped callback returns; if that callback throws, the static
		// field keeps its value.
		FenteNix.mPayResultCallback = null;
	}
}
