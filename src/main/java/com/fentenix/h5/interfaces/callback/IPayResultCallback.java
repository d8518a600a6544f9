package com.fentenix.h5.interfaces.callback;

/**
 * 支付结果回调
 */
public interface IPayResultCallback {

	/**
	 * @param resultCode
	 *            FenteNix.PAY_SUCCESS, PAY_CANCEL, PAY_ERROR 或 PAY_FAIL_DEFAULT
	 * @param signvalue
	 *            支付成功时的 transdata...signtype=RSA
	 * @param resultInfo
	 *            结果说明
	 */
	void onPayResult(int resultCode, String signvalue, String resultInfo);
}
