/*
 * Callbacks the detail presenter uses to deliver results to its screen: a list of moments, one
 * page of comments, one page of likes, and notice that a moment was removed.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import com.zennetro.kay.youchat.bean.momoents.CommentListBean;
import com.zennetro.kay.youchat.bean.momoents.MomentsBean;
import com.zennetro.kay.youchat.bean.momoents.SupportListBean;

import java.util.List;

/** What MomentsDetailPresenter hands its screen: a page of moments, comments or likes, and a deletion. */
public interface MomentsView {
    void showMoments(List<MomentsBean> moments);

    void showComments(CommentListBean bean);

    void showSupports(SupportListBean bean);

    /**
     * Takes no argument, so the implementer must already know which moment it is showing.
     */
    void removeMoment();
}
