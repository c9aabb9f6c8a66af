// Stand-in for the NetEase NIM SDK's recent contact: a one-to-one session's other account and its last message.
package com.netease.nimlib.sdk.msg.model;

public class RecentContact {

	private final String contactId;
	private final String content;

	public RecentContact(String contactId, String content) {
		this.contactId = contactId;
		this.content = content;
	}

	public String getContactId() {
		return contactId;
	}

	public String getContent() {
		return content;
	}
}
