/*
 * Wraps a list of OtherInfo entries; the list is null until something fills it.
 */
package com.zennetro.kay.youchat.bean;

import java.util.List;

/**
 * A list of users (an anchor's guards).
 */
public class FollowPeopleList {
    private List<OtherInfo> list;

    public List<OtherInfo> getList() { return list; }
}
