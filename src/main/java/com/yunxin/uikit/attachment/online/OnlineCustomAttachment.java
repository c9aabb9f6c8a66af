/*
 * Builds an ONLINE message, type 21, that describes a user in a room, and has no getters. Every
 * setter writes one key into data. Only weight is stored as a number, so toJson gives, for
 * example, "weight":3 next to text fields such as "uid":"42".
 */
package com.yunxin.uikit.attachment.online;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class OnlineCustomAttachment extends CustomAttachment {

    public OnlineCustomAttachment() {
        super(CustomAttachmentType.ONLINE);
    }

    public void setUid(String uid) {
        set("uid", uid);
    }

    public void setTime(String time) {
        set("time", time);
    }

    public void setNickName(String nickName) {
        set("nickName", nickName);
    }

    public void setAnchorUid(String anchorUid) {
        set("anchorUid", anchorUid);
    }

    public void setIconUrl(String iconUrl) {
        set("iconUrl", iconUrl);
    }

    public void setWeight(int weight) {
        set("weight", weight);
    }

    public void setIsWatchmen(String isWatchmen) {
        set("isWatchmen", isWatchmen);
    }

    public void setWatchType(String watchType) {
        set("watchType", watchType);
    }

    public void setWatchYear(String watchYear) {
        set("watchYear", watchYear);
    }
}
