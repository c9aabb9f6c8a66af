/*
 * Reads a WELCOME message, type 12: five text fields, each null when missing, and "memberType" as
 * a number.
 */
package com.yunxin.uikit.attachment.welcome;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class WelcomeAttachment extends CustomAttachment {

    public WelcomeAttachment() {
        super(CustomAttachmentType.WELCOME);
    }

    public String getCharmLevel() {
        return get("charmLevel");
    }

    public String getNickName() {
        return get("nickName");
    }

    public String getAddress() {
        return get("address");
    }

    public String getCaption() {
        return get("caption");
    }

    public String getSignature() {
        return get("signature");
    }

    public int getMemberType() {
        // Falls back to 0 when "memberType" is absent or not numeric.
        return getInt("memberType");
    }
}
