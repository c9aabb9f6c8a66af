package com.zennetro.kay.youchat.widget.gift;

/** A gift someone sent in a live room, as the gift rows show it. */
public class GiftEvent {
	private String giftId, name, uid, nickName, iconUrl;
	private int count, iconRes;

	public static GiftEvent create(String giftId, String name, int count, int iconRes, String uid, String nickName, String iconUrl) {
		GiftEvent event = new GiftEvent();
		event.giftId = giftId;
		event.name = name;
		event.count = count;
		event.iconRes = iconRes;
		event.uid = uid;
		event.nickName = nickName;
		event.iconUrl = iconUrl;
		return event;
	}

	public String getGiftId() {
		return giftId;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	public int getIconRes() {
		return iconRes;
	}

	/** The sender's account. */
	public String getUid() {
		return uid;
	}

	public String getNickName() {
		return nickName;
	}

	public String getIconUrl() {
		return iconUrl;
	}
}
