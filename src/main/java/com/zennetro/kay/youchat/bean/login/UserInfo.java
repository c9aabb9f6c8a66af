/*
 * Realm record of the signed-in user, filled by Gson from ApiService.getLiveData and stored with
 * RealmManager.save. Only diamond and total_follow have setters, so they are the fields that can
 * be changed on the stored copy.
 */
package com.zennetro.kay.youchat.bean.login;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in user's own info as the server sends it, stored once per uid. Level, diamond, exp
 * and status are numeric text.
 */
public class UserInfo extends RealmObject {
    /**
     * uid is the primary key: saving a second answer for the same uid overwrites the first row
     * rather than adding one.
     */
    @PrimaryKey
    private String uid;
    private String nickname;
    private String level;
    private String icon;
    private String icon_small;
    private String share_url;
    private int auth;
    private String all_bill;
    private String diamond;
    private String status;
    private String exp;
    private int total_follow;
    /**
     * Starts as an empty list, so a user parsed without a fallows key still returns a list, not
     * null.
     */
    private List<String> fallows = new ArrayList<>();

    public String getUid() { return uid; }
    public String getNickname() { return nickname; }
    public String getLevel() { return level; }
    public String getIcon() { return icon; }
    public String getIcon_small() { return icon_small; }
    public String getShare_url() { return share_url; }
    public int getAuth() { return auth; }
    public String getAll_bill() { return all_bill; }
    public String getDiamond() { return diamond; }
    /**
     * On a record read from Realm, call this inside a write transaction; Realm rejects changes to
     * managed objects outside one.
     */
    public void setDiamond(String diamond) { this.diamond = diamond; }
    public String getStatus() { return status; }
    public String getExp() { return exp; }
    public int getTotal_follow() { return total_follow; }
    public void setTotal_follow(int total_follow) { this.total_follow = total_follow; }
    public List<String> getFallows() { return fallows; }
}
