/*
 * One comment of a moment as Gson builds it from the comment lists; it is Serializable, so a
 * MomentsBean holding it can be serialized whole.
 */
package com.zennetro.kay.youchat.bean.momoents;

import java.io.Serializable;

/**
 * A comment on a moment: its writer (from_*), the user it replies to (to_*, empty when it is no
 * reply), its text and time (unix seconds as text).
 */
public class CommentBean implements Serializable {
    private String cid;
    private String from_uid;
    private String from_name;
    private String from_icon;
    private String from_auth;
    /**
     * Check for both null and empty before showing a reply target, since Gson leaves null when the
     * key is absent.
     */
    private String to_uid;
    private String to_name;
    private String content;
    /**
     * Multiply by 1000 for milliseconds: "90" gives 90000 ms.
     */
    private String dateline;

    public String getCid() { return cid; }
    public String getFrom_uid() { return from_uid; }
    public String getFrom_name() { return from_name; }
    public String getFrom_icon() { return from_icon; }
    public String getFrom_auth() { return from_auth; }
    public String getTo_uid() { return to_uid; }
    public String getTo_name() { return to_name; }
    public String getContent() { return content; }
    public String getDateline() { return dateline; }
}
