// Stand-in for the iapppay billing SDK: every payment answers unpaid.
package com.iapppay.sdk.main;

import android.app.Activity;

import com.iapppay.interfaces.callback.IPayResultCallback;

public class IAppPay {

	public static final int PAY_SUCCESS = 0;
	public static final int PAY_ERROR = 2;

	public static void init(Activity activity, int orientation, String appId) {
	}

	public static void startPay(Activity activity, String params, IPayResultCallback callback) {
		callback.onPayResult(PAY_ERROR, null, null);
	}
}
