/*
 * Pairs an int status with a ChangeBean. change stays null until set, so check it before reaching
 * its member.
 */
package com.zennetro.kay.youchat.bean.chat;

public class FollowBean {
    private int status;
    private ChangeBean change;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ChangeBean getChange() {
        return change;
    }

    public void setChange(ChangeBean change) {
        this.change = change;
    }
}
