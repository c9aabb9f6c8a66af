package com.zennetro.kay.youchat.ui.moments.view;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhanshow.library.bus.RxBusHelper;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.momoents.CommentBean;
import com.zennetro.kay.youchat.bean.momoents.CommentListBean;
import com.zennetro.kay.youchat.bean.momoents.MomentsBean;
import com.zennetro.kay.youchat.bean.momoents.SupportBean;
import com.zennetro.kay.youchat.bean.momoents.SupportListBean;
import com.zennetro.kay.youchat.injector.HasComponent;
import com.zennetro.kay.youchat.thirdplatform.json.JsonManager;
import com.zennetro.kay.youchat.ui.moments.injection.MomentsComponent;
import com.zennetro.kay.youchat.ui.moments.injection.MomentsComponentBuilder;
import com.zennetro.kay.youchat.ui.moments.presenter.MomentsDetailPresenter;
import com.zennetro.kay.youchat.ui.other.view.OtherActivity;
import com.zennetro.kay.youchat.utils.DisplayUtils;
import com.zennetro.kay.youchat.utils.LocationFormatter;
import com.zennetro.kay.youchat.util.ToastUtils;
import com.zennetro.kay.youchat.widget.CustomDialog;
import com.zennetro.kay.youchat.widget.XListView;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Detail screen for one moment. It shows a supports (zan) tab and a comments tab in one list,
 * pages each tab on demand, and sends comments and replies. Only the author can delete the moment.
 */
public class MomentsDetailActivity extends MomentsBaseActivity implements HasComponent, MomentsView {

    private MomentsBean momentsBean;

    private boolean showMomentOnOpen;

    private String momentId;

    private String userId;

    private String nickname;

    private String avatarUrl;

    private String content;

    private String location;

    private String imageUrl;

    @Override
    public int initContentView() {
        return R.layout.activity_moments_details;
    }

    @Override
    public void initInjector() {
        component = MomentsComponentBuilder.builder()
                .appComponent(getAppComponent())
                .activityModule(getActivityModule())
                .build();
        component.inject(this);
    }

    public MomentsComponent getMomentsComponent() {
        return component;
    }

    @Override
    public void initUIAndListener() {
        ButterKnife.bind(this);
        presenter.attachView(this);
        loadIntentData();
        setupViews();
        // The adapter holds these same list objects, so later loads must clear and refill comments
        // and supports in place rather than assign new lists.
        adapter = new MomentDetailAdapter(this, comments, supports);
        moment_datail_xlistview.setAdapter(adapter);
        moment_datail_xlistview.setPullRefreshEnable(false);
        moment_datail_xlistview.setPullLoadEnable(false);
        moment_datail_xlistview.setAutoLoadEnable(true);
        moment_datail_xlistview.setFooterDividersEnabled(false);
        moment_datail_xlistview.setHeaderDividersEnabled(false);
        moment_datail_xlistview.setFocusable(false);
        moment_datail_xlistview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // The fixed copy of the tabs appears once the first visible position passes 1.
                // This threshold depends on the two header views added in setupViews, so adding or
                // removing a header shifts it.
                stickyBar.setVisibility(i > 1 ? View.VISIBLE : View.GONE);
            }
        });

        dialog_edit_title.setText(R.string.title_circle_detail);
        dialog_edit_save.setText(R.string.menu_option_delete);
        dialog_edit_save.setVisibility(userId != null && userId.equals(presenter.getUserInfo().getUid()) ? View.VISIBLE : View.INVISIBLE);
    }

    protected void loadIntentData() {
        Intent data = getIntent();
        momentsBean = (MomentsBean) data.getSerializableExtra("UPDATE_ITEM_INFO");
        userId = momentsBean.getUid();
        momentId = momentsBean.getCid();
        nickname = momentsBean.getNickname();
        avatarUrl = momentsBean.getIcon();
        content = momentsBean.getMsg();
        location = momentsBean.getFrom();
        imageUrl = momentsBean.getImg();
        commentCount = momentsBean.getComment_num();
        supportCount = momentsBean.getSupport_num();
        showMomentOnOpen = data.getBooleanExtra("isShowMoment", false);
    }

    // Pads the list with an empty footer so short content still fills the visible area
    private void updateFooterHeight(int spaceSize) {
        int headerHeight = DisplayUtils.dip2px(this, 45);
        int spaceHeight = moment_datail_xlistview.getHeight() - measureListHeight() - headerHeight;

        AbsListView.LayoutParams para = (AbsListView.LayoutParams) footerSpacer.getLayoutParams();
        if (spaceSize <= 0 || measureListHeight() >= moment_datail_xlistview.getHeight()) {
            para.height = 0;
        } else {
            para.height = spaceHeight;
        }
        footerSpacer.setLayoutParams(para);
    }

    private int measureListHeight() {
        int totalHeight = 0;
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, moment_datail_xlistview);
                listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                totalHeight += listItem.getMeasuredHeight();
            }
        }
        return totalHeight;
    }

    protected void setupViews() {
        View headerWraper = View.inflate(this, R.layout.stick_header, null);
        moment_datail_xlistview.addHeaderView(headerWraper);
        View stickHeader = View.inflate(this, R.layout.stick_action, null);
        moment_datail_xlistview.addHeaderView(stickHeader);
        footerSpacer = new View(this);
        moment_datail_xlistview.addFooterView(footerSpacer);
        AbsListView.LayoutParams para = new AbsListView.LayoutParams(-1, 0);
        footerSpacer.setLayoutParams(para);

        moment_datail_xlistview.setSelection(0);
        moment_datail_xlistview.setTranscriptMode(XListView.TRANSCRIPT_MODE_DISABLED);
        moment_datail_xlistview.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                if (listMode == LIST_MODE_SUPPORT) {
                    if (!noMoreSupports) {
                        requestType = REQUEST_TYPE_MORE;
                        presenter.loadSupports(momentId, supportPage + "");
                    }
                } else {
                    if (!noMoreComments) {
                        requestType = REQUEST_TYPE_MORE;
                        presenter.loadComments(momentId, commentPage + "");
                    }
                }
            }
        });

        avatarView = (ImageView) headerWraper.findViewById(R.id.iv_head);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserProfile(userId);
            }
        });
        nameView = (TextView) headerWraper.findViewById(R.id.tv_name);
        locationView = (TextView) headerWraper.findViewById(R.id.tv_location);
        contentView = (TextView) headerWraper.findViewById(R.id.tv_content);
        imageView = (ImageView) headerWraper.findViewById(R.id.iv_img_content);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPreview(((BitmapDrawable) imageView.getDrawable()).getBitmap());
            }
        });
        stickyBar = (LinearLayout) findViewById(R.id.invis);
        inputContainer = (RelativeLayout) findViewById(R.id.comment_input_panel);
        commentEditText = (EditText) findViewById(R.id.et_comment);
        nameView.setText(nickname);
        GlideImageLoader.loadImage(this, avatarUrl, avatarView);
        if (!TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }
        locationView.setText(LocationFormatter.format(this, location));
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            GlideImageLoader.loadHallImage(this, imageUrl, imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }

        zanTab = (Button) stickHeader.findViewById(R.id.tv_tab_zan);
        zanTabIcon = (ImageView) stickHeader.findViewById(R.id.iv_tab_zan);
        zanTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestType = REQUEST_TYPE_LATEST;
                showZanTab();
            }
        });
        commentTab = (Button) stickHeader.findViewById(R.id.tv_tab_comment);
        commentTabIcon = (ImageView) stickHeader.findViewById(R.id.iv_tab_comment);
        commentTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCommentTab();
            }
        });
        comment_btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputContainer.setVisibility(View.GONE);
                hideKeyboard(view.getWindowToken());
                listMode = LIST_MODE_COMMENT;
                noMoreComments = false;
                if (commentEditText != null) {
                    if (commentEditText.getText().toString().length() > 0) {
                        requestType = REQUEST_TYPE_LATEST;
                        presenter.replyToComment(replyToId, commentEditText.getText().toString(), replyToUid);
                    } else {
                        ToastUtils.show(MomentsDetailActivity.this, getString(R.string.tip_comment_empty));
                    }
                }
            }
        });
        if (showMomentOnOpen) {
            showCommentTab();
        } else {
            presenter.loadSupports(momentId, "1");
        }
        commentTab.setText(getString(R.string.tab_item_comment) + commentCount);
        tv_tab_comment.setText(getString(R.string.tab_item_comment) + commentCount);
        zanTab.setText(getString(R.string.tab_item_zan) + supportCount);
        tv_tab_zan.setText(getString(R.string.tab_item_zan) + supportCount);
    }

    public void setReplyTarget(int index, String replyId, String toUserId, String name) {
        pendingIndex = index;
        replyToId = replyId;
        replyToUid = toUserId;
        commentEditText.setText("");
        if (!"".equals(name)) {
            commentEditText.setHint(" " + getString(R.string.hint_txt_reply) + name);
        } else {
            commentEditText.setHint(" " + getString(R.string.tip_comment_input));
        }

        openSoftKeyboard(commentEditText);
        watchKeyboard(ll_root, moment_datail_xlistview);
    }

    @OnClick(R.id.ll_btm_zan)
    void zan() {
        showZanTab();
    }

    @OnClick(R.id.ll_btm_comment)
    void comment() {
        showCommentTab();
    }

    protected void showCommentTab() {
        pendingIndex = 0;
        markTab(true);

        // Counters are reset after the request is made. If the result arrived synchronously, this
        // reset would undo the page advanced by showComments.
        presenter.loadComments(momentId, "1");
        noMoreComments = false;
        scrollOnLoad = true;
        commentPage = 1;
        listMode = LIST_MODE_COMMENT;
    }

    protected void showZanTab() {
        markTab(false);

        presenter.loadSupports(momentId, "1");
        noMoreSupports = false;
        scrollOnLoad = true;
        supportPage = 1;
        listMode = LIST_MODE_SUPPORT;
    }

    // The tabs exist twice: the bound tv_tab_* views and the header copies found in setupViews.
    private void markTab(boolean comment) {
        int main = getResources().getColor(R.color.colorMain), grey = getResources().getColor(R.color.color_424448);
        int zanIcon = comment ? View.INVISIBLE : View.VISIBLE, commentIcon = comment ? View.VISIBLE : View.INVISIBLE;
        tv_tab_zan.setTextColor(comment ? grey : main);
        zanTab.setTextColor(comment ? grey : main);
        tv_tab_comment.setTextColor(comment ? main : grey);
        commentTab.setTextColor(comment ? main : grey);
        iv_tab_zan.setVisibility(zanIcon);
        zanTabIcon.setVisibility(zanIcon);
        iv_tab_comment.setVisibility(commentIcon);
        commentTabIcon.setVisibility(commentIcon);
    }

    public String getUid2() {
        return userId;
    }

    protected void watchKeyboard(final View ll_root, final View list) {
        final View rootView = ll_root;

        ViewTreeObserver observer = rootView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference > DisplayUtils.getScreenHeight(getActivity()) / 3) { // keyboard probably just became visible
                    if (!keyboardClosing) {
                        inputContainer.setVisibility(View.VISIBLE);
                        // The + 2 skips the two header views added in setupViews.
                        moment_datail_xlistview.setSelection(pendingIndex + 2); //show reply target
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            moment_datail_xlistview.scrollListBy(DisplayUtils.dip2px(MomentsDetailActivity.this, 100)); //scroll above keyboard
                        }
                        keyboardClosing = true;
                    }
                } else if (keyboardClosing) {
                    keyboardClosing = false;
                    inputContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.iv_btn_zan)
    void clickZan() {
        requestType = REQUEST_TYPE_LATEST;
        presenter.loadSupports(momentId);
        noMoreSupports = false;
    }

    @OnClick(R.id.tv_btn_comment)
    void clickComment() {
        replyToId = momentId;
        replyToUid = userId;
        commentEditText.setText("");
        commentEditText.setHint(" " + getString(R.string.tip_comment_input));

        openSoftKeyboard(commentEditText);
        watchKeyboard(ll_root, moment_datail_xlistview);
    }

    @OnClick(R.id.dialog_edit_save)
    void delete() {
        final CustomDialog dialog = new CustomDialog(this, R.layout.view_alertdialog, R.style.dialog_tran);
        dialog.show();
        dialog.setCancelable(true);

        Button btnPos = (Button) dialog.findViewById(R.id.btn_pos);
        Button btnNeg = (Button) dialog.findViewById(R.id.btn_neg);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_title);
        TextView txtMsg = (TextView) dialog.findViewById(R.id.txt_msg);

        txtTitle.setText(R.string.tip_tip);
        txtMsg.setText(R.string.tip_delete_circle);

        btnPos.setText(R.string.btn_txt_confirm);
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                deleteMoment();
            }
        });

        btnNeg.setText(R.string.btn_txt_cancel);
        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.dialog_edit_back)
    void back() {
        if (dataChanged) {
            String json = JsonManager.getInstance().getGson().toJson(momentsBean);
            RxBusHelper.getInstance().post("update_circle_item", ""+json);
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("UPDATE_ITEM_INFO", momentsBean);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    protected void deleteMoment() {
        presenter.deleteMoment(momentId);
    }

    @Override
    public void showMoments(List<MomentsBean> data) {
    }

    @Override
    public void showComments(CommentListBean data) {
        dataChanged = true;
        adapter.setViewMode(2);
        noMoreComments = data.getComment().size() <= 0;
        if (data.getComment().size() > 0) {
            if (requestType == REQUEST_TYPE_LATEST || commentPage == 1) {
                comments.clear();
                commentPage = 1;
            }
            comments.addAll(data.getComment());
            showList();
            commentPage++;
        }
        if (comments.size() <= 0) {
            showEmpty(R.string.tip_empty_comment);
            commentPage = 1;
        }
        adapter.notifyDataSetChanged();
        updateFooterHeight(comments.size());
        if (requestType == REQUEST_TYPE_LATEST) {
            moment_datail_xlistview.setSelection(moment_datail_xlistview.getHeaderViewsCount() - 1);
        }

        commentTab.setText(getString(R.string.tab_item_comment) + data.getComment_num());
        tv_tab_comment.setText(getString(R.string.tab_item_comment) + data.getComment_num());

        momentsBean.setComment(comments);
        momentsBean.setComment_num(data.getComment_num());
    }

    @Override
    public void showSupports(SupportListBean data) {
        dataChanged = true;
        adapter.setViewMode(1);
        noMoreSupports = data.getSupport().size() <= 0;
        iv_btn_zan.setSelected("1".equals(data.getIs_support() + ""));
        if (data.getSupport().size() > 0) {
            if (requestType == REQUEST_TYPE_LATEST || supportPage == 1) {
                supports.clear();
            }
            supports.addAll(data.getSupport());
            showList();
            supportPage++;
        }
        if (supports.size() <= 0) {
            showEmpty(R.string.tip_empty_zan);
            supportPage = 1;
        }
        adapter.notifyDataSetChanged();
        updateFooterHeight(supports.size());

        zanTab.setText(getString(R.string.tab_item_zan) + data.getSupport_num());
        tv_tab_zan.setText(getString(R.string.tab_item_zan) + data.getSupport_num());

        momentsBean.setSupport(supports);
        momentsBean.setSupport_num(data.getSupport_num());
        momentsBean.setIs_support(data.getIs_support());
    }

    private void showList() {
        if (emptyShown) {
            moment_datail_xlistview.setAdapter(adapter);
            moment_datail_xlistview.setSelection(moment_datail_xlistview.getHeaderViewsCount() - 1);
            emptyShown = false;
        }
    }

    private void showEmpty(int tip) {
        if (emptyAdapter == null) {
            emptyAdapter = new EmptyAdapter(getActivity(), getString(tip));
        } else {
            emptyAdapter.setTip(getString(tip));
        }
        if (!emptyShown) {
            moment_datail_xlistview.setAdapter(emptyAdapter);
            if (scrollOnLoad) {
                moment_datail_xlistview.setSelection(moment_datail_xlistview.getHeaderViewsCount() - 1);
            }
            emptyShown = true;
        }
    }

    @Override
    public void removeMoment() {
        Intent result = new Intent();
        result.putExtra("cid", momentId);
        setResult(RESULT_OK, result);
        finish();
        RxBusHelper.getInstance().post("delete_circle_item", "");
    }

    private MomentsComponent component;

    private MomentDetailAdapter adapter;

    private EmptyAdapter emptyAdapter;

    @Inject
    MomentsDetailPresenter presenter;

    @BindView(R.id.moment_datail_xlistview)
    XListView moment_datail_xlistview;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.iv_btn_zan)
    ImageView iv_btn_zan;

    @BindView(R.id.dialog_edit_back)
    ImageView dialog_edit_back;

    @BindView(R.id.dialog_edit_save)
    TextView dialog_edit_save;

    @BindView(R.id.dialog_edit_title)
    TextView dialog_edit_title;

    @BindView(R.id.comment_btn_send)
    Button comment_btn_send;

    @BindView(R.id.ll_btm_zan)
    LinearLayout ll_btm_zan;

    @BindView(R.id.ll_btm_comment)
    LinearLayout ll_btm_comment;

    @BindView(R.id.iv_tab_zan)
    ImageView iv_tab_zan;

    @BindView(R.id.iv_tab_comment)
    ImageView iv_tab_comment;

    @BindView(R.id.tv_tab_zan)
    Button tv_tab_zan;

    @BindView(R.id.tv_tab_comment)
    Button tv_tab_comment;

    private View footerSpacer;
    private ImageView avatarView;
    private TextView nameView;
    private TextView locationView;
    private TextView contentView;
    private ImageView imageView;
    private LinearLayout stickyBar;

    private Button zanTab;
    private Button commentTab;
    private ImageView zanTabIcon;
    private ImageView commentTabIcon;

    private boolean dataChanged;
    private boolean emptyShown;
    private boolean scrollOnLoad;
    private boolean noMoreComments;
    private boolean noMoreSupports;
    private String replyToUid;

    private String replyToId;
    private String commentCount;
    private String supportCount;

    private List<CommentBean> comments = new ArrayList<CommentBean>();
    private List<SupportBean> supports = new ArrayList<SupportBean>();
    private int requestType = REQUEST_TYPE_LATEST;
    private int supportPage = 1;
    private int commentPage = 1;
    private int listMode = LIST_MODE_SUPPORT;

    private static final int REQUEST_TYPE_MORE = 12;
    private static final int REQUEST_TYPE_LATEST = 13;

    private static final int LIST_MODE_COMMENT = 1;
    private static final int LIST_MODE_SUPPORT = 0;

    @Override
    public Object getComponent() {
        return getMomentsComponent();
    }

    @Override
    public void onBackPressed() {
        back();
        super.onBackPressed();
    }

    public void openUserProfile(String uid) {
        Intent userIntent = new Intent(this, OtherActivity.class);
        userIntent.putExtra("uid", uid);
        startActivity(userIntent);
    }
}
