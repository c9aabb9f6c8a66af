/*
 * Answer of ApiService.getReleaseList; group is null if the key is missing.
 */
package com.zennetro.kay.youchat.bean.momoents;

import java.util.List;

/**
 * A page of one user's moments.
 */
public class ReleaseBean {
    private List<MomentsBean> group;

    public List<MomentsBean> getGroup() { return group; }
}
