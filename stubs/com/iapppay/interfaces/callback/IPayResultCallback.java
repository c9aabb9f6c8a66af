// Stand-in for the iapppay billing SDK's payment result callback.
package com.iapppay.interfaces.callback;

public interface IPayResultCallback {
	void onPayResult(int resultCode, String signValue, String resultInfo);
}
