/*
 * A Realm-persisted update check. ver is text, so comparing it with the installed version code
 * needs parsing first.
 */
package com.zennetro.kay.youchat.bean;

import io.realm.RealmObject;

/**
 * The newest client: status 1 when there is one, ver its version code as text.
 */
public class NewClientBean extends RealmObject {
    private int status;
    private String ver;

    public int getStatus() { return status; }
    public String getVer() { return ver; }
}
