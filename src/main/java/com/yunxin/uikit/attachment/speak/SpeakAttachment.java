/*
 * Reads "uid" and "enable" of a SPEAK message, type 5, as text; an "enable" sent as a boolean
 * comes back as "true" or "false".
 */
package com.yunxin.uikit.attachment.speak;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class SpeakAttachment extends CustomAttachment {

    public SpeakAttachment() {
        super(CustomAttachmentType.SPEAK);
    }

    public String getUid() {
        return get("uid");
    }

    public String getEnable() {
        return get("enable");
    }
}
