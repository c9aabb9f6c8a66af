/*
 * Builds an ENTER_ROOM message, type 18, for sending. Its setType writes a "type" inside data and
 * leaves the outer message type unchanged.
 */
package com.yunxin.uikit.attachment.enter;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class EnterRoomAttachment extends CustomAttachment {

    public EnterRoomAttachment() {
        super(CustomAttachmentType.ENTER_ROOM);
    }

    public void setNickName(String nickName) {
        set("nickName", nickName);
    }

    public void setType(String type) {
        set("type", type);
    }

    public void setName(String name) {
        set("name", name);
    }
}
