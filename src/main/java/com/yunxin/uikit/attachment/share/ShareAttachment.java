/*
 * Builds a SHARE message, type 23. setType fills data's inner "type" key while the wire type stays
 * 23.
 */
package com.yunxin.uikit.attachment.share;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class ShareAttachment extends CustomAttachment {

    public ShareAttachment() {
        super(CustomAttachmentType.SHARE);
    }

    public void setType(String type) {
        set("type", type);
    }

    public void setActionText(String actionText) {
        set("actionText", actionText);
    }
}
