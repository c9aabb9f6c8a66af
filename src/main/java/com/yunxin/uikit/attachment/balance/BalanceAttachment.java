/*
 * Reads the "coin" field of a BALANCE message, type 10 on the wire; the value is text, or null
 * when absent.
 */
package com.yunxin.uikit.attachment.balance;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class BalanceAttachment extends CustomAttachment {

    public BalanceAttachment() {
        super(CustomAttachmentType.BALANCE);
    }

    public String getCoin() {
        return get("coin");
    }
}
