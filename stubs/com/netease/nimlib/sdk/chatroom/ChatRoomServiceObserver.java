// Stand-in for the NetEase NIM SDK's observer of received chat-room messages.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

public class ChatRoomServiceObserver extends ObserverList<List<ChatRoomMessage>> {

	public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
		observe(observer, register);
	}
}
