/*
 * Results come back as typed callbacks: the profile as OtherInfo, the live state as OtherBean, the
 * contribution list as OtherInfo entries, a bare success signal, and a watch-live outcome that
 * pairs a reason string with the OtherBean.
 */
package com.zennetro.kay.youchat.ui.other.view;

import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.bean.chat.OtherBean;

import java.util.List;

/** What OtherInfoPresenter hands the profile screen. */
public interface OtherInfoView {
    void onOtherInfoLoaded(OtherInfo info);

    void showLiveState(OtherBean bean);

    void onContributionList(List<OtherInfo> list);

    void onActionSuccess();

    void handleWatchLiveResult(String reason, OtherBean bean);
}
