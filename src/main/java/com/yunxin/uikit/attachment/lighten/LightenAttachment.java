/*
 * Builds a LIGHT message, type 7. setType writes the inner "type" field, which is separate from
 * the wire type of 7.
 */
package com.yunxin.uikit.attachment.lighten;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class LightenAttachment extends CustomAttachment {

    public LightenAttachment() {
        super(CustomAttachmentType.LIGHT);
    }

    public void setContent(String content) {
        set("content", content);
    }

    public void setType(String type) {
        set("type", type);
    }
}
