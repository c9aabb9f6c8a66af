/*
 * Reads four text fields of an ENTER message, type 3. "vipLevel" and "badgeLevel" come back as
 * text even when sent as numbers, and any absent field gives null.
 */
package com.yunxin.uikit.attachment.enter;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class EnterAttachment extends CustomAttachment {

    public EnterAttachment() {
        super(CustomAttachmentType.ENTER);
    }

    public String getAuth() {
        return get("auth");
    }

    public String getVipLevel() {
        return get("vipLevel");
    }

    public String getBadge() {
        return get("badge");
    }

    public String getBadgeLevel() {
        return get("badgeLevel");
    }
}
