/*
 * One like of a moment; it is Serializable so it travels inside a serialized MomentsBean. All
 * fields are text, auth included, filled by Gson from keys of the same names.
 */
package com.zennetro.kay.youchat.bean.momoents;

import java.io.Serializable;

/**
 * A like of a moment: who liked it and when (unix seconds as text).
 */
public class SupportBean implements Serializable {
    private String uid;
    private String icon;
    private String nickname;
    private String auth;
    private String dateline;

    public String getUid() { return uid; }
    public String getIcon() { return icon; }
    public String getNickname() { return nickname; }
    public String getAuth() { return auth; }
    public String getDateline() { return dateline; }
}
