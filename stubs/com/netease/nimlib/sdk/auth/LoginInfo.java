// Stand-in for the NetEase NIM SDK's log-in data (the stand-in takes any token).
package com.netease.nimlib.sdk.auth;

public class LoginInfo {

	private final String account;

	public LoginInfo(String account, String token) {
		this.account = account;
	}

	public String getAccount() {
		return account;
	}
}
