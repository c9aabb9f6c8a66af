/*
 * Builds a ROOM message, type 22, holding an "id" and an "info" text that are written into data
 * and sent by toJson.
 */
package com.yunxin.uikit.attachment.room;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class RoomMessageAttachment extends CustomAttachment {

    public RoomMessageAttachment() {
        super(CustomAttachmentType.ROOM);
    }

    public void setId(String id) {
        set("id", id);
    }

    public void setInfo(String info) {
        set("info", info);
    }
}
