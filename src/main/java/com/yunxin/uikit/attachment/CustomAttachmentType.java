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
    GIFT(1),
    INCOME(2),
    ENTER(3),
    MEMBER(4),
    SPEAK(5),
    LIVE_STATE(6),
    LIGHT(7),
    ROLE(8),
    BILL(9),
    BALANCE(10),
    CHAT(11),
    WELCOME(12),
    LIVE_STATUS(13),
    TRUMPET(14),
    NOTICE(15),
    GAG(16),
    MANAGE(17),
    ENTER_ROOM(18),
    GUARD_CARD(19),
    MIC(20),
    ONLINE(21),
    ROOM(22),
    SHARE(23),
    TIP(24);

    private final int value;

    CustomAttachmentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    static CustomAttachment create(int value) {
        for (CustomAttachmentType type : values()) {
            if (type.value == value) {
                return type.newAttachment();
            }
        }
        return null;
    }

    private CustomAttachment newAttachment() {
        switch (this) {
            case GIFT:
                return new GiftAttachment();
            case INCOME:
                return new IncomeAttachment();
            case ENTER:
                return new EnterAttachment();
            case MEMBER:
                return new MemberAttachment();
            case SPEAK:
                return new SpeakAttachment();
            case LIVE_STATE:
                return new LiveStateAttachment();
            case LIGHT:
                return new LightenAttachment();
            case ROLE:
                return new RoleAttachment();
            case BILL:
                return new BillAttachment();
            case BALANCE:
                return new BalanceAttachment();
            case CHAT:
                return new ChatAttachment();
            case WELCOME:
                return new WelcomeAttachment();
            case LIVE_STATUS:
                return new LiveStatusAttachment();
            case TRUMPET:
                return new TrumpetAttachment();
            case NOTICE:
                return new NoticeAttachment();
            case GAG:
                return new GagAttachment();
            case MANAGE:
                return new ManageAttachment();
            case ENTER_ROOM:
                return new EnterRoomAttachment();
            case GUARD_CARD:
                return new GuardCardAttachment();
            case MIC:
                return new MicAttachment();
            case ONLINE:
                return new OnlineCustomAttachment();
            case ROOM:
                return new RoomMessageAttachment();
            case SHARE:
                return new ShareAttachment();
            case TIP:
                return new TipAttachment();
            default:
                return null;
        }
    }
}
