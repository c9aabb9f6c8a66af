/*
 * Reads a CHAT message, type 11: three text fields that are null when absent, and "sex" as a
 * number that falls back to 0 when missing.
 */
package com.yunxin.uikit.attachment.chat;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class ChatAttachment extends CustomAttachment {

    public ChatAttachment() {
        super(CustomAttachmentType.CHAT);
    }

    public String getCaption() {
        return get("caption");
    }

    public String getAddress() {
        return get("address");
    }

    public String getBastar() {
        return get("bastar");
    }

    public int getSex() {
        return getInt("sex");
    }
}
