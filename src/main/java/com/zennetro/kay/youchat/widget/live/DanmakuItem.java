package com.zennetro.kay.youchat.widget.live;

/** One danmaku: who sent it and its text. */
public class DanmakuItem {
	final String uid, iconUrl, nickName, content;

	public DanmakuItem(String uid, String iconUrl, String nickName, String content) {
		this.uid = uid;
		this.iconUrl = iconUrl;
		this.nickName = nickName;
		this.content = content;
	}
}
