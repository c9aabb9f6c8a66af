/*
 * Reads the "amount" of an INCOME message, type 2, as text; it is null when the message has no
 * such field.
 */
package com.yunxin.uikit.attachment.income;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class IncomeAttachment extends CustomAttachment {

    public IncomeAttachment() {
        super(CustomAttachmentType.INCOME);
    }

    public String getAmount() {
        return get("amount");
    }
}
