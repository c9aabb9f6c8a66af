/*
 * A Realm record of a room notice with no primary key, so it is found by field, as
 * RealmManager.findFirstEqualTo(RoomMsgBean.class, "id", value) does.
 */
package com.zennetro.kay.youchat.bean;

import io.realm.RealmObject;

/**
 * A room notice kept to be shown when a room is entered.
 */
public class RoomMsgBean extends RealmObject {
    private String id;
    private String info;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getInfo() { return info; }
    public void setInfo(String info) { this.info = info; }
}
