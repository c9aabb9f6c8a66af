/*
 * Reads "uid" and "role" from a ROLE message, type 8, as text; each is null when the sender left
 * it out.
 */
package com.yunxin.uikit.attachment.role;

import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;

public class RoleAttachment extends CustomAttachment {

    public RoleAttachment() {
        super(CustomAttachmentType.ROLE);
    }

    public String getUid() {
        return get("uid");
    }

    public String getRole() {
        return get("role");
    }
}
