/*
 * Answer of ApiService.queryShareDiamond; diamond is text, the same type UserInfo.setDiamond
 * takes.
 */
package com.zennetro.kay.youchat.bean;

/**
 * The diamonds a share earned: the user's balance after it.
 */
public class ShareObtainDiamondBean {
    private String diamond;

    public String getDiamond() { return diamond; }
}
