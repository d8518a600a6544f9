/*
 * Public entry point of the payment SDK. init validates and records the app id and screen
 * orientation, then starts statistics collection. startPay validates its inputs, rate-limits
 * submissions, hands the order to the SDKMain singleton and opens the H5 pay hub. The static
 * fields are shared state for that flow, so init must run first; otherwise startPay uses the empty
 * app id and the PORTRAIT default. Results reach the caller through IPayResultCallback with the
 * PAY_* codes.
 */
package com.fentenix.h5.sdk.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentenix.statistics.core.StatManager;
import com.fentenix.info.AppInfo;
import com.fentenix.info.Header;
import com.fentenix.info.UserInfo;
import com.fentenix.h5.interfaces.callback.CallbackUtil;
import com.fentenix.h5.interfaces.callback.IPayResultCallback;
import com.fentenix.h5.utils.InitManager;
import com.fentenix.h5.utils.LogUtil;
import com.fentenix.h5.utils.PayLog;
import com.fentenix.h5.utils.SdkConfig;
import com.fentenix.h5.utils.ToolUtils;

public class FenteNix {
	// 支付结果常量
	public static final int PAY_SUCCESS = 0;
	public static final int PAY_CANCEL = 2;
	public static final int PAY_ERROR = 3;
	public static final int PAY_FAIL_DEFAULT = 999;

	// 横竖屏常量
	public static final int LANDSCAPE = 0;
	public static final int PORTRAIT = 1;

	// 移动支付方式 常量
	public static final int pay_type_mobile = 1; // 话费
	// 游戏卡支付方式 常量
	public static final int pay_type_gamecard = 2; // 游戏卡支付
	public static final int pay_type_uppay = 4; // 银联
	public static final int pay_type_alipay = 501; // alipay

	public static final int pay_type_tenpay = 502; // tenpay
	public static final int pay_type_wechatpay = 403;// 微信支付

	// 上次提交支付的时间
	private static long lastClickTime;
	/**
	 * startPay sets mPayResultCallback before SDKMain.init runs, because init reports parse
	 * failures through it; the catch in startPay resets it to null.
	 */
	public static Activity mActivity;
	public static IPayResultCallback mPayResultCallback;
	public static SDKMain mSDKMain;
	// 屏幕方向
	public static int mScreenType = PORTRAIT;
	// appID
	public static String mAppID = "";

	/**
	 * Returns the cached channel id from ToolUtils, or a fixed Chinese notice when it is empty or
	 * equal to "999", so callers always get a non-empty string.
	 */
	public static String getAcid(Context ctx) {
		String acid = ToolUtils.getAcid(ctx);
		if (TextUtils.isEmpty(acid) || acid.equals("999")) {
			return "您还没有打标";
		}
		return acid;
	}

	/**
	 * 初始化统计
	 * 
	 * @param context
	 * @param screenType
	 *            0代表横屏 1代表竖屏
	 * @param appId
	 *            应用ID
	 */
	public static void init(Activity context, int screenType, String appId) {
		// 保存screenType
		try {
			// The orientation is saved before the validation below, so it is stored even when init
			// then rejects its arguments; commit writes synchronously.
			final SharedPreferences settings = context.getSharedPreferences("fentenix_config", Context.MODE_PRIVATE);
			final SharedPreferences.Editor editor = settings.edit();
			editor.putInt("mark_landscape", screenType);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.e("SDKApi", "screenType saved to sharedPrefences failed");
		}

		LogUtil.i("SDKApi", "开始调用应用init接口!!");
		// An empty app id or a screenType above PORTRAIT (1) stops init with a toast, leaving
		// mAppID, mScreenType and statistics untouched.
		if (TextUtils.isEmpty(appId) || screenType > PORTRAIT) {
			Toast.makeText(context, "please sure appId is not empty or param screenType is 0 or 1", Toast.LENGTH_LONG).show();
			return;
		}

		mAppID = appId;
		mScreenType = screenType;
		initStat(context, appId, screenType);
	}

	/**
	 * 初始化数据采样
	 * 
	 * @param context
	 * @param appId
	 * @param screenType
	 */
	public static void initStat(Activity context, String appId, int screenType) {
		Header header = new Header(SdkConfig.VERSION_SDK, SdkConfig.VERSION_SDK, InitManager.getCacheAcid(context), appId, "phone");

		// 设置应用信息
		AppInfo appinfo = null;
		PackageManager packages = context.getPackageManager();
		try {
			ApplicationInfo appInfo = packages.getApplicationInfo(context.getPackageName(), 0);
			PackageInfo pf = packages.getPackageInfo(context.getPackageName(), 0);

			String installationTime = "";
			// firstInstallTime needs API level 9, so older devices report an empty install time.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
				installationTime = "" + pf.firstInstallTime;
			}

			appinfo = new AppInfo(appInfo.name, appInfo.packageName, "" + pf.versionCode, installationTime, "");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			LogUtil.e("SDKApi", "statistics package name not found");
			appinfo = null;
		}

		UserInfo userinfo = new UserInfo("N/A", "N/A", "N/A", "N/A", "N/A", "N/A");

		// data stat
		StatManager.init(context, header, appinfo, userinfo, "http://collector.example:8083/");

		PayLog.resetGroupID();

		// ----------- 采样事件获取数据 ------------------
		PayLog.collect("init", null);

		StatManager.send();
	}

	/**
	 * 防止重复按钮点击
	 * 
	 * @return 距上次提交超过500毫秒时为true
	 */
	public static boolean isCanLoading() {
		// Returns true and records the time only when more than 500 ms separate this call from the
		// last accepted one; rejected calls do not move the window. After an accepted call at 1000
		// ms, a call at 1400 ms gives 400 and fails, while one at 1600 ms gives 600 and passes.
		boolean isclick = false;
		try {
			long currentTime = System.currentTimeMillis();
			if (Math.abs(currentTime - lastClickTime) > 500) {
				isclick = true;
				lastClickTime = currentTime;
			}
		} catch (Exception e) {
		}
		return isclick;
	}

	/**
	 * 开始支付
	 * 
	 * @param activity
	 * @param initUrl
	 *            支付网关
	 * @param payData
	 * @param code
	 *            签名
	 * @param callback
	 */
	public static void startPay(Activity activity, String initUrl, String payData, String code, IPayResultCallback callback) {
		// Null activity returns silently, and a null callback or an empty payData or code shows a
		// toast. These checks come before the debounce, so invalid calls do not use up the 500 ms
		// window.
		if (activity == null) {
			LogUtil.d("SDKApi", "startPay -- activity is null ");
			return;
		}

		if (callback == null) {
			Toast.makeText(activity, "startPay -- IPayResultCallback is null ", Toast.LENGTH_SHORT).show();
			LogUtil.d("SDKApi", "startPay 回调地址不能为空");
			return;
		}

		if (TextUtils.isEmpty(payData) || TextUtils.isEmpty(code)) {
			Toast.makeText(activity, "startPay --支付参数错误 ", Toast.LENGTH_SHORT).show();
			return;
		}

		LogUtil.d("SDKApi", "payData:" + payData);

		if (!isCanLoading()) {
			callback.onPayResult(PAY_ERROR, "", "请勿重复提交");
			return;
		}
		try {
			LogUtil.i("SDKApi", "开始提交");
			mPayResultCallback = callback;
			mActivity = activity;
			// This call replaces the singleton's activity and orientation with the current ones.
			mSDKMain = SDKMain.getInstance(mActivity, mScreenType);
			// A false result means init has already reported PAY_ERROR to the callback, so nothing
			// more is sent here.
			if (!mSDKMain.init(initUrl, mAppID, payData, code)) {
				return;
			}
			PayLog.genGroupID();

			CallbackUtil.setCallback(new PayResultCallbackWrapper(callback));

			PayLog.collect("call_startpay", null);
			mSDKMain.onPreCallPayHub();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			LogUtil.i("SDKApi", "开始支付异常：参数异常");
			// Only IllegalArgumentException is caught; it is reported as PAY_FAIL_DEFAULT (999)
			// and the stored callback is cleared.
			callback.onPayResult(FenteNix.PAY_FAIL_DEFAULT, "", "系统异常");
			mPayResultCallback = null;
		}
	}
}
