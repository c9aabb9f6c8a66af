// Stand-in for the NetEase NIM SDK's observer of the online status; told when the logged-in account is kicked out.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.StatusCode;

public class AuthServiceObserver extends ObserverList<StatusCode> {

	public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
		observe(observer, register);
	}
}
