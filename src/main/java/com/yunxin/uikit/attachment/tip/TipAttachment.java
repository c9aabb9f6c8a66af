/*
 * Builds a TIP message, type 24, whose only field is the "content" text written into data.
 */
package com.yunxin.uikit.attachment.tip;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class TipAttachment extends CustomAttachment {

    public TipAttachment() {
        super(CustomAttachmentType.TIP);
    }

    public void setContent(String content) {
        set("content", content);
    }
}
