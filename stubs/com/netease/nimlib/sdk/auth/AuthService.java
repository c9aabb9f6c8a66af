// Stand-in for the NetEase NIM SDK's log-in service: log-in succeeds for the account given; another device's log-in with
// the same account kicks this client out.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {

	private volatile String account;

	public InvocationFuture<LoginInfo> login(LoginInfo info) {
		account = info.getAccount();
		return new InvocationFuture<>(info);
	}

	/** Another device logs in with this account: this client is logged out and its status observers are told KICKOUT. */
	public void loginOnOtherDevice(String other) {
		if (other.equals(account)) {
			account = null;
			NIMClient.getService(AuthServiceObserver.class).post(StatusCode.KICKOUT);
		}
	}

	public void logout() {
		account = null;
	}

	public String getAccount() {
		return account;
	}
}
