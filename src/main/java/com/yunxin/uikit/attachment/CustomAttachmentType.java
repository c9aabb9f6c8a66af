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

import java.util.function.Supplier;

/**
 * The custom message types, each with the attachment class that carries it.
 */
public enum CustomAttachmentType {
    GIFT(1, GiftAttachment::new),
    INCOME(2, IncomeAttachment::new),
    ENTER(3, EnterAttachment::new),
    MEMBER(4, MemberAttachment::new),
    SPEAK(5, SpeakAttachment::new),
    LIVE_STATE(6, LiveStateAttachment::new),
    LIGHT(7, LightenAttachment::new),
    ROLE(8, RoleAttachment::new),
    BILL(9, BillAttachment::new),
    BALANCE(10, BalanceAttachment::new),
    CHAT(11, ChatAttachment::new),
    WELCOME(12, WelcomeAttachment::new),
    LIVE_STATUS(13, LiveStatusAttachment::new),
    TRUMPET(14, TrumpetAttachment::new),
    NOTICE(15, NoticeAttachment::new),
    GAG(16, GagAttachment::new),
    MANAGE(17, ManageAttachment::new),
    ENTER_ROOM(18, EnterRoomAttachment::new),
    GUARD_CARD(19, GuardCardAttachment::new),
    MIC(20, MicAttachment::new),
    ONLINE(21, OnlineCustomAttachment::new),
    ROOM(22, RoomMessageAttachment::new),
    SHARE(23, ShareAttachment::new),
    TIP(24, TipAttachment::new);

    private final int value;
    private final Supplier<CustomAttachment> factory;

    CustomAttachmentType(int value, Supplier<CustomAttachment> factory) {
        this.value = value;
        this.factory = factory;
    }

    public int getValue() {
        return value;
    }

    static CustomAttachment create(int value) {
        for (CustomAttachmentType type : values()) {
            if (type.value == value) {
                return type.factory.get();
            }
        }
        return null;
    }
}
