/*
 * Reads "status" and "coins" from a TRUMPET message, type 14, as text; either is null when absent.
 */
package com.yunxin.uikit.attachment.trumpet;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class TrumpetAttachment extends CustomAttachment {

    public TrumpetAttachment() {
        super(CustomAttachmentType.TRUMPET);
    }

    public String getStatus() {
        return get("status");
    }

    public String getCoins() {
        return get("coins");
    }
}
