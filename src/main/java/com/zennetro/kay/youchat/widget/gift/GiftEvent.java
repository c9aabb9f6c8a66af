/*
 * A value object built through create(), which copies the name, count, icon resource, sender
 * account and nick name into the fields the getters read. Nothing changes those fields afterwards.
 */
package com.zennetro.kay.youchat.widget.gift;

/** A gift someone sent in a live room, as the gift rows show it. */
public class GiftEvent {
    private String name, uid, nickName;
    /**
     * iconRes is a drawable resource id, which GiftShowView shows as the row's left icon.
     */
    private int count, iconRes;

    public static GiftEvent create(String giftId, String name, int count, int iconRes, String uid, String nickName, String iconUrl) {
        GiftEvent event = new GiftEvent();
        event.name = name;
        event.count = count;
        event.iconRes = iconRes;
        event.uid = uid;
        event.nickName = nickName;
        return event;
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
}
