/*
 * Shows a paged grid of live rooms of room type "4", loaded through the injected MainPresenter,
 * with pull-down reloading page 1 and pull-up fetching the next page. loadDataFromServer sends
 * each request, and the presenter replies through showLiveRoomList or showLiveRoomListError with
 * the action it was given. That action decides whether mManageData is replaced or extended and
 * whether pageId advances. The list is shared with specialAdapter and changed only in place. An
 * empty result or an error swaps in a one-column EmptyAdapter, and mIsEmptyAdapter remembers this
 * so the real adapter is reattached when rows return.
 */
package com.zennetro.kay.youchat.ui.main.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.main.GroupNewsBean;
import com.zennetro.kay.youchat.bean.main.LiveRoom;
import com.zennetro.kay.youchat.bean.momoents.CommentListBean;
import com.zennetro.kay.youchat.bean.momoents.MomentDetailsCountBean;
import com.zennetro.kay.youchat.bean.momoents.SupportListBean;
import com.zennetro.kay.youchat.util.LogUtil;
import com.zennetro.kay.youchat.ui.BaseFragment;
import com.zennetro.kay.youchat.ui.main.component.MainComponent;
import com.zennetro.kay.youchat.ui.main.presenter.MainPresenter;
import com.zennetro.kay.youchat.widget.XGridView.PullToRefreshBase;
import com.zennetro.kay.youchat.widget.XGridView.PullToRefreshGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class SpecialFragment extends BaseFragment implements MainViewInterface.View {

    @BindView(R.id.latest_xgridview)
    PullToRefreshGridView xGridView;
    @Inject
    MainPresenter mainPresenter;
    /**
     * Passed once to the adapter's constructor; clearing and adding in place keeps the adapter and
     * this list the same object.
     */
    private List<LiveRoom> mManageData = new ArrayList<>();
    private ManageFragmentAdapter specialAdapter;
    /**
     * Next page for pull-up: reset to 2 after an AUTO or REFRESH, then increased once per
     * non-empty LOAD_MORE result.
     */
    private int pageId = 1;
    //数据页数
    private final int startPageId = 1;

    /**
     * Set while an EmptyAdapter is on the grid; the next non-empty result reattaches
     * specialAdapter and clears it.
     */
    private boolean mIsEmptyAdapter = false;
    /**
     * Sent with each request and handed back to showLiveRoomList: AUTO and REFRESH replace the
     * list, while LOAD_MORE appends.
     */
    private static final int AUTO = 11;
    private static final int LOAD_MORE = 12;
    private static final int REFRESH = 13;

    public static SpecialFragment newInstance() {
        Bundle args = new Bundle();
        SpecialFragment fragment = new SpecialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector() {
        getComponent(MainComponent.class).injectSpecialFragment(this);
    }

    @Override
    public int initContentView() {
        return R.layout.main_home_latest_fragment;
    }

    @Override
    public void getBundle(Bundle bundle) {

    }

    @Override
    public void initUI(View view) {
        xGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

                // Page 1 always; the REFRESH reply sets pageId to 2.
                loadDataFromServer(1, REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // pageId changes only in showLiveRoomList, so a load-more that fails or returns
                // nothing repeats the same page next time.
                loadDataFromServer(pageId, LOAD_MORE);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // While BaseFragment's isOnCreate flag is true the resume does not fetch; the flag is then
        // cleared, so every later resume reloads page 1 as AUTO.
        if (!isOnCreate) {
            initData();
        }
        isOnCreate = false;
    }

    @Override
    public void initData() {
        loadDataFromServer(1, AUTO);
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void showLiveRoomList(List<LiveRoom> liveRoomList, int action) {
        // The pull indicator is closed for every reply, whatever the action or the rows.
        xGridView.onRefreshComplete();
        if (action == REFRESH || action == AUTO) {
            if (mManageData != null) {
                mManageData.clear();
            }
            // For example, after AUTO the list holds page 1 alone, so pageId becomes 2.
            pageId = startPageId + 1;
        } else if (action == LOAD_MORE) {
            if (liveRoomList != null && liveRoomList.size() > 0) {
                // A null or empty page does not advance pageId, so page 4 coming back empty leaves
                // the next request at page 4.
                pageId++;
            }
        }

        if (mManageData != null) {
            // A null liveRoomList (a page with no data) adds nothing.
            if (liveRoomList != null) {
                mManageData.addAll(liveRoomList);
            }
            LogUtil.debug("size: " + mManageData.size());
            if (mManageData.size() > 0) {
                xGridView.setSelected(true);
                ((GridView) xGridView.getRefreshableView()).setNumColumns(3);
                // The adapter is created once, with type 5, around the shared list; later replies
                // just notify it.
                if (specialAdapter == null) {
                    specialAdapter = new ManageFragmentAdapter(getActivity(), mManageData, 5);
                    xGridView.setAdapter(specialAdapter);
                } else {
                    // After an empty or error state the grid still holds an EmptyAdapter, so
                    // specialAdapter is put back before it is notified.
                    if (mIsEmptyAdapter) {
                        mIsEmptyAdapter = false;
                        xGridView.setAdapter(specialAdapter);
                    }
                    specialAdapter.notifyDataSetChanged();
                }
            } else {
                // Reached when the list is empty after the update, such as a reload that returned
                // nothing; a LOAD_MORE with no rows keeps the rows already shown.
                xGridView.setSelected(false);
                ((GridView) xGridView.getRefreshableView()).setNumColumns(1);
                xGridView.setAdapter(new EmptyAdapter(getActivity()));
                mIsEmptyAdapter = true;
            }
        }

    }

    @Override
    public void showLiveRoomListError() {
        // Errors leave mManageData and pageId untouched, so a later LOAD_MORE with rows brings
        // back the old rows together with the new ones.
        xGridView.setSelected(false);
        ((GridView) xGridView.getRefreshableView()).setNumColumns(1);
        xGridView.setAdapter(new EmptyAdapter(getActivity()));
        xGridView.onRefreshComplete();
        mIsEmptyAdapter = true;
    }

    @Override
    public void showGroupNewsList(GroupNewsBean groupNewsBean, int action) {

    }

    @Override
    public void showGroupNewsError() {

    }

    @Override
    public void updataNoticeConunts(MomentDetailsCountBean messageInfo) {

    }

    @Override
    public void updateAllCommentList(CommentListBean bean, int page) {

    }

    @Override
    public void updateAllSupportList(SupportListBean bean) {

    }

    /**
     * Room type "4" is fixed here; the presenter answers later through showLiveRoomList or
     * showLiveRoomListError.
     */
    private void loadDataFromServer(int startNumber, int action) {
        LogUtil.debug("action: " + action);
        mainPresenter.loadLiveRooms(getActivity(), this, "4", startNumber, action);
    }

    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(new Date());
    }

    public void scrollToTop() {
        xGridView.scrollToTop();
    }
}
