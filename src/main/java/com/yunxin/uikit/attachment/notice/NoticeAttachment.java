/*
 * Builds a NOTICE message, type 15, with a title and content; any field never set is left out of
 * data.
 */
package com.yunxin.uikit.attachment.notice;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class NoticeAttachment extends CustomAttachment {

    public NoticeAttachment() {
        super(CustomAttachmentType.NOTICE);
    }

    public void setTitle(String title) {
        set("title", title);
    }

    public void setContent(String content) {
        set("content", content);
    }
}
