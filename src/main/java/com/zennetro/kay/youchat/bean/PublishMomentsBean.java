/*
 * Carries the answer of ApiService.publishMoment; Gson fills the private fields straight from JSON
 * keys of the same names, so renaming a field stops it being filled.
 */
package com.zennetro.kay.youchat.bean;

import com.zennetro.kay.youchat.bean.main.LiveRoom;
import com.zennetro.kay.youchat.bean.momoents.MomentsBean;

import java.util.List;

/**
 * The follow feed after a moment was published: moments, live rooms and the page.
 */
public class PublishMomentsBean {
    private List<MomentsBean> group;
    private List<LiveRoom> live;
    private String page;

    public List<MomentsBean> getGroup() { return group; }
    public List<LiveRoom> getLive() { return live; }
    public String getPage() { return page; }
}
