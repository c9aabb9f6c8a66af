/*
 * Reads "userType" and "bill" from a BILL message, type 9. Both come back as text and are null
 * when the sender left them out.
 */
package com.yunxin.uikit.attachment.bill;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class BillAttachment extends CustomAttachment {

    public BillAttachment() {
        super(CustomAttachmentType.BILL);
    }

    public String getUserType() {
        return get("userType");
    }

    public String getBill() {
        return get("bill");
    }
}
