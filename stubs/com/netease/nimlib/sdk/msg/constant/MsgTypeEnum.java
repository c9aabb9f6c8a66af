// Stand-in for the NetEase NIM SDK's message types.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
	text, custom
}
