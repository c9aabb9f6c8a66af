/*
 * Maps each wire type number to its attachment class in both directions. getValue gives the number
 * that toJson writes, and create turns a received number into a fresh instance of the matching
 * class. The numbers run 1 to 24, each used once. If a number were repeated, create would always
 * pick the earlier constant.
 */
package com.yunxin.uikit.attachment;

import com.yunxin.uikit.attachment.balance.BalanceAttachment;
import com.yunxin.uikit.attachment.bill.BillAttachment;
import com.yunxin.uikit.attachment.chat.ChatAttachment;
import com.yunxin.uikit.attachment.enter.EnterAttachment;
import com.yunxin.uikit.attachment.enter.EnterRoomAttachment;
import com.yunxin.uikit.attachment.gag.GagAttachment;
import com.yunxin.uikit.attachment.gift.GiftAttachment;
import com.yunxin.uikit.attachment.guard.GuardCardAttachment;
import com.yunxin.uikit.attachment.income.IncomeAttachment;
import com.yunxin.uikit.attachment.lighten.LightenAttachment;
import com.yunxin.uikit.attachment.live.LiveStateAttachment;
import com.yunxin.uikit.attachment.live.LiveStatusAttachment;
import com.yunxin.uikit.attachment.manage.ManageAttachment;
import com.yunxin.uikit.attachment.member.MemberAttachment;
import com.yunxin.uikit.attachment.mic.MicAttachment;
import com.yunxin.uikit.attachment.notice.NoticeAttachment;
import com.yunxin.uikit.attachment.online.OnlineCustomAttachment;
import com.yunxin.uikit.attachment.role.RoleAttachment;
import com.yunxin.uikit.attachment.room.RoomMessageAttachment;
import com.yunxin.uikit.attachment.share.ShareAttachment;
import com.yunxin.uikit.attachment.speak.SpeakAttachment;
import com.yunxin.uikit.attachment.tip.TipAttachment;
import com.yunxin.uikit.attachment.trumpet.TrumpetAttachment;
import com.yunxin.uikit.attachment.welcome.WelcomeAttachment;

/**
 * The custom message types, each with the attachment class that carries it.
 */
public enum CustomAttachmentType {
    /**
     * A new type needs an unused number here and a class with a public no-argument constructor;
     * otherwise create cannot build it.
     */
    GIFT(1, GiftAttachment.class),
    INCOME(2, IncomeAttachment.class),
    ENTER(3, EnterAttachment.class),
    MEMBER(4, MemberAttachment.class),
    SPEAK(5, SpeakAttachment.class),
    LIVE_STATE(6, LiveStateAttachment.class),
    LIGHT(7, LightenAttachment.class),
    ROLE(8, RoleAttachment.class),
    BILL(9, BillAttachment.class),
    BALANCE(10, BalanceAttachment.class),
    CHAT(11, ChatAttachment.class),
    WELCOME(12, WelcomeAttachment.class),
    LIVE_STATUS(13, LiveStatusAttachment.class),
    TRUMPET(14, TrumpetAttachment.class),
    NOTICE(15, NoticeAttachment.class),
    GAG(16, GagAttachment.class),
    MANAGE(17, ManageAttachment.class),
    ENTER_ROOM(18, EnterRoomAttachment.class),
    GUARD_CARD(19, GuardCardAttachment.class),
    MIC(20, MicAttachment.class),
    ONLINE(21, OnlineCustomAttachment.class),
    ROOM(22, RoomMessageAttachment.class),
    SHARE(23, ShareAttachment.class),
    TIP(24, TipAttachment.class);

    private final int value;
    /**
     * Instances are made by reflection, so this class's no-argument constructor must stay public.
     */
    private final Class<? extends CustomAttachment> attachmentClass;

    CustomAttachmentType(int value, Class<? extends CustomAttachment> attachmentClass) {
        this.value = value;
        this.attachmentClass = attachmentClass;
    }

    public int getValue() {
        return value;
    }

    static CustomAttachment create(int value) {
        // Scans every constant on each call. For create(11) the loop stops at CHAT and returns a
        // new ChatAttachment.
        for (CustomAttachmentType type : values()) {
            if (type.value == value) {
                try {
                    return type.attachmentClass.newInstance();
                } catch (Exception e) {
                    // A failed construction also gives null, the same answer as an unknown number,
                    // so the parser drops both alike.
                    return null;
                }
            }
        }
        // Reached for numbers with no constant, such as 0 or 25.
        return null;
    }
}
