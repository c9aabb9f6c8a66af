// Stand-in for the NetEase NIM SDK's chat-room message builder.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class ChatRoomMessageBuilder {

	public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
		return new ChatRoomMessage(roomId, MsgTypeEnum.text, text, null);
	}

	public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
		return new ChatRoomMessage(roomId, MsgTypeEnum.custom, null, attachment);
	}
}
