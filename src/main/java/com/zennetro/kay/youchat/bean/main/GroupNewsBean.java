/*
 * Carries two lists side by side, MomentsBean entries under group and LiveRoom entries under live,
 * plus an int status. Both lists are null until set and are handed back as the same objects, so a
 * caller's edits reach this bean.
 */
package com.zennetro.kay.youchat.bean.main;

import com.zennetro.kay.youchat.bean.momoents.MomentsBean;

import java.util.List;

public class GroupNewsBean {
    private int status;
    private List<MomentsBean> group;
    private List<LiveRoom> live;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<MomentsBean> getGroup() {
        return group;
    }

    public void setGroup(List<MomentsBean> group) {
        this.group = group;
    }

    public List<LiveRoom> getLive() {
        return live;
    }

    public void setLive(List<LiveRoom> live) {
        this.live = live;
    }

}
