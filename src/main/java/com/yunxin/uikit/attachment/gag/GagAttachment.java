/*
 * Builds a GAG message, type 16, field by field. setType fills data's own "type" key, not the wire
 * type, which stays 16.
 */
package com.yunxin.uikit.attachment.gag;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class GagAttachment extends CustomAttachment {

    public GagAttachment() {
        super(CustomAttachmentType.GAG);
    }

    public void setContent(String content) {
        set("content", content);
    }

    public void setAction(String action) {
        set("action", action);
    }

    public void setType(String type) {
        set("type", type);
    }
}
