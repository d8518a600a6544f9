/*
 * Robolectric tests of the pay flow, from SDKHelper.pay in a freshly launched AppActivity through
 * the started H5PayHubActivity and its WebView to the result handed to Lua. Results are read back
 * from the log: each Cocos2dxLuaJavaBridge entry carries the JSON passed to the Lua pay callback,
 * and TalkingDataAppCpa entries carry the analytics calls. Each pay meant to be accepted is
 * preceded by a pause of over 500 ms so it is not refused as a repeat.
 */
package com.fentenix.h5.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalvarex.jjws.AppActivity;
import com.dalvarex.jjws.R;
import com.fentenix.h5.utils.SdkConfig;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import xgame.help.SDKHelper;

/** Pay and leaving the pay page: SDKHelper.pay from the launched app, the pay hub, and what Lua's __G__onPayResult gets. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	static final String H5_URL = "https://pay.example/h5/pay?";
	static final String REDIRECT = "https://game.example/payback";
	/**
	 * Pay data with a pay type and the redirect URL; when the WebView reaches that URL, the hub
	 * reads the result from its query string.
	 */
	static final String PAY_DATA = "{\"paytype\":\"403\",\"redirecturl\":\"" + REDIRECT + "\"}";
	private AppActivity game;

	@Before
	public void launch() {
		game = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/**
	 * Builds the JSON SDKHelper.pay takes, with fixed order, pay type, amount, page URL and role
	 * values plus the given pay data and sign.
	 */
	static String payJson(String payData, String sign) throws Exception {
		return new JSONObject().put("orderId", "o-1").put("paymentType", "403").put("payMoney", "6").put("h5Url", H5_URL)
				.put("payData", payData).put("payDataSign", sign).put("roleId", "role-9").toString();
	}

	/** Pays (past the 500 ms guard against double submits) and opens the started pay hub. */
	private H5PayHubActivity pay(String payData) throws Exception {
		// 600 ms clears the 500 ms window, so this pay is not taken as a repeat of an earlier call
		// or test.
		Thread.sleep(600);
		SDKHelper.pay(payJson(payData, "s+g="));
		// pay starts the hub from the game activity; Robolectric does not run started activities
		// by itself, so the recorded intent is used to build and set up the hub.
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(H5PayHubActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(H5PayHubActivity.class, started).setup().get();
	}

	static WebView webView(H5PayHubActivity hub) {
		return hub.findViewById(R.id.webView);
	}

	static WebViewClient page(H5PayHubActivity hub) {
		return shadowOf(webView(hub)).getWebViewClient();
	}

	/** What Lua's __G__onPayResult was handed, in order. */
	static List<JSONObject> luaResults() throws Exception {
		List<JSONObject> results = new ArrayList<JSONObject>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
			// Each message is the text "__G__onPayResult " followed by JSON; the prefix is cut off
			// before parsing.
			results.add(new JSONObject(item.msg.substring("__G__onPayResult ".length())));
		}
		return results;
	}

	@Test
	public void paidPageHandsTheSignedResultToLua() throws Exception {
		H5PayHubActivity hub = pay(PAY_DATA);
		// The hub loads the h5 URL plus transdata with the URL-encoded pay data, sign with the
		// URL-encoded sign, and signtype=RSA.
		String payUrl = H5_URL + "transdata=" + URLEncoder.encode(PAY_DATA, "UTF-8") + "&sign=s%2Bg%3D&signtype=RSA";
		assertEquals(payUrl, shadowOf(webView(hub)).getLastLoadedUrl());
		// The cookie set for the pay URL must contain the Cpinfo entry checked here.
		assertTrue(CookieManager.getInstance().getCookie(payUrl).contains("Cpinfo=#999#"));
		// Pay data with paytype 403 makes the loading dialog show LOAD_PAYTYPE; in the leaving
		// test, pay data without paytype shows LOAD.
		assertEquals(SdkConfig.LOAD_PAYTYPE, ((TextView) hub.progressDialog.findViewById(R.id.dialog_msg)).getText());

		ShadowLog.clear();
		String signed = "transdata=%7B%22order%22%3A1%7D&sign=abc&signtype=RSA";
		// Reaching the redirect URL with a signed query returns false, so the WebView keeps
		// loading; the query string still goes to Lua as signvalue with result code 0, and the hub
		// finishes.
		assertFalse(page(hub).shouldOverrideUrlLoading(webView(hub), REDIRECT + "?" + signed));
		JSONObject result = luaResults().get(0);
		assertEquals(0, result.getInt("resultCode"));
		assertEquals(signed, result.getString("signvalue"));
		// The analytics pay line carries role id, order id and amount from the pay JSON, then a
		// currency and a fixed trailing field.
		assertEquals("onPay role-9 o-1 6 CNY unknow", ShadowLog.getLogsForTag("TalkingDataAppCpa").get(0).msg);
		assertTrue(hub.isFinishing());
	}

	@Test
	public void payBranches() throws Exception {
		H5PayHubActivity hub = pay(PAY_DATA);
		ShadowLog.clear();
		// status=cancel on the redirect gives result code 2 with the cancel text.
		page(hub).shouldOverrideUrlLoading(webView(hub), REDIRECT + "?status=cancel");
		assertEquals(2, luaResults().get(0).getInt("resultCode"));
		assertEquals("支付取消", luaResults().get(0).getString("resultInfo"));

		// another app takes a non-http link; a weixin link with no app shows the upgrade dialog
		hub = pay(PAY_DATA);
		// A non-http scheme is taken over by the hub, which returns true and sends it out as an
		// ACTION_VIEW intent.
		assertTrue(page(hub).shouldOverrideUrlLoading(webView(hub), "alipays://platformapi/startapp"));
		assertEquals(Intent.ACTION_VIEW, shadowOf(hub).getNextStartedActivity().getAction());
		// checkActivities(true) makes Robolectric throw when no activity handles a started intent,
		// so the weixin link fails and the hub shows the upgrade dialog.
		shadowOf(hub.getApplication()).checkActivities(true);
		page(hub).shouldOverrideUrlLoading(webView(hub), "weixin://wap/pay?prepayid=1");
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString()
				.startsWith("微信支付仅支持"));

		ShadowLog.clear();
		Thread.sleep(600);
		// An empty sign is refused with a toast, and no pay page is started.
		SDKHelper.pay(payJson(PAY_DATA, ""));
		assertEquals("startPay --支付参数错误 ", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(game).getNextStartedActivity());

		// no redirect url, or pay data that is no JSON: PAY_ERROR and no pay page with the last order's URL
		SDKHelper.pay(payJson("{\"paytype\":\"403\"}", "sign"));
		Thread.sleep(600);
		SDKHelper.pay(payJson("{paytype", "sign"));
		// Results arrive in call order: entry 0 belongs to the missing redirect URL, entry 1 to
		// the pay data that is not JSON, both with code 3.
		assertEquals(3, luaResults().get(0).getInt("resultCode"));
		assertEquals("redirecturl is null", luaResults().get(0).getString("resultInfo"));
		assertEquals(3, luaResults().get(1).getInt("resultCode"));
		assertNull(shadowOf(game).getNextStartedActivity());

		ShadowLog.clear();
		Thread.sleep(600);
		// Two pays back to back: the second falls inside the 500 ms window and is reported with
		// code 3; the accepted first one reports nothing to Lua yet, so the repeat is entry 0.
		SDKHelper.pay(payJson(PAY_DATA, "sign"));
		SDKHelper.pay(payJson(PAY_DATA, "sign"));
		assertEquals(3, luaResults().get(0).getInt("resultCode"));
		assertEquals("请勿重复提交", luaResults().get(0).getString("resultInfo"));
	}

	@Test
	public void leavingThePageAsksAndThenCancels() throws Exception {
		// Pay data without paytype, so the loading dialog shows LOAD instead of LOAD_PAYTYPE.
		H5PayHubActivity hub = pay("{\"redirecturl\":\"" + REDIRECT + "\"}");
		assertEquals(SdkConfig.LOAD, ((TextView) hub.progressDialog.findViewById(R.id.dialog_msg)).getText());
		// Finishing the page load hides the loading dialog.
		page(hub).onPageFinished(webView(hub), shadowOf(webView(hub)).getLastLoadedUrl());
		assertFalse(hub.progressDialog.isShowing());

		// The back-to-game button opens the abandon confirmation; its negative button closes the
		// dialog and leaves the hub open.
		hub.findViewById(R.id.btn_callback_cp).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确认放弃购买商品？", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
		confirm.findViewById(R.id.b_negative_button).performClick();
		assertFalse(confirm.isShowing());
		assertFalse(hub.isFinishing());

		ShadowLog.clear();
		// The back key opens the same confirmation; confirming reports code 2 to Lua and finishes
		// the hub.
		hub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		confirm = ShadowDialog.getLatestDialog();
		assertEquals("确  定", ((TextView) confirm.findViewById(R.id.b_positive_button)).getText().toString());
		confirm.findViewById(R.id.b_positive_button).performClick();
		assertEquals(2, luaResults().get(0).getInt("resultCode"));
		assertTrue(hub.isFinishing());
	}
}
