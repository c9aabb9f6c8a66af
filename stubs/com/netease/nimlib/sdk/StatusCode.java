// Stand-in for the NetEase NIM SDK's online status; KICKOUT: another device logged in with the account.
package com.netease.nimlib.sdk;

public enum StatusCode {
	UNLOGIN, LOGINED, KICKOUT
}
