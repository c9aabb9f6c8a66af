/*
 * Callbacks a guard screen implements: show the guard list, report a buy result (level, code, type
 * and nickname), set the target's info, set the guard bean, and refresh the list.
 */
package com.zennetro.kay.youchat.ui.guard.view;

import com.zennetro.kay.youchat.bean.BuyAnchorGuardBean;
import com.zennetro.kay.youchat.bean.OtherInfo;

import java.util.List;

public interface GuardView {

    void showGuardList(List<OtherInfo> list);

    void onBuyResult(int guardLevel, int code, String guardType, String nickname);

    void setTargetInfo(OtherInfo info);

    void setGuardBean(BuyAnchorGuardBean bean);

    void refreshList();
}
