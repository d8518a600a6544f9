/*
 * Bridges a Cocos2d-x Lua game to an H5 payment SDK and to TalkingData tracking through static
 * methods. onCreate must run first: it stores the activity that getBattery, pay and
 * submitExtendData use, initialises both SDKs and sets the init flag. pay and submitExtendData
 * take JSON strings, parse them on the UI thread and pass fields on to the SDKs. The payment
 * result arrives later through a callback and is handed to the Lua global __G__onPayResult on the
 * GL thread.
 */
package xgame.help;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.fentenix.h5.interfaces.callback.IPayResultCallback;
import com.fentenix.h5.sdk.main.FenteNix;
import com.dalvarex.jjws.R;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKHelper {

	/**
	 * Shared by all static methods; onCreate or setCurrentActivity sets it, and it is dereferenced
	 * without a check, so one of those calls must come first.
	 */
	private static Activity _gameActivity = null;
	private static boolean _initsdk = false;


	

	public static String getSDKType(){
        return "13";
	}


    public static String getSubChannelID(){
        return "1301000";
    }

	public static String getBattery(){
        // Registering a null receiver for the sticky battery intent returns the last broadcast
        // without subscribing, so nothing needs unregistering.
        Intent batteryIntent = _gameActivity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int currLevel = batteryIntent.getIntExtra("level", 0);
        int total = batteryIntent.getIntExtra("scale", 1);
        // Multiplies before dividing so integer division keeps precision, e.g. level 45 of scale
        // 200 gives 4500 / 200 = 22.
        int percent = currLevel * 100 / total;
        Log.i("battery", "battery: "+percent+"%");
        return Integer.toString(percent);
    }
     
	public static void setCurrentActivity(Activity gameActivity){
		_gameActivity = gameActivity;
	}
	

	public static void initSDK(){

		_initsdk = true;
	}
	/**
	 * Returns an int rather than a boolean: 1 after initSDK has run and 0 before.
	 */
	public static int isInitSDK(){
		return _initsdk?1:0;
	}

	
    public static void onCreate(Activity gameActivity) {
    	setCurrentActivity(gameActivity);

        // App IDs and keys come from string resources; the sub-channel ID is passed to TalkingData
        // as its channel.
        FenteNix.init(gameActivity, FenteNix.LANDSCAPE, gameActivity.getString(R.string.IpayAppID));
        TalkingDataAppCpa.init(gameActivity, gameActivity.getString(R.string.TalkingDataAppKey), getSubChannelID());
    	
		initSDK();
    }

	public static void onDestroy(){

	}

	
	public static void pay(final String payJSONData) {
		Log.i("pay","pay1");

		// SDK calls run on the UI thread; if the JSON fails to parse or lacks any of orderId,
		// paymentType, payMoney, h5Url, payData or payDataSign, the exception is only logged and
		// no payment starts.
		_gameActivity.runOnUiThread(new Runnable() {
            public void run() {
            	try {
					final JSONObject objData = new JSONObject(payJSONData);

					final String orderId = objData.getString("orderId");
					final String paymentType = objData.getString("paymentType");
                    final String payMoney = objData.getString("payMoney");
					Log.i("pay","orderId"+orderId+" "+paymentType+" "+payMoney);

    				final String h5Url = objData.getString("h5Url");
    				final String payData = objData.getString("payData");
    				final String payDataSign = objData.getString("payDataSign");
    				FenteNix.startPay(_gameActivity, h5Url, payData, payDataSign, new IPayResultCallback() {

    					@Override
    					public void onPayResult(int resultCode, String signvalue, String resultInfo) {


		                	final JSONObject retObjData = new JSONObject();
		                    try {
                                Log.i("pay","resultCode "+resultCode);
        	                    // Only a successful payment is reported to TalkingData, with
        	                    // payMoney parsed as an integer amount in CNY; a missing roleId
        	                    // throws JSONException here, which skips the Lua callback.
        	                    if(resultCode == FenteNix.PAY_SUCCESS){
                                    String roleId = objData.getString("roleId");
                                    String orderId = objData.getString("orderId");
                                    String payMoney = objData.getString("payMoney");

                                    TalkingDataAppCpa.onPay(roleId, orderId,
                                        Integer.parseInt(payMoney), "CNY", "unknow");
                                    Log.i("pay","resultCode ==================" + resultCode);
                                }
        	                    retObjData.put("resultCode",resultCode);
        	                    retObjData.put("signvalue",signvalue);
        	                    retObjData.put("resultInfo",resultInfo);


    							// Lua must be called from the GL thread, so the result JSON with
    							// resultCode, signvalue and resultInfo is posted there.
    							Cocos2dxHelper.runOnGLThread(new Runnable(){
    	                            @Override
    	                            public void run() {
										Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
    	    							"__G__onPayResult",  // Function in Lua
    	    					        retObjData.toString());    //Parameter to passed to Lua function
    	                            }
	    						});
							} catch (JSONException e) {
			    	            e.printStackTrace();
			    	        }

			    	        Log.d("SDKHelper", "requestCode:" + resultCode + ",signvalue:" + signvalue+",resultInfo:" + resultInfo);
	    				}
	    			});

	    		} catch (JSONException e) {
	    	            e.printStackTrace();
	    	    }
            }
        });
	}


	public static void submitExtendData(final String extendJSONData) {
		Log.i("submitExtendData","submitExtendData1");

		_gameActivity.runOnUiThread(new Runnable() {
            public void run() {

				Log.i("submitExtendData","submitExtendData2");
            	try {
					Log.i("submitExtendData","submitExtendData: "+extendJSONData);
    				final JSONObject objData = new JSONObject(extendJSONData);

					String types =     objData.getString("types");

                    // Only the "createRole" and "online" types trigger tracking, and any other
                    // value is ignored; createRole records both a registration and a role creation
                    // under the same account.
                    if(types.equals("createRole")){
                    	Log.i("submitExtendData","submitExtendData createRole");

    				    String account =  objData.getString("account");

    				    TalkingDataAppCpa.onRegister(account);
    				    TalkingDataAppCpa.onCreateRole(account);
                    }else{
                    	if(types.equals("online")){
    				        String account =  objData.getString("account");
                            Log.i("submitExtendData","submitExtendData online");
    				        TalkingDataAppCpa.onLogin(account);
                        }
                    }


		    	} catch (JSONException e) {
	    	            e.printStackTrace();
	    	    }
            }
        });
	}

	
}
