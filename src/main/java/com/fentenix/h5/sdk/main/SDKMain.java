/*
 * Holds the state of one payment request. init parses the caller's transaction JSON, keeps the pay
 * type, publishes the redirect URL and builds the pay hub query string. onPreCallPayHub then
 * starts H5PayHubActivity from the last activity given to getInstance.
 */
package com.fentenix.h5.sdk.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.fentenix.h5.ui.activity.H5PayHubActivity;
import com.fentenix.h5.utils.Constants;
import com.fentenix.h5.utils.LogUtil;

import java.net.URLEncoder;

import org.json.JSONObject;

public class SDKMain {

	private static SDKMain instance;
	private static Activity activity;
	private static int screenType;

	private ProgressDialog pd;

	private final String logTag = SDKMain.class.getSimpleName();
	private  String appRespSign;
	private  String prevOrderId = "";// 上一订单号
	private  String curOrderId = "";// 当前订单号
	private  String appId = "";
	private  String strPayInfo = "";
	private  String payType = "";

	/**
	 * 
	 * @return 0横屏 1竖屏
	 */
	public static int getHorizontalOrVertical() {
		return screenType;
	}

	/**
	 * Synchronized so only one instance is created; every call overwrites the static activity and
	 * orientation, so the newest caller wins.
	 */
	public static synchronized SDKMain getInstance(Activity act, int screenType) {
		if (instance == null) {
			instance = new SDKMain();
		}
		activity = act;
		SDKMain.screenType = screenType;
		return instance;
	}

	public String getAppRespSign() {
		return appRespSign;
	}

	public String getApp_Id() {
		return appId;
	}

	public String getCurOrderID() {
		return curOrderId;
	}

	public int getHorOrVer() {
		return screenType;
	}

	public String getPaytype() {
		return payType;
	}

	public String getPrevOrderID() {
		return prevOrderId;
	}

	public String getStrPayInfo() {
		return strPayInfo;
	}

	public boolean init(String initUrl, String appID, String transdata, String sign) {
		try {
			String url = "";
			appId = appID;

			JSONObject tradeObj = new JSONObject(transdata);
			// paytype and redirecturl read as empty when the key is absent or null, and an empty
			// redirecturl fails the request.
			payType = tradeObj.isNull("paytype") ? "" : tradeObj.getString("paytype");
			url = tradeObj.isNull("redirecturl") ? "" : tradeObj.getString("redirecturl");
			// This is assigned before the emptiness check, so an empty value is also published.
			Constants.redirecturl = url;

			if (TextUtils.isEmpty(url)) {
				FenteNix.mPayResultCallback.onPayResult(FenteNix.PAY_ERROR, "", "redirecturl is null");
				return false;
			} else {
				// No separator is inserted, so initUrl must already end with ? or &. For initUrl
				// gw? and transdata {"a":1}, the result starts
				// gw?transdata=%7B%22a%22%3A1%7D&sign=.
				strPayInfo = initUrl + "transdata=" + URLEncoder.encode(transdata, "UTF-8") + "&sign=" + URLEncoder.encode(sign, "UTF-8") + "&signtype=RSA";
			}
			return true;
		} catch (Exception e) {
			LogUtil.d(logTag, "sdkmain init 失败：" + e.toString());
			FenteNix.mPayResultCallback.onPayResult(FenteNix.PAY_ERROR, "", "transdata is not valid");
			return false;
		}
	}

	// 开启支付 收银台
	public void onPreCallPayHub() {
		Intent intent = new Intent(activity, H5PayHubActivity.class);
		// FLAG_ACTIVITY_NO_USER_ACTION suppresses onUserLeaveHint on the calling activity while
		// the pay hub comes to the front.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION | intent.getFlags());
		activity.startActivity(intent);
	}

	public void prograssBarDismiss() {
		LogUtil.i("", "---this is dismiss prograss---");
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
			pd = null;
		}
	}

	public void setCurOrderID(String orderID) {
		curOrderId = orderID;
	}

	public void setPrevOrdeID(String orderID) {
		prevOrderId = orderID;
	}

	public void showPrograssBar(Activity ctx, String vt, String message) {
		LogUtil.i("", "---this is show prograss---");
		pd = new ProgressDialog(ctx);
		pd.setMessage(message);
		pd.show();
	}
}
