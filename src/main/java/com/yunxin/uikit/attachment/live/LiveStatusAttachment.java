/*
 * Reads "status" from a LIVE_STATUS message, type 13; a number sent there comes back as its text.
 */
package com.yunxin.uikit.attachment.live;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class LiveStatusAttachment extends CustomAttachment {

    public LiveStatusAttachment() {
        super(CustomAttachmentType.LIVE_STATUS);
    }

    public String getStatus() {
        return get("status");
    }
}
