/*
 * Holds an icon and a url as a Realm-persisted object. Both stay null until filled, and there are
 * no setters.
 */
package com.zennetro.kay.youchat.bean;

import io.realm.RealmObject;

/**
 * The current activity's entry in a live room: its icon and page url.
 */
public class ActivityListBean extends RealmObject {
    private String icon;
    private String url;

    public String getIcon() { return icon; }
    public String getUrl() { return url; }
}
