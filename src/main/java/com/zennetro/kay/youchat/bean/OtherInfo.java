/*
 * Read-only view of another user's profile. Most values, counts included, are kept as text, while
 * auth, friend and blacklist are ints. There are no setters, so the fields are filled from outside
 * this class.
 */
package com.zennetro.kay.youchat.bean;

/**
 * Another user as the server shows them to the signed-in user: profile, counts, the relation to
 * the viewer (friend, blacklist: 0/1) and, in guard lists, the guard kind and time left.
 */
public class OtherInfo {
    private String uid;
    private String nickname;
    private String level;
    private String icon;
    private String icon_small;
    private String icon_middle;
    private String sex;
    private String birth;
    private String from;
    private String causerie;
    private String job;
    /**
     * auth is a number, while auth_name carries its text.
     */
    private int auth;
    private String auth_name;
    private String all_bill;
    private String all_diamond;
    private String diamond;
    private String care_me;
    private String my_care;
    /**
     * Ints, so callers compare them with 0 and 1 as numbers rather than as text.
     */
    private int friend;
    private int blacklist;
    private String watch_type;
    private String watch_year;
    private String watch_left;

    public String getUid() { return uid; }
    public String getNickname() { return nickname; }
    public String getLevel() { return level; }
    public String getIcon() { return icon; }
    public String getIcon_small() { return icon_small; }
    public String getIcon_middle() { return icon_middle; }
    public String getSex() { return sex; }
    public String getBirth() { return birth; }
    public String getFrom() { return from; }
    public String getCauserie() { return causerie; }
    public String getJob() { return job; }
    public int getAuth() { return auth; }
    public String getAuth_name() { return auth_name; }
    public String getAll_bill() { return all_bill; }
    public String getAll_diamond() { return all_diamond; }
    public String getDiamond() { return diamond; }
    public String getCare_me() { return care_me; }
    public String getMy_care() { return my_care; }
    public int getFriend() { return friend; }
    public int getBlacklist() { return blacklist; }
    public String getWatch_type() { return watch_type; }
    public String getWatch_year() { return watch_year; }
    public String getWatch_left() { return watch_left; }
}
