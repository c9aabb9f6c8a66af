/*
 * Answer of getSupportList and getSupportListPage; its is_support and support_num can be copied
 * into a MomentsBean through the setters of the same names.
 */
package com.zennetro.kay.youchat.bean.momoents;

import java.util.List;

/**
 * A page of a moment's likes, the like count (numeric text) and is_support "1" when the viewer
 * likes it.
 */
public class SupportListBean {
    private List<SupportBean> support;
    private String support_num;
    private String is_support;

    public List<SupportBean> getSupport() { return support; }
    public String getSupport_num() { return support_num; }
    public String getIs_support() { return is_support; }
}
