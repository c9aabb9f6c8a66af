/*
 * Base for every custom message. Each subclass fixes its type in the constructor and reads or
 * writes named fields in one JSONObject. toJson wraps that object with the type's number, and the
 * parser hands a received object back through setData.
 */
package com.yunxin.uikit.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A custom chat-room message: its type and its fields, sent as {"type":..,"data":{..}} and read back by CustomAttachParser.
 */
public abstract class CustomAttachment implements MsgAttachment {

    private final CustomAttachmentType type;
    /**
     * Starts empty, so a new attachment serializes as "data":{} before any field is set.
     */
    private JSONObject data = new JSONObject();

    protected CustomAttachment(CustomAttachmentType type) {
        this.type = type;
    }

    public int getType() {
        return type.getValue();
    }

    protected String get(String key) {
        // A missing key answers null; a number stored under the key comes back as its text, so 5
        // gives "5".
        return data.optString(key, null);
    }

    protected int getInt(String key) {
        // Answers 0 when the key is absent or its value can't be read as a number.
        return data.optInt(key);
    }

    protected void set(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            // JSON failures, such as a non-finite number, surface unchecked, so setters need no
            // throws clause.
            throw new IllegalArgumentException(e);
        }
    }

    void setData(JSONObject data) {
        // Keeps the given object itself, so later set calls write into it.
        this.data = data;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("type", getType()).put("data", data).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
