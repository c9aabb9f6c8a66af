// Stand-in for the NetEase NIM SDK's message service: keeps the unread count of one-to-one messages that reach the logged-in account
// from other accounts, and keeps every message sent per session id.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MsgService {

	private volatile int unread;
	private final Map<String, List<IMMessage>> sessions = new ConcurrentHashMap<>();

	/** One entry per session that has messages: the other account and the last message's text. */
	public InvocationFuture<List<RecentContact>> queryRecentContacts() {
		List<RecentContact> contacts = new ArrayList<>();
		for (Map.Entry<String, List<IMMessage>> session : sessions.entrySet()) {
			List<IMMessage> messages = session.getValue();
			if (!messages.isEmpty())
				contacts.add(new RecentContact(session.getKey(), messages.get(messages.size() - 1).getContent()));
		}
		return new InvocationFuture<>(contacts);
	}

	public int getTotalUnreadCount() {
		return unread;
	}

	public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
		getMessages(message.getSessionId()).add(message);
		if (message.isIncoming()) {
			unread++;
			NIMClient.getService(MsgServiceObserve.class).post(Collections.singletonList(message));
			NIMClient.getService(SystemMessageObserver.class).post(unread);
		}
		return new InvocationFuture<>(null);
	}

	/** The one-to-one messages sent through this client under a session id. */
	public List<IMMessage> getMessages(String sessionId) {
		return sessions.computeIfAbsent(sessionId, k -> new CopyOnWriteArrayList<>());
	}
}
