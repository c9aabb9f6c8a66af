// Stand-in for the NetEase NIM SDK's one-to-one message builder.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

	public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
		return new IMMessage(sessionId, MsgTypeEnum.text, text, null);
	}
}
