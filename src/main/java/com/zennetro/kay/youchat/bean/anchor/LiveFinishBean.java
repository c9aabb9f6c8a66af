/*
 * Answer of ApiService.finishLive; care_me reads 0 when its key is missing, and bill reads null.
 */
package com.zennetro.kay.youchat.bean.anchor;

/**
 * The end of a live: the new followers and the bill it earned.
 */
public class LiveFinishBean {
    private int care_me;
    private String bill;

    public int getCare_me() { return care_me; }
    public String getBill() { return bill; }
}
