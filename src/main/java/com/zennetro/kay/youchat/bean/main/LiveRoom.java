/*
 * One room as getLiveRooms and getLiveRoomsByCategory return it, inside a JSON array that Gson
 * maps by field name. The same class fills PublishMomentsBean's live list.
 */
package com.zennetro.kay.youchat.bean.main;

/**
 * A live room of the hall lists: the room, its anchor and, in ext, the private-room terms
 * (live_type 1 = private, live_cost in diamonds).
 */
public class LiveRoom {
    private String id;
    private String uid;
    private String roomid;
    private String rtmpurl;
    private String icon;
    private String icon_small;
    private String icon_middle;
    private String nickname;
    private String level;
    private String sex;
    private String causerie;
    private String from;
    private String advertising;
    /**
     * friend and online are ints, so a missing key reads as 0.
     */
    private int friend;
    private int online;
    /**
     * ext is null when the server omits it; check it before reading live_type.
     */
    private Ext ext;

    public String getId() { return id; }
    public String getUid() { return uid; }
    public String getRoomid() { return roomid; }
    public String getRtmpurl() { return rtmpurl; }
    public String getIcon() { return icon; }
    public String getIcon_small() { return icon_small; }
    public String getIcon_middle() { return icon_middle; }
    public String getNickname() { return nickname; }
    public String getLevel() { return level; }
    public String getSex() { return sex; }
    public String getCauserie() { return causerie; }
    public String getFrom() { return from; }
    public String getAdvertising() { return advertising; }
    public int getFriend() { return friend; }
    public int getOnline() { return online; }
    public Ext getExt() { return ext; }

    /**
     * Example: {live_type: 1, live_cost: "50"} is a private room costing 50 diamonds; a missing
     * live_type reads as 0.
     */
    public static class Ext {
        private int live_type;
        private String live_cost;

        public int getLive_type() { return live_type; }
        public String getLive_cost() { return live_cost; }
    }
}
