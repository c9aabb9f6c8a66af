/*
 * Holds a status response as Gson-mapped fields, most of them flat ints or Strings with plain
 * getters and setters. The send_msg field holds the nested SendMsgBean, and look holds a list of
 * LookBean entries filled from either of two JSON keys. Only the two chat getters change anything,
 * turning null or empty text into "0"; every other getter returns the field as stored. toString
 * reports only the look list, and LookBean.toString reports only weight and uid, so log output
 * shows those values and nothing else.
 */
package com.zennetro.kay.youchat.bean.main;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveRoomStatus {
    /**
     * Each int reads 0 when its JSON key is missing, because Gson leaves absent fields at their
     * Java default; a 0 therefore means either a sent 0 or no value.
     */
    private int status;
    private int friend;
    private int blacklist;
    private int is_watchmen;
    private int watch_type;
    private int watch_year;
    private int weight;
    /**
     * bill and all_bill are Strings while diamond and my_diamond are ints; a String field keeps
     * the text as sent and reads null when absent.
     */
    private String bill;
    private String all_bill;
    private int diamond;
    private int auth;
    private String online_list;
    private int op;
    private int role;
    private int is_top;
    private int is_rec;
    private int hide_bill;
    private int hide_online;
    private int online;
    private int is_pass;
    private int watchmen_num;
    private String share_url;
    private int my_diamond;
    /**
     * chat_level and chat_join_sec are the only fields whose getters put in a default, so the
     * field itself may still hold null or "" after mapping.
     */
    private String chat_level;
    private String chat_join_sec;
    /**
     * Inside this class SendMsgBean means the nested class below, which shadows the same-package
     * main.SendMsgBean. Here online is read as an int, so Gson fails the mapping if that value
     * arrives as non-numeric text.
     */
    private SendMsgBean send_msg;
    /**
     * Gson fills look from a key named "look" or from the alternate "list", and always writes it
     * back out under "look".
     */
    @SerializedName(value = "look", alternate = {"list"})
    private List<LookBean> look;

    /**
     * Uses TextUtils.isEmpty, so null or "" gives "0" and "3" gives "3". A single space is not
     * empty and comes back unchanged. This getter never returns null.
     */
    public String getChat_level() {
        return TextUtils.isEmpty(chat_level) ? "0" : chat_level;
    }

    public void setChat_level(String chat_level) {
        this.chat_level = chat_level;
    }

    /**
     * Works like getChat_level: a missing or empty value reads "0", so a caller parsing it gets 0
     * instead of a null or a NumberFormatException on "".
     */
    public String getChat_join_sec() {
        return TextUtils.isEmpty(chat_join_sec) ? "0" : chat_join_sec;
    }

    public void setChat_join_sec(String chat_join_sec) {
        this.chat_join_sec = chat_join_sec;
    }

    public String getOnline_list() {
        return online_list;
    }

    public void setOnline_list(String online_list) {
        this.online_list = online_list;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBlacklist() {
        return blacklist;
    }

    public void setBlacklist(int blacklist) {
        this.blacklist = blacklist;
    }

    public int getFriend() {
        return friend;
    }

    public void setFriend(int friend) {
        this.friend = friend;
    }

    public int getIs_watchmen() {
        return is_watchmen;
    }

    public void setIs_watchmen(int is_watchmen) {
        this.is_watchmen = is_watchmen;
    }

    public int getWatch_type() {
        return watch_type;
    }

    public void setWatch_type(int watch_type) {
        this.watch_type = watch_type;
    }

    public int getWatch_year() {
        return watch_year;
    }

    public void setWatch_year(int watch_year) {
        this.watch_year = watch_year;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public SendMsgBean getSend_msg() {
        return send_msg;
    }

    public void setSend_msg(SendMsgBean send_msg) {
        this.send_msg = send_msg;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public String getAll_bill() {
        return all_bill;
    }

    public void setAll_bill(String all_bill) {
        this.all_bill = all_bill;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getIs_rec() {
        return is_rec;
    }

    public void setIs_rec(int is_rec) {
        this.is_rec = is_rec;
    }

    public int getHide_bill() {
        return hide_bill;
    }

    public void setHide_bill(int hide_bill) {
        this.hide_bill = hide_bill;
    }

    public int getHide_online() {
        return hide_online;
    }

    public void setHide_online(int hide_online) {
        this.hide_online = hide_online;
    }

    public int getIs_pass() {
        return is_pass;
    }

    public void setIs_pass(int is_pass) {
        this.is_pass = is_pass;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getMy_diamond() {
        return my_diamond;
    }

    public void setMy_diamond(int my_diamond) {
        this.my_diamond = my_diamond;
    }

    public int getWatchmen_num() {
        return watchmen_num;
    }

    public void setWatchmen_num(int watchmen_num) {
        this.watchmen_num = watchmen_num;
    }

    /**
     * Returns the list mapped from "look" or "list" as the same object, or null when neither key
     * was present.
     */
    public List<LookBean> getLook() {
        return look;
    }

    public void setLook(List<LookBean> look) {
        this.look = look;
    }

    /**
     * Prints only look, using each entry's own toString. One entry with weight 3 and uid 42 gives
     * LiveRoomStatus{look=[LookBean{weight=3}uid42]}, and no list gives LiveRoomStatus{look=null}.
     */
    @Override
    public String toString() {
        return "LiveRoomStatus{" +
                "look=" + look +
                '}';
    }

    /**
     * Nested holder for send_msg with a single int online. It is separate from main.SendMsgBean,
     * which keeps online as a String.
     */
    public static class SendMsgBean {
        private int online;

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }
    }

    /**
     * One element of the look list, with ints reading 0 and Strings reading null when a key is
     * missing. Several names repeat fields of LiveRoomStatus, but each entry holds its own values
     * and nothing copies between them.
     */
    public static class LookBean {
        private String sex;
        private String causerie;
        private String marriage;
        private String from;
        /**
         * uid is an int, so an entry sent without an id reads uid 0.
         */
        private int level;
        private int uid;
        private int auth;
        private int friend;
        private int blacklist;
        /**
         * The three icon fields are separate Strings with no fallback between them; any one may be
         * null while another is set.
         */
        private String icon_small;
        private String icon_middle;
        private String icon;
        private int online;
        private String nickname;
        private String birth;
        private String job;
        private int is_watchmen;
        private int watch_type;
        private String auth_name;
        private int watch_year;
        private int weight;

        /**
         * Builds only weight and uid, with the closing brace placed before uid: weight 3 and uid
         * 42 give LookBean{weight=3}uid42, the form that LiveRoomStatus.toString embeds.
         */
        @Override
        public String toString() {
            return "LookBean{" +
                    "weight=" + weight +
                    "}uid" + getUid();
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getAuth() {
            return auth;
        }

        public void setAuth(int auth) {
            this.auth = auth;
        }

        public int getFriend() {
            return friend;
        }

        public void setFriend(int friend) {
            this.friend = friend;
        }

        public int getBlacklist() {
            return blacklist;
        }

        public void setBlacklist(int blacklist) {
            this.blacklist = blacklist;
        }

        public String getIcon_small() {
            return icon_small;
        }

        public void setIcon_small(String icon_small) {
            this.icon_small = icon_small;
        }

        public String getIcon_middle() {
            return icon_middle;
        }

        public void setIcon_middle(String icon_middle) {
            this.icon_middle = icon_middle;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getCauserie() {
            return causerie;
        }

        public void setCauserie(String causerie) {
            this.causerie = causerie;
        }

        public String getMarriage() {
            return marriage;
        }

        public void setMarriage(String marriage) {
            this.marriage = marriage;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public int getIs_watchmen() {
            return is_watchmen;
        }

        public void setIs_watchmen(int is_watchmen) {
            this.is_watchmen = is_watchmen;
        }

        public int getWatch_type() {
            return watch_type;
        }

        public void setWatch_type(int watch_type) {
            this.watch_type = watch_type;
        }

        public int getWatch_year() {
            return watch_year;
        }

        public void setWatch_year(int watch_year) {
            this.watch_year = watch_year;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getAuth_name() {
            return auth_name;
        }

        public void setAuth_name(String auth_name) {
            this.auth_name = auth_name;
        }
    }
}
