/*
 * Answer of ApiService.getNotices; list is null when the server sends no list key.
 */
package com.zennetro.kay.youchat.bean.momoents;

import com.zennetro.kay.youchat.bean.NoticeInfo;

import java.util.List;

/**
 * The notices answer: the hall banner's notices.
 */
public class MomentDtailsBean {
    private List<NoticeInfo> list;

    public List<NoticeInfo> getList() { return list; }
}
