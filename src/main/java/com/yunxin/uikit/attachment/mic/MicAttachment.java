/*
 * Builds a MIC message, type 20, for one seat: the user id, the seat position and its status, all
 * written into data as text.
 */
package com.yunxin.uikit.attachment.mic;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class MicAttachment extends CustomAttachment {

    public MicAttachment() {
        super(CustomAttachmentType.MIC);
    }

    public void setUid(String uid) {
        set("uid", uid);
    }

    public void setPosition(String position) {
        set("position", position);
    }

    public void setSeatStatus(String seatStatus) {
        set("seatStatus", seatStatus);
    }
}
