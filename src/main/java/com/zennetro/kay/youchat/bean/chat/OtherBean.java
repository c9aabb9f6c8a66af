/*
 * Answer shared by getOtherInfo, getGuardList, muteUser and setGag in ApiService, filled by Gson
 * from JSON keys of the same names. The nested Live carries the same live_type as LiveRoom.Ext, so
 * both read 1 as a private room.
 */
package com.zennetro.kay.youchat.bean.chat;

import com.zennetro.kay.youchat.bean.OtherInfo;

import java.util.List;

/**
 * A user's profile answer: the user, their live room (status 1 = live now, live_type 1 = private)
 * and their top contributors.
 */
public class OtherBean {
    private OtherInfo info;
    private Live live;
    private List<OtherInfo> contribution;

    public OtherInfo getInfo() { return info; }
    public Live getLive() { return live; }
    public List<OtherInfo> getContribution() { return contribution; }

    /**
     * Live stays null when the answer has no live key, so check getLive() before reading status.
     */
    public static class Live {
        private int status;
        private int live_type;
        private String live_cost;
        private String id;
        private String roomid;
        private String rtmpurl;

        public int getStatus() { return status; }
        public int getLive_type() { return live_type; }
        public String getLive_cost() { return live_cost; }
        public String getId() { return id; }
        public String getRoomid() { return roomid; }
        public String getRtmpurl() { return rtmpurl; }
    }
}
