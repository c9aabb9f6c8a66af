/*
 * Realm record of the sign-in. It has no primary key, so rows are told apart only by position, and
 * deleteAll(Session.class) clears every one.
 */
package com.zennetro.kay.youchat.bean.relam;

import io.realm.RealmObject;

/**
 * The signed-in user's live token and uid, stored once at sign-in.
 */
public class Session extends RealmObject {
    private String liveToken;
    private String liveUid;

    public String getLiveToken() { return liveToken; }
    public void setLiveToken(String liveToken) { this.liveToken = liveToken; }
    public String getLiveUid() { return liveUid; }
    public void setLiveUid(String liveUid) { this.liveUid = liveUid; }
}
