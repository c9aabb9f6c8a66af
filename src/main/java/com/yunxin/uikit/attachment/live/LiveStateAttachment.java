/*
 * Reads "state" from a LIVE_STATE message, type 6, as text, or null when it is missing.
 */
package com.yunxin.uikit.attachment.live;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class LiveStateAttachment extends CustomAttachment {

    public LiveStateAttachment() {
        super(CustomAttachmentType.LIVE_STATE);
    }

    public String getState() {
        return get("state");
    }
}
