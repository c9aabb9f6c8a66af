/*
 * Pairs one gift with a selection flag for a pager cell. Both fields are mutable, so the pager can
 * flip selection in place, and the flag is compared as the text "1".
 */
package com.zennetro.kay.youchat.bean;

import com.zennetro.kay.youchat.bean.login.GiftInfo;

/**
 * A cell of the gift pager: the gift and whether it is selected ("1").
 */
public class GiftViewPagerBean {
    private String isSelect;
    private GiftInfo mGiftInfo;

    public String getIsSelect() { return isSelect; }
    public void setIsSelect(String isSelect) { this.isSelect = isSelect; }
    public GiftInfo getmGiftInfo() { return mGiftInfo; }
    public void setmGiftInfo(GiftInfo mGiftInfo) { this.mGiftInfo = mGiftInfo; }
}
