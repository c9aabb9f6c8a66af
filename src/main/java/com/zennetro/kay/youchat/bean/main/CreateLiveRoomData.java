/*
 * Answer of ApiService.createLiveRoom, split into a top-level status and the nested InfoBean.
 */
package com.zennetro.kay.youchat.bean.main;

/**
 * The answer to opening a live room: the anchor's uid, the push url, the chat room id and the
 * live id.
 */
public class CreateLiveRoomData {
    private int status;
    private InfoBean info;

    public int getStatus() { return status; }
    public InfoBean getInfo() { return info; }

    public static class InfoBean {
        private String uid;
        private String pushurl;
        private String roomid;
        /**
         * id is the live id, the value that getLiveRoomStatus, changeRoomLevel and similar calls
         * send as their id field.
         */
        private String id;

        public String getUid() { return uid; }
        public String getPushurl() { return pushurl; }
        public String getRoomid() { return roomid; }
        public String getId() { return id; }
    }
}
