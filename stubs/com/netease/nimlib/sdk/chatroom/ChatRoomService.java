// Stand-in for the NetEase NIM SDK's chat-room service: each room is a list of its messages in memory; entering succeeds, and a
// message sent to a room the logged-in client has entered reaches every observer unless that client sent it itself.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatRoomService {

	private final Map<String, List<ChatRoomMessage>> rooms = new ConcurrentHashMap<>();
	private final Set<String> entered = ConcurrentHashMap.newKeySet();

	public InvocationFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
		entered.add(data.getRoomId());
		return new InvocationFuture<>(new EnterChatRoomResultData());
	}

	public void exitChatRoom(String roomId) {
		entered.remove(roomId);
	}

	public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
		getMessages(message.getSessionId()).add(message);
		if (message.isIncoming() && entered.contains(message.getSessionId())) {
			NIMClient.getService(ChatRoomServiceObserver.class).post(Collections.singletonList(message));
		}
		return new InvocationFuture<>(null);
	}

	public List<ChatRoomMessage> getMessages(String roomId) {
		return rooms.computeIfAbsent(roomId, k -> new CopyOnWriteArrayList<>());
	}
}
