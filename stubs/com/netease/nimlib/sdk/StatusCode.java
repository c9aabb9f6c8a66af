// Stand-in for the NetEase NIM SDK's online status.
package com.netease.nimlib.sdk;

public enum StatusCode {
	UNLOGIN, LOGINED
}
