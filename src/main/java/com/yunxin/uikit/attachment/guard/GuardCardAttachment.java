/*
 * Builds a GUARD_CARD message, type 19, by writing "cardType" and "text" into its data before
 * toJson is called.
 */
package com.yunxin.uikit.attachment.guard;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class GuardCardAttachment extends CustomAttachment {

    public GuardCardAttachment() {
        super(CustomAttachmentType.GUARD_CARD);
    }

    public void setCardType(String cardType) {
        set("cardType", cardType);
    }

    public void setText(String text) {
        set("text", text);
    }
}
