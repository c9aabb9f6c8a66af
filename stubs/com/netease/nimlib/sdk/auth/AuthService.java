// Stand-in for the NetEase NIM SDK's log-in service: log-in succeeds for the account given.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public class AuthService {

	private volatile String account;

	public InvocationFuture<LoginInfo> login(LoginInfo info) {
		account = info.getAccount();
		return new InvocationFuture<>(info);
	}

	public void logout() {
		account = null;
	}

	public String getAccount() {
		return account;
	}
}
