/*
 * Shows the newest rooms in a three-column pull-to-refresh grid. Every load goes through load,
 * which asks the presenter for rooms with the fixed arguments "0" and "0" at a given page and tags
 * the request REFRESH or LOAD_MORE. The presenter passes that tag back to showLiveRoomList, which
 * then replaces or appends the shared mData list behind the adapter. pageId holds the next page to
 * request and must move in step with mData.
 */
package com.zennetro.kay.youchat.ui.main.view;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.main.GroupNewsBean;
import com.zennetro.kay.youchat.bean.main.LiveRoom;
import com.zennetro.kay.youchat.bean.momoents.CommentListBean;
import com.zennetro.kay.youchat.bean.momoents.MomentDetailsCountBean;
import com.zennetro.kay.youchat.bean.momoents.SupportListBean;
import com.zennetro.kay.youchat.ui.BaseFragment;
import com.zennetro.kay.youchat.ui.main.component.MainComponent;
import com.zennetro.kay.youchat.ui.main.presenter.MainPresenter;
import com.zennetro.kay.youchat.widget.XGridView.PullToRefreshBase;
import com.zennetro.kay.youchat.widget.XGridView.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/** The newest rooms of all areas, three to a row; pull down reloads, pull up loads the next page. */
public class LatestFragment extends BaseFragment implements MainViewInterface.View {
    /**
     * Action tags sent through the presenter and returned to showLiveRoomList; the only
     * requirement is that they differ.
     */
    private static final int LOAD_MORE = 12;
    private static final int REFRESH = 13;

    @Inject
    MainPresenter mainPresenter;
    @BindView(R.id.latest_xgridview)
    PullToRefreshGridView xGridView;
    private final List<LiveRoom> mData = new ArrayList<>();
    private LatestFragmentAdapter mAdapter;
    /**
     * Next page to request on pull up; it is reset to 1 on each refresh and advanced after each
     * non-empty page.
     */
    private int pageId = 1;

    public static LatestFragment newInstance() {
        LatestFragment fragment = new LatestFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int initContentView() {
        return R.layout.main_home_latest_fragment;
    }

    @Override
    public void initInjector() {
        getComponent(MainComponent.class).injectLatestFragment(this);
    }

    @Override
    public void getBundle(Bundle bundle) {
    }

    @Override
    public void initUI(View view) {
        ((GridView) xGridView.getRefreshableView()).setNumColumns(3);
        mAdapter = new LatestFragmentAdapter(getActivity(), mData);
        xGridView.setAdapter(mAdapter);
        xGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                load(1, REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Asks for pageId, which already points one past the last non-empty page received.
                load(pageId, LOAD_MORE);
            }
        });
    }

    @Override
    public void initData() {
        load(1, REFRESH);
    }

    private void load(int page, int action) {
        mainPresenter.loadLiveRoomsByType(getActivity(), this, "0", "0", page, action);
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
    }

    @Override
    public void showLiveRoomList(List<LiveRoom> rooms, int action) {
        // Ends the pull animation for both actions, even when the page is empty.
        xGridView.onRefreshComplete();
        if (action == REFRESH) {
            mData.clear();
            // Trace: a refresh returning 20 rooms leaves those 20 in mData and moves pageId from 1
            // to 2; a pull up then asks for page 2, and if that page is empty, pageId stays 2 and
            // the next pull up asks for page 2 again.
            pageId = 1;
        }
        // An empty page adds nothing and does not advance pageId.
        if (!rooms.isEmpty()) {
            pageId++;
        }
        mData.addAll(rooms);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLiveRoomListError() {
        // On error only the animation stops; mData and pageId are untouched, so the next pull asks
        // for the same page again.
        xGridView.onRefreshComplete();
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
