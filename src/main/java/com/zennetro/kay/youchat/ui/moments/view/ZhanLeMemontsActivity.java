/*
 * Shows a growing, paged list of moments and sends likes, replies, deletes and detail views
 * through the injected presenter, which answers through the MomentsView callbacks. initInjector
 * builds the component and fills presenter, which initUIAndListener then attaches before it binds
 * views and requests page 1. The shared position field records which row the latest action
 * targets. showComments, showSupports, removeMoment and the detail screen's result all change the
 * row at that index. A bottom input panel for replies is watched by a layout listener that scrolls
 * when the keyboard opens and hides the panel when it closes.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.momoents.CommentListBean;
import com.zennetro.kay.youchat.bean.momoents.MomentsBean;
import com.zennetro.kay.youchat.bean.momoents.SupportListBean;
import com.zennetro.kay.youchat.utils.DisplayUtils;
import com.zennetro.kay.youchat.util.LogUtil;
import com.zennetro.kay.youchat.util.ToastUtils;
import com.zennetro.kay.youchat.injector.HasComponent;
import com.zennetro.kay.youchat.ui.editmoments.view.EditMomentsActivity;
import com.zennetro.kay.youchat.ui.moments.injection.MomentsComponent;
import com.zennetro.kay.youchat.ui.moments.injection.MomentsComponentBuilder;
import com.zennetro.kay.youchat.ui.moments.presenter.MomentsDetailPresenter;
import com.zennetro.kay.youchat.ui.other.view.OtherActivity;
import com.zennetro.kay.youchat.widget.XRecyclerView.view.XRecycleview;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 展乐时刻
 */
public class ZhanLeMemontsActivity extends MomentsBaseActivity implements HasComponent<MomentsComponent>,MomentsView {
    @BindView(R.id.id_recyclerview)
    XRecycleview mRecyclerView;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.dialog_edit_title)
    TextView dialog_edit_title;
    @BindView(R.id.dialog_edit_save)
    TextView dialog_edit_save;
    @BindView(R.id.comment_btn_send)
    Button comment_btn_send;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    private MomentsAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so changes here show after a notify call.
     */
    private List<MomentsBean> moments = new ArrayList<MomentsBean>();
    /**
     * Stored by replyToComment and read when the send button is pressed.
     */
    private String commentId,replyUserId;
    /**
     * Row index of the latest like, reply, delete or detail action, used by the callbacks and the
     * activity result.
     */
    private int position;
    private boolean keyboardShown = false;//键盘是否展开
    /**
     * Guards observeKeyboard so only one global layout listener is ever added.
     */
    private boolean keyboardObserved;
    private MomentsComponent component;
    @Inject
    MomentsDetailPresenter presenter;
    private LinearLayoutManager layoutManager;
    private int firstPage = 1;
    /**
     * Next page to request on load-more; begins equal to firstPage and advances in showMoments.
     */
    int page = firstPage;

    @Override
    public MomentsComponent getComponent() {
        // Returns the component built in initInjector, so it is null before that has run.
        return activityComponent();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_moments;
    }

    @Override
    public void initInjector() {
        component = MomentsComponentBuilder.builder()
                .appComponent(getAppComponent())
                .activityModule(getActivityModule())
                .build();
        component.inject(this);
    }

    public MomentsComponent activityComponent(){
        return this.component;
    }

    @Override
    public void initUIAndListener() {
        // Views and the adapter must exist before loadMoments, since the presenter's reply reaches
        // showMoments, which touches the recycler view and empty views.
        ButterKnife.bind(this);
        presenter.attachView(this);
        initViews();
        loadMoments();
    }

    private void initViews(){
        adapter = new MomentsAdapter(this,moments);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setRefreshTime(getTime());
        //不支持下拉刷新
        mRecyclerView.setReFreshEnabled(false);
        mRecyclerView.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 0);
            }

            @Override
            public void onLoadMore() {
                //加载更多
                presenter.loadMoments(page + "");
            }
        });
        comment_btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden first and the keyboard last, whether or not text was sent.
                inputContainer.setVisibility(View.GONE);
                if (commentEditText != null) {
                    if (commentEditText.getText().toString().length() > 0) {
                        // Uses the commentId and replyUserId stored by the last replyToComment
                        // call; empty text only shows a toast.
                        presenter.replyToComment(commentId, commentEditText.getText().toString(), replyUserId);
                    } else {
                        ToastUtils.show(ZhanLeMemontsActivity.this, getString(R.string.tip_comment_empty));
                    }
                }
                hideKeyboard(v.getWindowToken());
            }
        });
        if(dialog_edit_save!=null){
            dialog_edit_save.setVisibility(View.INVISIBLE);
        }
        if(dialog_edit_title!=null){
            dialog_edit_title.setText(R.string.title_moments);
        }
        // Assigned after the click listener is set, which works because a click can only arrive
        // later.
        inputContainer = (RelativeLayout) findViewById(R.id.comment_input_panel);
        commentEditText = (EditText) findViewById(R.id.et_comment);
    }
    /**
     * 加载数据
     */
    private void loadMoments() {
        // Asks for firstPage directly; page is not changed until showMoments receives rows.
        presenter.loadMoments(""+ firstPage);
    }
    @OnClick(R.id.iv_back)
    void back(){
        this.finish();
    }
    /**
     * 好友展乐时刻点赞
     * @param momentId
     * @param position
     */
    public void supportMoment(String momentId,int position) {
        // showSupports later copies the like data onto the row at this stored index.
        presenter.loadSupports(momentId);
        this.position = position;
    }
    /**
     * 回复好友的评论
     * @param name
     * @param commentId
     * @param replyUserId
     * @param position
     */
    public void replyToComment(String name,String commentId,String replyUserId,int position) {
        this.commentId = commentId;
        this.replyUserId = replyUserId;
        this.position = position;
        // The name decides the hint text shown in the input panel.
        showCommentInput(name);
    }
    /**
     * 删除展乐时刻
     * @param momentId
     * @param position
     */
    public void deleteMoment(String momentId,int position){
        // removeMoment later drops the row at this stored index.
        presenter.deleteMoment(momentId);
        this.position = position;
    }
    @Override
    protected void onDestroy() {
        // Detached before the activity is torn down so presenter replies no longer reach this
        // view.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showMoments(List<MomentsBean> mMoments) {
        // The page has arrived, so load-more may ask for the next one.
        mRecyclerView.loadMoreComplete();
        // Pages are appended and the list is never cleared, so rows accumulate across loads.
        moments.addAll(mMoments);
        if (moments.size() > 0) {
            if(mRecyclerView.getAdapter()==null) {
                mRecyclerView.setAdapter(adapter);
            }else {
                adapter.notifyDataSetChanged();
            }
            // Advances whenever the total list is non-empty after a load, not only when this page
            // brought rows.
            page++;
        }
        // Empty-state image and text show only when no moments have been loaded at all.
        if(moments.size()>0){
            iv_empty.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
        }else {
            iv_empty.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showComments(CommentListBean bean) {
        // Writes the returned comments and count onto the row chosen by the last reply action.
        moments.get(position).setComment(bean.getComment());
        moments.get(position).setComment_num(bean.getComment_num());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSupports(SupportListBean bean) {
        moments.get(position).setSupport(bean.getSupport());
        moments.get(position).setSupport_num(bean.getSupport_num());
        moments.get(position).setIs_support(bean.getIs_support());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeMoment() {
        // The index comes from deleteMoment; the row is removed from the shared list before the
        // adapter is told.
        moments.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyDataSetChanged();
    }

    protected void openMoment(MomentsBean bean, int position,boolean isShowMoment) {
        startMomentDetail(bean, position, isShowMoment);
    }

    /**
     * 展乐时刻详情页面
     * @param bean
     * @param position
     * @param isShowMoment
     */
    private void startMomentDetail(MomentsBean bean, int position, boolean isShowMoment) {
        // Stored so onActivityResult can update or remove this row when the detail screen returns
        // with request code 2.
        this.position = position;
        Intent intent = new Intent(this, MomentsDetailActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("UPDATE_ITEM_INFO", bean);
        data.putBoolean("isShowMoment", isShowMoment);
        intent.putExtras(data);
        startActivityForResult(intent, 2);
    }

    protected void showCommentInput(String name) {
        // An empty name means a plain comment; otherwise the hint names the person being replied
        // to.
        if(!"".equals(name)) {
            commentEditText.setHint(" " + getString(R.string.hint_txt_reply) + name);
        } else {
            commentEditText.setHint(" " + getString(R.string.tip_comment_input));
        }
        inputContainer.setVisibility(View.VISIBLE);
        openSoftKeyboard(commentEditText);
        // Called on every opening, but only the first call adds a listener.
        observeKeyboard(mRecyclerView);
        // Clears any earlier draft each time the panel opens.
        commentEditText.setText("");
    }
    public void openUserProfile(String userId) {
        Intent intent = new Intent(this, OtherActivity.class);
        // The profile screen receives the user id under the "uid" key.
        intent.putExtra("uid",userId);
        startActivity(intent);
    }

    protected void observeKeyboard(final View view) {
        // One listener serves every opening of the input, so later calls add none.
        if (keyboardObserved) {
            return;
        }
        keyboardObserved = true;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                // A tall gap between the root bottom and the visible frame is taken as the
                // keyboard. Worked example: root height 1920 and visible bottom 1000 give 920,
                // which is above 1920 / 3 = 640, so the keyboard counts as shown.
                int heightDiff = view.getRootView().getHeight() - r.bottom;
                if (heightDiff > DisplayUtils.getScreenHeight(getActivity()) / 3) {
                    if (!keyboardShown) {
                        // Scrolls only on the change to shown, so the chosen row sits 130dp above
                        // the visible bottom. Later layout passes while the keyboard stays open do
                        // not scroll again.
                        layoutManager.scrollToPositionWithOffset(position + 2, r.bottom - DisplayUtils.dip2px(getActivity(),
                                130));
                        keyboardShown = true;
                    }
                } else {
                    if (keyboardShown) {
                        keyboardShown = false;
                        // When the keyboard goes away the reply panel is hidden too, so the two
                        // stay in step.
                        inputContainer.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Code 0 carries picked picture paths, which are logged and handed to
            // EditMomentsActivity under request code 1. Only codes 0 and 2 are acted on here.
            if (requestCode == 0) {
                ArrayList<String> paths = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
                if (paths != null) {
                    for (int i = 0; i < paths.size(); i++) {
                        LogUtil.debug("path"+ i + ": " + paths.get(i));
                    }
                    Intent intent = new Intent(getActivity(), EditMomentsActivity.class);
                    intent.putStringArrayListExtra("intent_selected_picture",paths);
                    startActivityForResult(intent,1);
                }
            }else if(requestCode == 2) {
                if (data != null) {
                    String cid = data.getStringExtra("cid");
                    // A non-empty cid means the moment was removed on the detail screen. Otherwise
                    // a returned UPDATE_ITEM_INFO bean replaces the row at position.
                    if (!TextUtils.isEmpty(cid)) {
                        moments.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (data.getSerializableExtra("UPDATE_ITEM_INFO") != null) {
                            moments.set(position, (MomentsBean) data.getSerializableExtra("UPDATE_ITEM_INFO"));
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }
}
