/*
 * Holds a list of OtherInfo entries, an int status and an online value kept as a String. The list
 * is stored and returned by reference and is null until set, so check it before iterating.
 */
package com.zennetro.kay.youchat.bean.chat;

import com.zennetro.kay.youchat.bean.OtherInfo;

import java.util.List;

public class WatcherList {
    private int status;
    private String online;
    private List<OtherInfo> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public List<OtherInfo> getList() {
        return list;
    }

    public void setList(List<OtherInfo> list) {
        this.list = list;
    }
}
