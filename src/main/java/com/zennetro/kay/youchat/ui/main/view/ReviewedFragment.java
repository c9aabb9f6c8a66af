/*
 * Shows a paged grid of live rooms of room type "2", fetched through the injected MainPresenter,
 * with pull-down to reload page 1 and pull-up to fetch the next page. Every fetch goes through
 * loadDataFromServer. The presenter answers with showLiveRoomList or showLiveRoomListError and
 * hands back the same action code, which decides whether the list is replaced or appended to and
 * how pageId moves. mManageData is shared with the adapter, so it is changed in place and the
 * adapter is only notified. When the list ends up empty or a fetch fails, a one-column
 * EmptyAdapter takes the adapter's place until data comes back.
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

public class ReviewedFragment extends BaseFragment implements MainViewInterface.View {

    @BindView(R.id.latest_xgridview)
    PullToRefreshGridView xGridView;//gridview控件
    @Inject
    MainPresenter mainPresenter;
    /**
     * Backing list given to the adapter when the adapter is first built; it is cleared and
     * refilled in place, never replaced, so the adapter keeps reading the same list.
     */
    private List<LiveRoom> mManageData = new ArrayList<>();
    private ManageFragmentAdapter reviewAdapter;
    // the rooms asked for and the adapter type; HideFragment asks for "3"
    String roomType = "2";
    int adapterType = 3;
    //数据页数
    private final int startPageId = 1; //初始值为1
    /**
     * Next page asked for on pull-up. After any reload it is 2, because page 1 was just loaded,
     * and it grows by one for each non-empty page appended.
     */
    private int pageId = startPageId;

    /**
     * True while the grid shows an EmptyAdapter, so the next non-empty result puts reviewAdapter
     * back before notifying it.
     */
    private boolean mIsEmptyAdapter = false;
    //请求类型
    private static final int AUTO = 11;
    private static final int LOAD_MORE = 12;
    private static final int REFRESH = 13;

    public static ReviewedFragment newInstance() {
        Bundle args = new Bundle();
        ReviewedFragment fragment = new ReviewedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector() {
        getComponent(MainComponent.class).injectReviewedFragment(this);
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
            public void onPullDownToRefresh( PullToRefreshBase<GridView> refreshView) {
                // Pull-down always asks for page 1, and the REFRESH answer resets pageId.
                loadDataFromServer(1, REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // pageId is not advanced here; it moves only when the answer arrives with rows, so
                // a failed or empty load-more asks for the same page again.
                loadDataFromServer(pageId, LOAD_MORE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // isOnCreate belongs to BaseFragment. The fetch is skipped on a resume while it is true,
        // and it is then cleared, so each later resume reloads page 1 as AUTO.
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
        // The refresh indicator is stopped first for every action, including an empty page.
        xGridView.onRefreshComplete();
        if (action == REFRESH || action == AUTO) {
            if (mManageData != null) {
                mManageData.clear();
            }
            // Example: after a REFRESH the list holds only page 1, so the next pull-up asks for
            // page 2.
            pageId = startPageId + 1;
        } else if (action == LOAD_MORE) {
            if (liveRoomList != null && liveRoomList.size() > 0) {
                // An empty or null page leaves pageId alone; if pageId is 3 and page 3 comes back
                // empty, the next pull-up asks for page 3 again.
                pageId++;//每次加1
            }
        }

        if (mManageData != null) {
            // A null liveRoomList (a page with no data) adds nothing.
            if (liveRoomList != null) {
                mManageData.addAll(liveRoomList);//显示每一条数据
            }
            LogUtil.debug("size: " + mManageData.size());
            if (mManageData.size() > 0) {
                xGridView.setSelected(true);
                ((GridView) xGridView.getRefreshableView()).setNumColumns(3);
                // The adapter is built once around mManageData; later results only notify it.
                if (reviewAdapter == null) {
                    reviewAdapter = new ManageFragmentAdapter(getActivity(), mManageData, adapterType);
                    xGridView.setAdapter(reviewAdapter);
                } else {
                    // If an EmptyAdapter replaced it, reviewAdapter has to be reattached, or
                    // notifying it would change nothing on screen.
                    if (mIsEmptyAdapter) {
                        mIsEmptyAdapter = false;
                        xGridView.setAdapter(reviewAdapter);
                    }
                    reviewAdapter.notifyDataSetChanged();
                }
            } else {
                // An empty list at this point, for instance a REFRESH with no rows, switches to
                // one column and an EmptyAdapter. A LOAD_MORE with no rows keeps the earlier rows,
                // since the list was not cleared.
                xGridView.setSelected(false);
                ((GridView) xGridView.getRefreshableView()).setNumColumns(1);
                xGridView.setAdapter(new EmptyAdapter(getActivity()));
                mIsEmptyAdapter = true;
            }
        }
    }

    @Override
    public void showLiveRoomListError() {
        // On error the grid shows the empty view, but mManageData and pageId keep their values, so
        // a later LOAD_MORE with rows reattaches the adapter with the old rows plus the new ones.
        xGridView.setSelected(false);
        ((GridView) xGridView.getRefreshableView()).setNumColumns(1);
        xGridView.setAdapter(new EmptyAdapter(getActivity()));
        xGridView.onRefreshComplete();
        mIsEmptyAdapter = true;
    }

    //不涉及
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
     * Passes the page number and action with roomType to the presenter; the result arrives later
     * through showLiveRoomList or showLiveRoomListError.
     */
    private void loadDataFromServer(int startNumber, int action) {
        LogUtil.debug("pageNumber: " + startNumber);
        mainPresenter.loadLiveRooms(getActivity(), this, roomType, startNumber, action);
    }

    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(new Date());
    }

    public void scrollToTop() {
        xGridView.scrollToTop();
    }
}
