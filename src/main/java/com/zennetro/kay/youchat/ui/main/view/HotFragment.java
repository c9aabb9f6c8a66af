/*
 * Shows the hot room list with a notice banner above it. Dagger fills the presenter and the list
 * adapter in initInjector. initUI finds the banner pager and gives the adapter its activity.
 * initData asks the presenter for the notices and for page 1 of type "1" rooms. The presenter
 * answers through the view callbacks: the notice callback rebuilds the banner and the room
 * callback replaces the adapter's list, while the remaining callbacks are empty.
 */
package com.zennetro.kay.youchat.ui.main.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.main.GroupNewsBean;
import com.zennetro.kay.youchat.bean.main.LiveRoom;
import com.zennetro.kay.youchat.bean.momoents.CommentListBean;
import com.zennetro.kay.youchat.bean.momoents.MomentDetailsCountBean;
import com.zennetro.kay.youchat.bean.momoents.MomentDtailsBean;
import com.zennetro.kay.youchat.bean.momoents.SupportListBean;
import com.zennetro.kay.youchat.ui.BaseFragment;
import com.zennetro.kay.youchat.ui.main.component.MainComponent;
import com.zennetro.kay.youchat.ui.main.presenter.MainPresenter;

import java.util.List;

import javax.inject.Inject;

/** The hot rooms (type "1") under the banner of notices. */
public class HotFragment extends BaseFragment implements MainViewInterface.View, MainViewInterface.ServiceView {
    @Inject
    MainPresenter mainPresenter;
    @Inject
    HotFragmentAdapter adapter;
    /**
     * Looked up by hand in initUI rather than bound, so it stays null until initUI has run and the
     * notice callback must not arrive earlier.
     */
    ViewPager vp_notice;

    public static HotFragment newInstance() {
        HotFragment fragment = new HotFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int initContentView() {
        return R.layout.main_hot_fragment;
    }

    @Override
    public void initInjector() {
        getComponent(MainComponent.class).injectHotFragment(this);
    }

    @Override
    public void getBundle(Bundle bundle) {
    }

    @Override
    public void initUI(View view) {
        vp_notice = (ViewPager) view.findViewById(R.id.vp_notice);
        // Set before the adapter is attached, because getView inflates rows and loads images with
        // this activity.
        adapter.setActivity(getActivity());
        ((ListView) view.findViewById(R.id.lv_hot)).setAdapter(adapter);
    }

    @Override
    public void initData() {
        mainPresenter.loadNotices(this);
        // Only page 1 is ever asked for here, and showLiveRoomList replaces the whole list, so
        // this fragment does no paging.
        mainPresenter.loadLiveRooms(getActivity(), this, "1", 1, 0);
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
    }

    @Override
    public void updataNoticeDetails(MomentDtailsBean bean) {
        vp_notice.setAdapter(new NoticePagerAdapter(getActivity(), bean.getList()));
        // A null or empty notice list hides the banner with GONE, so it takes no space above the
        // list.
        vp_notice.setVisibility(bean.getList() == null || bean.getList().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLiveRoomList(List<LiveRoom> msg, int page) {
        adapter.setList(msg);
    }

    @Override
    public void showLiveRoomListError() {
    }

    @Override
    public void showGroupNewsList(GroupNewsBean kindsListBean, int random) {
    }

    @Override
    public void showGroupNewsError() {
    }

    @Override
    public void updataNoticeConunts(MomentDetailsCountBean bean) {
    }

    @Override
    public void updateAllSupportList(SupportListBean bean) {
    }

    @Override
    public void updateAllCommentList(CommentListBean mAllCommentlistBean, int random) {
    }
}
