/*
 * A read-only title and url pair for one banner notice.
 */
package com.zennetro.kay.youchat.bean;

/**
 * A notice of the hall's banner: its title and the page it opens.
 */
public class NoticeInfo {
    private String title;
    private String url;

    public String getTitle() { return title; }
    public String getUrl() { return url; }
}
