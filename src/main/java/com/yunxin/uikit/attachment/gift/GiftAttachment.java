/*
 * Carries a GIFT message, type 1, in both directions. The two-argument constructor builds one to
 * send, and the parser uses the no-argument one before loading the received fields.
 */
package com.yunxin.uikit.attachment.gift;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class GiftAttachment extends CustomAttachment {

    public GiftAttachment() {
        super(CustomAttachmentType.GIFT);
    }

    public GiftAttachment(String giftId, String count) {
        this();
        set("giftId", giftId);
        set("count", count);
    }

    public String getGiftId() {
        return get("giftId");
    }

    public String getCount() {
        return get("count");
    }
}
