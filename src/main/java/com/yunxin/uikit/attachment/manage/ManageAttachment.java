/*
 * Builds a MANAGE message, type 17, with a target user, a "deg" value and a message text, each
 * written into data as given.
 */
package com.yunxin.uikit.attachment.manage;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class ManageAttachment extends CustomAttachment {

    public ManageAttachment() {
        super(CustomAttachmentType.MANAGE);
    }

    public void setToId(String toId) {
        set("toId", toId);
    }

    public void setDeg(String deg) {
        set("deg", deg);
    }

    public void setMessage(String message) {
        set("message", message);
    }
}
