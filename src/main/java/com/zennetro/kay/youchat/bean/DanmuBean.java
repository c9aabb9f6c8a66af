/*
 * Holds only the remaining diamond balance, kept as text.
 */
package com.zennetro.kay.youchat.bean;

/**
 * The user's diamond balance after a paid message.
 */
public class DanmuBean {
    private String diamond;

    public String getDiamond() { return diamond; }
}
