/*
 * Shows a feed of live rooms and moments in a pull-to-refresh list and keeps it in step with a
 * presenter and with bus events. initData and the refresh listener ask mainPresenter for
 * START_PAGE in REFRESH mode, and load-more asks for pageId in LOAD_MORE mode. showGroupNewsList
 * then rebuilds or appends to the shared mData that the adapter reads, and moves pageId on. Bus
 * events for publish, delete and update edit mData at the row stored in preferences under
 * "moment_select". Comment and like actions record their row in mSelectPos before calling the
 * presenter, and the presenter's callbacks write back into that row. The static nested listeners
 * and runnables each hold the fragment and work directly on its fields.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.fixHelper;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.zhanshow.library.bus.RxBusHelper;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.PublishMomentsBean;
import com.zennetro.kay.youchat.bean.main.GroupNewsBean;
import com.zennetro.kay.youchat.bean.main.LiveRoom;
import com.zennetro.kay.youchat.bean.momoents.CommentListBean;
import com.zennetro.kay.youchat.bean.momoents.MomentDetailsCountBean;
import com.zennetro.kay.youchat.bean.momoents.MomentsBean;
import com.zennetro.kay.youchat.bean.momoents.SupportListBean;
import com.zennetro.kay.youchat.thirdplatform.json.JsonManager;
import com.zennetro.kay.youchat.ui.main.component.MainComponent;
import com.zennetro.kay.youchat.ui.main.presenter.MainPresenter;
import com.zennetro.kay.youchat.ui.moments.view.MomentsDetailActivity;
import com.zennetro.kay.youchat.ui.other.view.OtherActivity;
import com.zennetro.kay.youchat.util.LogUtil;
import com.zennetro.kay.youchat.util.NoDoubleClickListener;
import com.zennetro.kay.youchat.utils.PreferenceUtils;
import com.zennetro.kay.youchat.widget.CustomDialog;
import com.zennetro.kay.youchat.widget.XRecyclerView.view.XRecycleview;
import com.zennetro.kay.youchat.widget.ZoomImageView;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class FollowFragment extends com.zennetro.kay.youchat.ui.BaseFragment implements MainViewInterface.View {

    /**
     * Filled in by FollowFragment_MembersInjector when initInjector runs. Every feed, comment and
     * like request goes through it, so injection has to happen before initData.
     */
    @Inject
    MainPresenter mainPresenter;

    @BindView(R.id.home_xlistview)
    XRecycleview xListView;

    @BindView(R.id.ll_root)
    RelativeLayout ll_root;
    @BindView(R.id.tv_remind_number)
    TextView tv_remind_number;
    @BindView(R.id.ll_follow_remind)
    LinearLayout ll_follow_remind;
    @BindView(R.id.iv_remind_icon)
    ImageView iv_remind_icon;
    /**
     * The one holder the adapter is built around. Updates change its lists in place and then
     * notify the adapter; the holder object itself is never replaced.
     */
    private GroupNewsBean mData = new GroupNewsBean();
    private HomeFragmentAdapter homeFragmentAdapter;

    private LinearLayoutManager layoutManager;

    //底部评论
    @BindView(R.id.comment_input_panel)
    RelativeLayout comment_input_panel;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.comment_btn_send)
    Button comment_btn_send;

    //页码
    private int pageId = 1;

    //选中的动态位置
    private int mSelectPos = 1;

    /**
     * Picks the request: loadGroupNews when true, loadRecommendRooms when false. The same choice
     * is made in initData, onRefresh and load-more.
     */
    private boolean isOpenMoment = false;

    //判断是否打开软盘或关闭软盘
    private boolean isSoftKeyboardOn = false;

    /**
     * Last preview dialog shown. A new one is built only when this is null or no longer showing.
     */
    private CustomDialog previewDialog;
    /**
     * Gate for showPreviewPagerDialog. isShouldHideKeyboard sets it true for a touch inside the
     * comment panel and false for one outside it.
     */
    private boolean isShowPreview = true;

    // 供热修复的内部类访问私有成员
    static boolean setSoftKeyboardOn(FollowFragment fragment, boolean isSoftKeyboardOn) {
        // Static so the nested KeyboardLayoutListener can change the private flag; it returns the
        // value it stored.
        fragment.isSoftKeyboardOn = isSoftKeyboardOn;
        return isSoftKeyboardOn;
    }

    public static FollowFragment newInstance() {
        Bundle args = new Bundle();
        FollowFragment fragment = new FollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector() {
        // Hands this fragment to MainComponent so that mainPresenter is set.
        getComponent(MainComponent.class).injectFollowFragment(this);
    }

    @Override
    public int initContentView() {
        return R.layout.main_home_follow_fragment;
    }

    @Override
    protected void initLazyView(@Nullable Bundle bundle) {
    }

    @Override
    public void getBundle(Bundle bundle) {

    }


    @Override
    public void onDestroyView() {
        // Unregisters from the bus before the view is torn down, so bus handlers that touch views
        // and the adapter stop running. This pairs with the register call in onCreateView.
        RxBusHelper.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers once for each view creation; onDestroyView undoes it, which keeps the register
        // and unregister calls balanced.
        RxBusHelper.getInstance().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Subscribe(tags = {@Tag("goto_my_publish")})
    public void gotoMyPublish(String jResult) {
        // The payload must be JSON for PublishMomentsBean; a null result skips the whole merge.
        PublishMomentsBean publishMomentsBean = JsonManager.getInstance().getGson().fromJson(jResult, PublishMomentsBean.class);
        if (publishMomentsBean != null) {
            // Only non-null lists replace the ones in mData, so a payload without live rooms keeps
            // the live rooms already shown.
            if (publishMomentsBean.getGroup() != null) {
                mData.setGroup(publishMomentsBean.getGroup());
            }
            if (publishMomentsBean.getLive() != null) {
                mData.setLive(publishMomentsBean.getLive());
            }
            // The payload's page becomes the next page that load-more will request.
            pageId = Integer.valueOf(publishMomentsBean.getPage());
            homeFragmentAdapter.notifyDataSetChanged();
            // Waits one second before scrolling so the list can lay out the new data first. The
            // runnable scrolls to the position equal to the number of live rooms.
            xListView.postDelayed(new ScrollToPublishRunnable(this), 1000L);
        }
    }

    @Subscribe(tags = {@Tag("delete_circle_item")})
    public void delete(String jResult) {
        // The row index comes from preferences, where showMomentDetail stores it, not from the
        // event payload.
        mSelectPos = PreferenceUtils.getInt(getActivity(), "moment_select");
        // A missing or out-of-range index does nothing, and size counts a null list as 0. For
        // example, with 3 moments and index 3, nothing is removed.
        if (size(mData.getGroup()) > mSelectPos) {
            mData.getGroup().remove(mSelectPos);
            homeFragmentAdapter.notifyItemRemoved(mSelectPos);
            homeFragmentAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(tags = {@Tag("update_circle_item")})
    public void update(String jResult) {
        mSelectPos = PreferenceUtils.getInt(getActivity(), "moment_select");
        // The parsed moment replaces the stored row in place; the other rows keep their positions.
        MomentsBean updateMomentsBean = JsonManager.getInstance().getGson().fromJson(jResult, MomentsBean.class);
        if (size(mData.getGroup()) > mSelectPos) {
            mData.getGroup().set(mSelectPos, updateMomentsBean);
            homeFragmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("onResume");
    }

    @Override
    public void initUI(View view) {
        // Kept in a field because the scroll runnables and the keyboard listener position rows
        // through this manager.
        layoutManager = new LinearLayoutManager(getActivity());
        xListView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Stamps the header with the current time as the last refresh.
        xListView.setRefreshTime(getTime());

        xListView.setRefreshAndLoadMoreListener(new FeedRefreshListener(this));
    }

    /**
     * Formats the current time as two-digit month-day hour:minute, with a new formatter on each
     * call.
     */
    String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(new Date());
    }

    @Override
    public void initData() {
        // The adapter is created once around mData. Later calls reuse it and only reload the data.
        if (homeFragmentAdapter == null) {
            homeFragmentAdapter = new HomeFragmentAdapter(getActivity(), this, mData);
            xListView.setAdapter(homeFragmentAdapter);
        }

        // The first load always asks for START_PAGE in REFRESH mode, so showGroupNewsList clears
        // any old rows.
        if (isOpenMoment) {
            mainPresenter.loadGroupNews(FollowFragment.this, START_PAGE, REFRESH);
        } else {
            mainPresenter.loadRecommendRooms(getActivity(), FollowFragment.this, START_PAGE, REFRESH);
        }

        ll_follow_remind.setOnClickListener(new RemindClickListener(this));

    }

    @Override
    public void showLiveRoomList(List<LiveRoom> lives, int pager) {

    }

    @Override
    public void showLiveRoomListError() {

    }

    private static final int START_PAGE = 1;
    /**
     * These mode codes go to the presenter and come back as the pager argument, which is how
     * showGroupNewsList tells a refresh from a load-more.
     */
    private static final int REFRESH = 13;
    private static final int LOAD_MORE = 12;

    @Override
    public void showGroupNewsList(GroupNewsBean newsData, int pager) {
        LogUtil.debug("timetest 7: "+System.currentTimeMillis());
        // A refresh resets paging, so the next load-more asks for START_PAGE + 1 = 2.
        if (pager == REFRESH) {
            xListView.refreshComplete();
            pageId = START_PAGE + 1;
        } else {
            xListView.loadMoreComplete();
            // Load-more advances the page only if the reply holds at least one moment or live
            // room. With pageId 3 and an empty or null reply, the next load-more asks for 3 again.
            if (newsData!=null&&(size(newsData.getGroup()) > 0 || size(newsData.getLive()) > 0)) {
                pageId++;
            }
        }

        if (newsData != null) {
            // Attaches the adapter if none is set yet; the merge below runs only when an adapter
            // is already attached.
            if (xListView.getAdapter() == null) {
                xListView.setAdapter(homeFragmentAdapter);
            } else {
                if (pager == REFRESH) {
                    // On a refresh both lists are emptied, or created when null, so the append
                    // below rebuilds them from this reply alone.
                    if (mData.getGroup() != null) {
                        mData.getGroup().clear();
                    } else {
                        mData.setGroup(new ArrayList<MomentsBean>());
                    }
                    if (mData.getLive() != null) {
                        mData.getLive().clear();
                    } else {
                        mData.setLive(new ArrayList<LiveRoom>());
                    }
                }
                // Appends in place, so the adapter, which holds the same mData, shows the new rows
                // once notified.
                if (mData.getGroup() != null && newsData.getGroup() != null) {
                    mData.getGroup().addAll(newsData.getGroup());
                }
                if (mData.getLive() != null && newsData.getLive() != null) {
                    mData.getLive().addAll(newsData.getLive());
                }
                homeFragmentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Null-safe list size: a null list counts as 0.
     */
    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    @Override
    public void showGroupNewsError() {

    }

    @Override
    public void updateAllCommentList(CommentListBean comment, int pager) {
        // Writes the comments into the row that onClickComment or clickSendBtn stored in
        // mSelectPos. The group list must exist and that index must be in range.
        mData.getGroup().get(mSelectPos).setComment(comment.getComment());
        mData.getGroup().get(mSelectPos).setComment_num(comment.getComment_num());
        homeFragmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateAllSupportList(SupportListBean support_list) {
        // Writes the likes into the row that onClickZan stored in mSelectPos. The group list must
        // exist and that index must be in range.
        mData.getGroup().get(mSelectPos).setSupport(support_list.getSupport());
        mData.getGroup().get(mSelectPos).setSupport_num(support_list.getSupport_num());
        mData.getGroup().get(mSelectPos).setIs_support(support_list.getIs_support());
        homeFragmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void updataNoticeConunts(MomentDetailsCountBean bean) {
        LogUtil.debug("zhangsan", bean.getNotice_num() + "");
        // Acts only when status is 1; any other status leaves the banner as it is. A count of 0
        // hides the banner; any other count shows the count followed by the remind text, and loads
        // the icon.
        if (bean.getStatus() == 1) {
            if (bean.getNotice_num() != 0) {
                ll_follow_remind.setVisibility(View.VISIBLE);
                tv_remind_number.setText(bean.getNotice_num() + getString(R.string.follow_message_remind));
                GlideImageLoader.loadImage(getActivity(), bean.getIcon(), iv_remind_icon);
            } else {
                ll_follow_remind.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 点击评论回复或者点击底部软件盘评论
     *
     * @param to_user_name
     */
    public void onClickComment(String to_user_name, String uid, String cid, int idx) {
        // Records the row first so the presenter's later comment callback updates the right
        // moment.
        mSelectPos = idx;
        showInputPanel(to_user_name, uid, cid, idx);
    }

    /**
     * 加载点赞
     *
     * @param cid 成功的cid
     */
    public void onClickZan(String cid, int idx) {
        mSelectPos = idx;
        // Remembers the row so updateAllSupportList can update it when the presenter answers.
        mainPresenter.loadSupports(FollowFragment.this, cid);
    }

    /**
     * 发送评论
     *
     * @param et_text
     */
    public void clickSendBtn(String et_text, String uid, String idx, int selectPos) {
        mSelectPos = selectPos;
        // selectPos is both stored here and passed to the presenter along with the text.
        mainPresenter.loadComments(FollowFragment.this, uid, idx, et_text, selectPos);
    }

    protected void showInputPanel(String to_user_name, String uid, String cid, int idx) {
        // Clears earlier text and picks the hint: an empty to_user_name gives the plain comment
        // hint, and any other name gives a reply hint that ends with that name.
        et_comment.setText("");

        if (!"".equals(to_user_name)) {
            et_comment.setHint(" " + getString(R.string.hint_txt_reply) + to_user_name);
        } else {
            et_comment.setHint(" " + getString(R.string.tip_comment_input));
        }
        Selection.setSelection(et_comment.getText(), 0);
        // The keyboard is opened here, but the panel itself is shown only when the layout listener
        // added next detects the keyboard.
        openSoftKeyboard(et_comment);
        controlKeyboardLayout(xListView);
        //发送
        comment_btn_send.setOnClickListener(new SendCommentClickListener(this, cid, uid, idx));
    }

    /**
     * Takes the focused view and the touch, and closes the keyboard when isShouldHideKeyboard
     * reports the touch fell outside the comment panel.
     */
    public void dispatchTouchEvent(View v, MotionEvent ev) {
        if (isShouldHideKeyboard(v, ev)) {
            closeSoftKeyboard(getActivity());
        }
    }

    private boolean isShouldHideKeyboard(View view, MotionEvent ev)
    {
        boolean issShouldHideKeyboard = false;
        // Only an EditText counts. For any other view, or null, the keyboard stays and
        // isShowPreview is left unchanged.
        if (view != null && view instanceof EditText) {
            int[] location = {0, 0};
            // Gets the panel bounds in window coordinates. The comparisons are strict, so a touch
            // exactly on an edge counts as outside; with left 0 and width 720, x = 720 is outside.
            comment_input_panel.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + comment_input_panel.getHeight(), right = left
                    + comment_input_panel.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // 点击功能面板上的view
                isShowPreview = true;
                issShouldHideKeyboard = false;
            } else {
                // 点击后将功能面板 隐藏起来
                isShowPreview = false;
                issShouldHideKeyboard = true;
            }
        }
        return issShouldHideKeyboard;
    }

    public void showPreviewPagerDialog(Bitmap bitmap) {
        // Builds a new dialog only when none exists or the last one is closed, and only while
        // isShowPreview is true.
        if (previewDialog == null || !previewDialog.isShowing()) {
            if (isShowPreview) {
                previewDialog = new CustomDialog(getActivity(), R.layout.comment_preview_pager, R.style.dialog_tran, 0, true);
                ZoomImageView ziv = (ZoomImageView) previewDialog.findViewById(R.id.preview_image);
                ziv.setImageBitmap(bitmap);
                // MATRIX draws the bitmap through the view's image matrix instead of fitting it to
                // the bounds.
                ziv.setScaleType(ImageView.ScaleType.MATRIX);
                ziv.setOnSingleClickListener(new PreviewSingleClickListener(this));
                previewDialog.show();
            }
        }
    }

    /**
     * 关闭软件盘
     *
     * @param mContext
     */
    @Override
    protected void closeSoftKeyboard(Context mContext) {
        // A non-Activity context, or a window with no focused view, returns without doing
        // anything.
        if (mContext != null && mContext instanceof Activity) {
            if (((Activity) mContext).getCurrentFocus() == null) {
                return;
            }
            try {
                View token = ((Activity) mContext).getCurrentFocus();
                InputMethodManager imm = (InputMethodManager) token.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Focus is cleared before the keyboard is hidden. Any exception on this path is
                // printed and swallowed.
                token.clearFocus();
                imm.hideSoftInputFromWindow(token.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Adds a KeyboardLayoutListener to ll_root's tree observer on every call.
     */
    protected void controlKeyboardLayout(final View root) {
        // Listeners are never removed here. When several react to the same layout, the first one
        // flips isSoftKeyboardOn, and the rest then find the flag already set and do nothing.
        ll_root.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));

    }

    /**
     * Stores the row under moment_select so the delete and update bus handlers can find it later.
     * The detail screen is started from the host activity with request code 2, so its result
     * reaches the activity's onActivityResult.
     */
    public void showMomentDetail(MomentsBean momentsBean, int selectPos, boolean isMoment) {
        mSelectPos = selectPos;
        PreferenceUtils.putInt(getActivity(), "moment_select", mSelectPos);
        Intent intent = new Intent(getActivity(), MomentsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("UPDATE_ITEM_INFO", momentsBean);
        bundle.putBoolean("isShowMoment", isMoment);
        intent.putExtras(bundle);
        getActivity().startActivityForResult(intent, 2);
    }

    public void gotoOtherInfo(String owner_uid) {
        Intent intent = new Intent(getActivity(), OtherActivity.class);
        intent.putExtra("uid", owner_uid);
        startActivity(intent);
    }

    public void scrollToTop() {
        // Requests layout first, then scrolls in a posted runnable so the scroll runs after the
        // pending layout.
        xListView.requestLayout();
        xListView.post(new ScrollToTopRunnable(this));
    }

    public void scrollToMyPublish(int idx) {
        xListView.requestLayout();
        // A zero delay still defers the scroll to a later pass of the message queue.
        xListView.postDelayed(new ScrollToIndexRunnable(this, idx), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runnable posted one second after a published moment is merged. fragment points back to the
     * owning fragment.
     */
    static class ScrollToPublishRunnable implements Runnable {
        int jumpTo;
        FollowFragment fragment;

        static {
            fixHelper.fixfunc(new int[]{10579, 10580});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        ScrollToPublishRunnable(FollowFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            GroupNewsBean data = fragment.mData;
            // The target is the live-room count; with 3 live rooms the list scrolls to position 3.
            jumpTo = data.getLive() == null ? 0 : data.getLive().size();
            fragment.scrollToMyPublish(jumpTo);
        }
    }

    /**
     * Pull-to-refresh and load-more listener installed on xListView by initUI. fragment holds the
     * owning fragment.
     */
    static class FeedRefreshListener implements XRecycleview.RefreshAndLoadMoreListener {
        FollowFragment fragment;

        static {
            fixHelper.fixfunc(new int[]{10491, 10492, 10493});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        FeedRefreshListener(FollowFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefresh() {
            FollowFragment f = fragment;
            // Stamps the refresh time, then reloads page START_PAGE in REFRESH mode.
            f.xListView.setRefreshTime(f.getTime());
            if (f.isOpenMoment) {
                f.mainPresenter.loadGroupNews(f, START_PAGE, REFRESH);
            } else {
                f.mainPresenter.loadRecommendRooms(f.getActivity(), f, START_PAGE, REFRESH);
            }
        }

        @Override
        public void onLoadMore() {
            // Load-more waits 300 ms before asking the presenter.
            fragment.xListView.postDelayed(new LoadMoreRunnable(this), 300L);
        }
    }

    /**
     * Runnable created by a FeedRefreshListener, which it keeps in listener.
     */
    static class LoadMoreRunnable implements Runnable {
        FeedRefreshListener listener;

        static {
            fixHelper.fixfunc(new int[]{3865, 3866});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        LoadMoreRunnable(FeedRefreshListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            FollowFragment f = listener.fragment;
            if (f.isOpenMoment) {
                // Reads pageId when the runnable runs, after the delay, so it uses the page as of
                // that moment.
                f.mainPresenter.loadGroupNews(f, f.pageId, LOAD_MORE);
            } else {
                f.mainPresenter.loadRecommendRooms(f.getActivity(), f, f.pageId, LOAD_MORE);
            }
        }
    }

    static class RemindClickListener extends NoDoubleClickListener {
        FollowFragment fragment;

        static {
            fixHelper.fixfunc(new int[]{10753, 10754});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        RemindClickListener(FollowFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected void onNoDoubleClick(View view) {
            // A tap on the banner only hides it; no data is loaded.
            fragment.ll_follow_remind.setVisibility(View.GONE);
        }
    }

    static class SendCommentClickListener implements View.OnClickListener {
        String cid;
        int idx;
        FollowFragment fragment;
        String uid;

        static {
            fixHelper.fixfunc(new int[]{10653, 10654});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /**
         * The second argument is stored as cid and the third as uid. Callers must pass them in
         * that order.
         */
        SendCommentClickListener(FollowFragment fragment, String cid, String uid, int idx) {
            this.fragment = fragment;
            this.cid = cid;
            this.uid = uid;
            this.idx = idx;
        }

        @Override
        public void onClick(View view) {
            String text = fragment.et_comment.getText().toString().trim();
            // Empty or whitespace-only text does nothing, and the panel stays open.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // cid goes into clickSendBtn's second parameter and uid into its third, and
            // loadComments receives them in that same order.
            fragment.clickSendBtn(text, cid, uid, idx);
            fragment.et_comment.setText("");
            fragment.hideSoftInput();
            // The panel is hidden directly here as well as by the keyboard listener once the
            // keyboard closes.
            fragment.comment_input_panel.setVisibility(View.GONE);
        }
    }

    /**
     * Single-tap listener on the zoomable image inside the preview dialog. It holds the owning
     * fragment.
     */
    static class PreviewSingleClickListener implements ZoomImageView.OnSingleClickListener {
        FollowFragment fragment;

        static {
            fixHelper.fixfunc(new int[]{10124, 10125});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        PreviewSingleClickListener(FollowFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSingleClick() {
            // Any single tap on the preview image closes the dialog.
            fragment.previewDialog.dismiss();
        }
    }

    static class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        FollowFragment fragment;

        static {
            fixHelper.fixfunc(new int[]{10201, 10202});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        KeyboardLayoutListener(FollowFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            fragment.ll_root.getWindowVisibleDisplayFrame(r);
            // Keyboard height is estimated as root height minus the bottom of the visible frame. A
            // root of 1920 with a visible bottom of 1100 gives 820, which counts as open.
            int kb = fragment.ll_root.getRootView().getHeight() - r.bottom;
            // The flag makes each change act once: on opening, the panel is shown and the selected
            // moment scrolled to the top; on closing, the panel is hidden. A difference of exactly
            // 200 changes nothing.
            if (kb > 200 && !fragment.isSoftKeyboardOn) {
                FollowFragment.setSoftKeyboardOn(fragment, true);
                fragment.comment_input_panel.setVisibility(View.VISIBLE);
                GroupNewsBean data = fragment.mData;
                int liveCount = data.getLive() == null ? 0 : data.getLive().size();
                // Position = live rooms + selected row + 1. With 2 live rooms and row 0, position
                // 3 is placed at the top edge.
                fragment.layoutManager.scrollToPositionWithOffset(liveCount + fragment.mSelectPos + 1, 0);
            } else if (kb < 200 && fragment.isSoftKeyboardOn) {
                FollowFragment.setSoftKeyboardOn(fragment, false);
                fragment.comment_input_panel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runnable posted by scrollToTop. fragment is the fragment whose list it acts on.
     */
    static class ScrollToTopRunnable implements Runnable {
        FollowFragment fragment;

        static {
            fixHelper.fixfunc(new int[]{10378, 10379});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        ScrollToTopRunnable(FollowFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Puts adapter position 0 at the top edge with no offset.
            fragment.layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * Runnable posted by scrollToMyPublish. idx keeps the list index the caller passed in.
     */
    static class ScrollToIndexRunnable implements Runnable {
        int idx;
        FollowFragment fragment;

        static {
            fixHelper.fixfunc(new int[]{10487, 10488});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        ScrollToIndexRunnable(FollowFragment fragment, int idx) {
            this.fragment = fragment;
            this.idx = idx;
        }

        @Override
        public void run() {
            // Puts the given position at the top edge; an index the adapter lacks is up to the
            // layout manager.
            fragment.layoutManager.scrollToPositionWithOffset(idx, 0);
        }
    }
}
