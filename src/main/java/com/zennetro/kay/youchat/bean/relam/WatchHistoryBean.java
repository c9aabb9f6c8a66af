/*
 * Realm record of the watch history, one row per anchor, written with RealmManager.save and listed
 * with findAllSorted.
 */
package com.zennetro.kay.youchat.bean.relam;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One watched anchor, kept once per uid; time is when the room was last opened (ms).
 */
public class WatchHistoryBean extends RealmObject {
    private String causerie;
    private String iconUrl;
    private int level;
    private String nickName;
    private String sex;
    /**
     * uid as primary key makes a repeat visit update the row: opening one anchor at time 1000 and
     * then at 5000 leaves one row with time 5000.
     */
    @PrimaryKey
    private String uid;
    /**
     * Sort by time descending, as findAllSorted(WatchHistoryBean.class, "time", false) does, to
     * list the latest visit first.
     */
    private long time;

    public String getCauserie() { return causerie; }
    public void setCauserie(String causerie) { this.causerie = causerie; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
