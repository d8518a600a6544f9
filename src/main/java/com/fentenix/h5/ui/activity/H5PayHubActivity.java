/*
 * Hosts the payment page in a WebView. onCreate builds four device and SDK cookie strings, sets
 * them for the pay URL, picks a loading dialog and loads that URL. PayPageClient then handles
 * navigation and dismisses the dialog when a page finishes. The cookie fields and progressDialog
 * are package-visible state that PayPageClient reaches through syncCookies and its activity
 * reference. Back presses walk the WebView history first and only ask whether to abandon the
 * purchase once no history is left.
 */
package com.fentenix.h5.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;

import com.fentenix.h5.sdk.main.FenteNix;
import com.fentenix.h5.ui.viewutils.Res;
import com.fentenix.h5.ui.widget.CommonDialog;
import com.fentenix.h5.ui.widget.ProgressDialog;
import com.fentenix.h5.utils.ABSHeader;
import com.fentenix.h5.utils.LogUtil;
import com.fentenix.h5.utils.SdkConfig;

import java.net.URLDecoder;

public class H5PayHubActivity extends PayBaseActivity{
	final static String TAG = H5PayHubActivity.class.getName();
	
	private WebView webView;
	private Button callbackButton;
	ProgressDialog progressDialog = null;
	
	private String cookiePhoneInfo = "";
	private String cookieOSInfo = "";
	private String cookieSDKInfo = "";
	private String cookieCpInfo = "";

	/**
	 * Sets each stored cookie string against the given URL. It must run after onCreate fills the
	 * fields, otherwise only the empty initial values are set.
	 */
	final void syncCookies(String url) {
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setCookie(url, cookiePhoneInfo);
		cookieManager.setCookie(url, cookieOSInfo);
		cookieManager.setCookie(url, cookieSDKInfo);
		cookieManager.setCookie(url, cookieCpInfo);
	}
	
	/**
	 * The dialog can be cancelled. Both button listeners receive this activity, so the cancel and
	 * confirm handling stays tied to this page.
	 */
	final void showExitConfirm() {
		new CommonDialog.Builder(this).setCancelable(true).setTitle("提  示").setMessage("确认放弃购买商品？").setMessageCenter(true)
        .setNegativeButton("取  消", new CancelAbandonListener(this)).setPositiveButton("确  定", new ConfirmAbandonListener(this)).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Res.layout(this, "fentenix_web"));
		
		cookiePhoneInfo = URLDecoder.decode(ABSHeader.getCookiePhoneInfo(this));
		cookieOSInfo = URLDecoder.decode(ABSHeader.getCookieOSInfo(this));
		cookieSDKInfo = URLDecoder.decode(ABSHeader.getCookieSDKinfo(this));
		cookieCpInfo = URLDecoder.decode(ABSHeader.getCookieCpinfo(this));
		
		webView = findViewById(Res.id(this, "webView"));
		callbackButton = findViewById(Res.id(this, "btn_callback_cp"));
		callbackButton.setOnClickListener(new CallbackClickListener(this));
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new PayPageClient(this));
		
		// Cookies are built before the WebView loads and synced before loadUrl, so the first
		// request to the pay URL can already carry them.
		syncCookies(FenteNix.mSDKMain.getStrPayInfo());
		LogUtil.d(TAG, "请求地址如下："+FenteNix.mSDKMain.getStrPayInfo());
		// The loading text depends on whether a pay type is set: an empty one shows LOAD,
		// otherwise LOAD_PAYTYPE. The dialog stays up until PayPageClient.onPageFinished dismisses
		// it.
		if (TextUtils.isEmpty(FenteNix.mSDKMain.getPaytype())) {
			progressDialog = new ProgressDialog(this, SdkConfig.LOAD);
		} else {
			progressDialog = new ProgressDialog(this, SdkConfig.LOAD_PAYTYPE);
		}
		webView.loadUrl(FenteNix.mSDKMain.getStrPayInfo());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with history goes back one page, and back without history opens the abandon prompt.
		// Both cases consume the event by returning true, and other keys fall through to the
		// superclass.
		boolean returnValue = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
        	webView.goBack();
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
        	showExitConfirm();
        } else {
        	returnValue = super.onKeyDown(keyCode, event);
        }
        return returnValue;
	}
	
}
