/*
 * Reads a MEMBER message, type 4: four text fields that are null when absent, and "rewardNumber"
 * as a number.
 */
package com.yunxin.uikit.attachment.member;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class MemberAttachment extends CustomAttachment {

    public MemberAttachment() {
        super(CustomAttachmentType.MEMBER);
    }

    public String getUserType() {
        return get("userType");
    }

    public String getSpeakContent() {
        return get("speakContent");
    }

    public String getFirstReward() {
        return get("firstReward");
    }

    public String getSecondReward() {
        return get("secondReward");
    }

    public int getRewardNumber() {
        // Gives 0 when the field is missing, so a count of 0 can't be told apart from a missing
        // count.
        return getInt("rewardNumber");
    }
}
