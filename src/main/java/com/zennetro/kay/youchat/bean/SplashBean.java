/*
 * Holds one startup-settings response as plain fields, each with a getter and setter and no logic.
 * Every getter returns the stored value unchanged and every setter overwrites it. Ints read 0 and
 * objects read null until set, so callers must allow for absent values. The alipay_list entries
 * use the nested AlipayListBean type. Nothing fixes an order of calls, and no field is guarded for
 * use from several threads.
 */
package com.zennetro.kay.youchat.bean;

import java.util.List;

public class SplashBean {
    /**
     * Only status, zc_pay and isreview are ints, so a missing value reads as 0 rather than null,
     * and a sent 0 cannot be told apart from an absent one.
     */
    private int status;
    /**
     * Lists are kept by reference: the setter stores the caller's list and the getter hands back
     * that same object, so changes made through either show in this bean.
     */
    private List<String> openimg;
    private String custom_service;
    private List<String> login_msg;
    private String watchmen;
    private int zc_pay;
    private String wechat_pay;
    private String alipay;
    private int isreview;
    /**
     * The String settings from here down are stored and returned as given, with no parsing and no
     * default; a caller that needs a number must parse the text and handle null or an empty string
     * itself.
     */
    private String send_msg_level;
    private String private_live;
    private List<AlipayListBean> alipay_list;
    private NewClientBean new_client;
    private String private_msg_num;
    private String private_msg_level;
    private String mask_word;
    private String watchmen_max_num;
    private String roomad_min_level;
    private String chat_send_sec;
    private String app_url;

    public String getPrivate_live() {
        return private_live;
    }

    public void setPrivate_live(String private_live) {
        this.private_live = private_live;
    }

    public String getRoomad_min_level() {
        return roomad_min_level;
    }

    public void setRoomad_min_level(String roomad_min_level) {
        this.roomad_min_level = roomad_min_level;
    }

    public NewClientBean getNew_client() {
        return new_client;
    }

    public void setNew_client(NewClientBean new_client) {
        this.new_client = new_client;
    }

    public String getPrivate_msg_num() {
        return private_msg_num;
    }

    public void setPrivate_msg_num(String private_msg_num) {
        this.private_msg_num = private_msg_num;
    }

    public String getPrivate_msg_level() {
        return private_msg_level;
    }

    public void setPrivate_msg_level(String private_msg_level) {
        this.private_msg_level = private_msg_level;
    }

    public String getWatchmen_max_num() {
        return watchmen_max_num;
    }

    public void setWatchmen_max_num(String watchmen_max_num) {
        this.watchmen_max_num = watchmen_max_num;
    }

    public String getMask_word() {
        return mask_word;
    }

    public void setMask_word(String mask_word) {
        this.mask_word = mask_word;
    }

    public String getSend_msg_level() {
        return send_msg_level;
    }

    public void setSend_msg_level(String send_msg_level) {
        this.send_msg_level = send_msg_level;
    }

    public List<AlipayListBean> getAlipay_list() {
        return alipay_list;
    }

    public void setAlipay_list(List<AlipayListBean> alipay_list) {
        this.alipay_list = alipay_list;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getOpenimg() {
        return openimg;
    }

    public void setOpenimg(List<String> openimg) {
        this.openimg = openimg;
    }

    public String getCustom_service() {
        return custom_service;
    }

    public void setCustom_service(String custom_service) {
        this.custom_service = custom_service;
    }

    public List<String> getLogin_msg() {
        return login_msg;
    }

    public void setLogin_msg(List<String> login_msg) {
        this.login_msg = login_msg;
    }

    public String getWatchmen() {
        return watchmen;
    }

    public void setWatchmen(String watchmen) {
        this.watchmen = watchmen;
    }

    /**
     * zc_pay is an int while wechat_pay and alipay are Strings, so callers must read and compare
     * the three differently.
     */
    public int getZc_pay() {
        return zc_pay;
    }

    public void setZc_pay(int zc_pay) {
        this.zc_pay = zc_pay;
    }

    public String getWechat_pay() {
        return wechat_pay;
    }

    public void setWechat_pay(String wechat_pay) {
        this.wechat_pay = wechat_pay;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public int getIsreview() {
        return isreview;
    }

    public void setIsreview(int isreview) {
        this.isreview = isreview;
    }

    /**
     * Unlike LiveRoomStatus.getChat_level, this getter puts no "0" in place of an empty value, so
     * null comes back when nothing was set.
     */
    public String getChat_send_sec() {
        return chat_send_sec;
    }

    public void setChat_send_sec(String chat_send_sec) {
        this.chat_send_sec = chat_send_sec;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    /**
     * One entry of alipay_list. All four fields, amount and status included, are Strings. As a
     * static nested class it can be created without any SplashBean instance.
     */
    public static class AlipayListBean {
        private String id;
        private String amount;
        private String cost_bill;
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCost_bill() {
            return cost_bill;
        }

        public void setCost_bill(String cost_bill) {
            this.cost_bill = cost_bill;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
