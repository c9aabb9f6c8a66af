// Stand-in for the NetEase NIM SDK's message: a session id, its sender (the logged-in account unless set), a type and text or an attachment.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.Map;

public class IMMessage {

	private final String sessionId;
	private final MsgTypeEnum msgType;
	private final String content;
	private final MsgAttachment attachment;
	private String fromAccount = NIMClient.getService(AuthService.class).getAccount();
	private Map<String, Object> remoteExtension;

	public IMMessage(String sessionId, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
		this.sessionId = sessionId;
		this.msgType = msgType;
		this.content = content;
		this.attachment = attachment;
	}

	public String getSessionId() {
		return sessionId;
	}

	public MsgTypeEnum getMsgType() {
		return msgType;
	}

	public String getContent() {
		return content;
	}

	public MsgAttachment getAttachment() {
		return attachment;
	}

	public String getFromAccount() {
		return fromAccount;
	}

	public void setFromAccount(String fromAccount) {
		this.fromAccount = fromAccount;
	}

	public Map<String, Object> getRemoteExtension() {
		return remoteExtension;
	}

	public void setRemoteExtension(Map<String, Object> remoteExtension) {
		this.remoteExtension = remoteExtension;
	}

	/** Whether the logged-in client receives this message: it comes from another account. */
	public boolean isIncoming() {
		return fromAccount != null && !fromAccount.equals(NIMClient.getService(AuthService.class).getAccount());
	}
}
