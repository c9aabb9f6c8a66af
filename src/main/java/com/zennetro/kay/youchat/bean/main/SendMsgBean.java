/*
 * Holds a single online value as a String, null until set and returned unchanged.
 */
package com.zennetro.kay.youchat.bean.main;

public class SendMsgBean {
    private String online;

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }
}
