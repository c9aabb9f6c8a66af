/*
 * Rebuilds an attachment from text in the form that CustomAttachment.toJson writes. The "type"
 * number picks the class through CustomAttachmentType.create, and the "data" object, when present,
 * replaces the new attachment's fields.
 */
package com.yunxin.uikit.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a received custom message's JSON back into the attachment of its type; null for a type this app does not know.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // getInt throws when "type" is missing or not a number; the catch turns that into
            // null.
            CustomAttachment attachment = CustomAttachmentType.create(object.getInt("type"));
            // optJSONObject checks first, so a missing or non-object "data" keeps the empty fields
            // instead of throwing. For example, {"type":1} gives a GiftAttachment whose getters
            // answer null.
            if (attachment != null && object.optJSONObject("data") != null) {
                attachment.setData(object.getJSONObject("data"));
            }
            return attachment;
        } catch (JSONException e) {
            return null;
        }
    }
}
