/*
 * Gson-filled answer; notice_num and status read 0 when their keys are missing, and icon reads
 * null.
 */
package com.zennetro.kay.youchat.bean.momoents;

/**
 * The count of unread moment notices and the icon of the latest notifier.
 */
public class MomentDetailsCountBean {
    private int status;
    private int notice_num;
    private String icon;

    public int getStatus() { return status; }
    public int getNotice_num() { return notice_num; }
    public String getIcon() { return icon; }
}
