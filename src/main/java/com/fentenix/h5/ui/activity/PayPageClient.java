/*
 * Watches navigation inside the payment WebView. Each URL on the pay URL's host gets the
 * activity's cookies again. An http or https URL containing Constants.redirecturl ends the flow:
 * it reports success with the matched transdata segment, or a cancel, then finishes the activity.
 * Other http(s) URLs load in the WebView, and any other scheme is sent out as an ACTION_VIEW
 * intent.
 */
package com.fentenix.h5.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fentenix.h5.interfaces.callback.CallbackUtil;
import com.fentenix.h5.sdk.main.FenteNix;
import com.fentenix.h5.ui.widget.CommonDialog;
import com.fentenix.h5.utils.Constants;
import com.fentenix.h5.utils.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PayPageClient extends WebViewClient {
	final H5PayHubActivity activity;
	
	PayPageClient(H5PayHubActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Compares hosts without regard to letter case, so another path on the same host still
	 * matches. Returns false if either URL is empty or the pay URL has no host.
	 */
	private static boolean isPayHost(String url) {
		String payUrl = FenteNix.mSDKMain.getStrPayInfo();
		if (TextUtils.isEmpty(payUrl) || TextUtils.isEmpty(url)) {
			return false;
		}
		String payHost = Uri.parse(payUrl).getHost();
		String host = Uri.parse(url).getHost();
		return payHost != null && payHost.equalsIgnoreCase(host);
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The null check covers a dialog that was never created. dismiss runs on every finished
		// page, not only the first.
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
		super.onPageStarted(view, url, bitmap);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView webview, String strUrl) {
	
		// Returning true tells the WebView this client handled the URL, so only the non-http
		// branch keeps true. Empty URLs, http(s) URLs and failures return false and load normally.
		boolean returnValue = true;
		if (!TextUtils.isEmpty(strUrl)) {
			LogUtil.d(H5PayHubActivity.TAG, "url:" + strUrl);
			LogUtil.d(H5PayHubActivity.TAG, "redirecturl:" + Constants.redirecturl);
			if (isPayHost(strUrl)) {
				activity.syncCookies(strUrl);
			}
			try {
				// The first five characters identify the scheme as "http:" or "https". A URL
				// shorter than five characters throws, and the outer catch then returns false.
				String scheme = strUrl.substring(0, 5);
				if (scheme.equals("http:") || scheme.equals("https")) {
					
					if (strUrl.indexOf(Constants.redirecturl) != -1) {
						// The lazy match runs from the first "transdata=" to the nearest following
						// "signtype=RSA". For example, "...?transdata=X&sign=Y&signtype=RSA&z=1"
						// yields "transdata=X&sign=Y&signtype=RSA", which becomes the success
						// message.
						Pattern pattern = Pattern.compile("(transdata=.*?signtype=RSA)");
						Matcher matcher = pattern.matcher(strUrl);
						if (matcher.find()) {
							String msg = matcher.group(0);
							CallbackUtil.getCallback().onPayResult(FenteNix.PAY_SUCCESS, msg, "");
							LogUtil.d("AAA", "---======="+msg);
						}else{
							CallbackUtil.getCallback().onPayResult(FenteNix.PAY_CANCEL, "", "支付取消");
						}
						// Both outcomes finish the activity, and only after the callback has
						// fired.
						activity.finishFullPyaHub();
					}
					returnValue = false;
				} else {
					// Non-http schemes are handed to other apps
					try {
						Intent intent = new Intent("android.intent.action.VIEW");
						intent.setData(Uri.parse(strUrl));
						activity.startActivity(intent);
					} catch (Exception e) {
						// If no app accepts the intent, a weixin URL gets a non-cancelable prompt
						// to update that app. Other schemes fail silently but still return true.
						if (strUrl.startsWith("weixin")) {
							new CommonDialog.Builder(activity)
							.setTitle("支付提示")
							.setCancelable(false)
							.setMessage("微信支付仅支持6.0.2 及以上版本，请将微信更新至最新版本")
							.setPositiveButton("确定", new UpgradeDialogListener(activity))
			    			.show();
						}
					}
				}
			} catch (Exception e) {
				returnValue = false;
			}
		} else {
			returnValue = false;
		}
		return returnValue;
	}
}
