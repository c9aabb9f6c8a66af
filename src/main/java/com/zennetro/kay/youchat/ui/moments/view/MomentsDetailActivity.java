/*
 * Shows a single moment in full, with a list underneath that switches between its supports and its
 * comments. loadIntentData reads the moment from the intent. setupViews then builds the header and
 * requests the first page, and the presenter answers through showSupports or showComments. Those
 * two callbacks merge each page into the shared lists, update the tab counters and write the
 * results back into momentsBean. Paging state lives in requestType, the page counters, the noMore
 * flags and listMode, and every tab switch resets it. Leaving the screen returns the updated bean
 * as the activity result, and a delete removes the moment and returns its id.
 */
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
 * Implements HasComponent so code running inside this activity can fetch the moments injection
 * component through getComponent.
 */
public class MomentsDetailActivity extends MomentsBaseActivity implements HasComponent, MomentsView {

    /**
     * The moment passed in through the intent. showComments and showSupports overwrite its lists
     * and counts, and back() or onBackPressed return it to the caller.
     */
    private MomentsBean momentsBean;

    /**
     * Read from the "isShowMoment" extra, which defaults to false. When true, the comments tab
     * opens first; otherwise setupViews requests support page 1.
     */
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
        // The built component is kept so getMomentsComponent and getComponent can hand it out.
        // inject fills the presenter field used from here on.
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
        // Binding has to come first, because attachView, setupViews and the list setup below all
        // touch fields that ButterKnife fills.
        ButterKnife.bind(this);
        presenter.attachView(this);
        // Must run before setupViews, which reads the author, text, image and momentId fields that
        // this method fills.
        loadIntentData();
        setupViews();
        // The adapter gets both lists. The callbacks change them in place, call
        // notifyDataSetChanged and use setViewMode to pick which list is drawn.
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
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Once the first visible position passes 1, the header rows have scrolled off, so
                // the stickyBar from the activity layout is shown in their place. Scrolling back
                // hides it.
                if (firstVisibleItem > 1) {
                    stickyBar.setVisibility(View.VISIBLE);
                } else {
                    stickyBar.setVisibility(View.GONE);
                }
            }
        });

        dialog_edit_title.setText(R.string.title_circle_detail);
        dialog_edit_save.setText(R.string.menu_option_delete);
        // Only the author of the moment may delete it
        if (userId != null) {
            // Compares the author's uid with the signed-in user's uid from the presenter. A null
            // author uid also hides the button. INVISIBLE keeps the title bar's layout unchanged.
            if (userId.equals(presenter.getUserInfo().getUid())) {
                dialog_edit_save.setVisibility(View.VISIBLE);
            } else {
                dialog_edit_save.setVisibility(View.INVISIBLE);
            }
        } else {
            dialog_edit_save.setVisibility(View.INVISIBLE);
        }
    }

    protected void loadIntentData() {
        Intent data = getIntent();
        // The "UPDATE_ITEM_INFO" extra must be present, because every following line reads from
        // it.
        momentsBean = (MomentsBean) data.getSerializableExtra("UPDATE_ITEM_INFO");
        userId = momentsBean.getUid();
        momentId = momentsBean.getCid();
        nickname = momentsBean.getNickname();
        avatarUrl = momentsBean.getIcon();
        content = momentsBean.getMsg();
        location = momentsBean.getFrom();
        imageUrl = momentsBean.getImg();
        // Both counts are kept as strings and appended straight onto the tab labels until a server
        // response replaces them.
        commentCount = momentsBean.getComment_num();
        supportCount = momentsBean.getSupport_num();
        showMomentOnOpen = data.getBooleanExtra("isShowMoment", false);
    }

    // Pads the list with an empty footer so short content still fills the visible area
    private void updateFooterHeight(int spaceSize) {
        // Leaves 45dp for the tab header. For example, with a 1200px list, 700px of measured rows
        // and a density of 2, the header takes 90px, and an item count above zero gives a spacer
        // of 410px.
        int headerHeight = DisplayUtils.dip2px(this, 45);
        int spaceHeight = moment_datail_xlistview.getHeight() - measureListHeight() - headerHeight;

        AbsListView.LayoutParams para = (AbsListView.LayoutParams) footerSpacer.getLayoutParams();
        // With no items, or with rows that already reach the list height, the spacer collapses to
        // zero.
        if (spaceSize <= 0 || measureListHeight() >= moment_datail_xlistview.getHeight()) {
            para.height = 0;
        } else {
            para.height = spaceHeight;
        }
        footerSpacer.setLayoutParams(para);
    }

    /**
     * Inflates and measures every row of the main adapter with unspecified specs, so header and
     * footer views are not counted. The cost grows with the number of items, and this runs after
     * every page load.
     */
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
        // Two headers are added, the moment body and the tab row, in that order.
        // getHeaderViewsCount() - 1 is later used to bring the tab row to the top.
        View headerWraper = View.inflate(this, R.layout.stick_header, null);
        moment_datail_xlistview.addHeaderView(headerWraper);
        View stickHeader = View.inflate(this, R.layout.stick_action, null);
        moment_datail_xlistview.addHeaderView(stickHeader);
        footerSpacer = new View(this);
        moment_datail_xlistview.addFooterView(footerSpacer);
        // The height stays 0 until updateFooterHeight sets it.
        AbsListView.LayoutParams para = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0);
        footerSpacer.setLayoutParams(para);

        // Starts at the top. With transcript mode disabled, new data does not scroll the list by
        // itself.
        moment_datail_xlistview.setSelection(0);
        moment_datail_xlistview.setTranscriptMode(XListView.TRANSCRIPT_MODE_DISABLED);
        moment_datail_xlistview.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Loads the next page of whichever list is currently shown
                if (listMode == LIST_MODE_SUPPORT) {
                    if (!noMoreSupports) {
                        // MORE makes the next callback append to the list instead of replacing it.
                        // The page counters already hold the next page number, because each
                        // successful load advances them.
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
                Intent userIntent = new Intent(MomentsDetailActivity.this, OtherActivity.class);
                userIntent.putExtra("uid", userId);
                startActivity(userIntent);
            }
        });
        nameView = (TextView) headerWraper.findViewById(R.id.tv_name);
        locationView = (TextView) headerWraper.findViewById(R.id.tv_location);
        contentView = (TextView) headerWraper.findViewById(R.id.tv_content);
        imageView = (ImageView) headerWraper.findViewById(R.id.iv_img_content);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Previews the bitmap the image view is currently showing, using the helper
                // showPreview.
                showPreview(((BitmapDrawable) imageView.getDrawable()).getBitmap());
            }
        });
        // These views come from the activity layout, not from the list headers.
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
                // Only this tab sets LATEST. The comment tab still gets a replacement, because
                // showCommentTab sets commentPage to 1, and a page of 1 also clears the list in
                // showComments.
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
                // Sending switches to the comments tab and reopens paging, because the new
                // comment arrives as a fresh first page. Empty text leaves the tab as it is.
                inputContainer.setVisibility(View.GONE);
                hideKeyboard(view.getWindowToken());
                if (commentEditText != null) {
                    if (commentEditText.getText().toString().length() > 0) {
                        listMode = LIST_MODE_COMMENT;
                        noMoreComments = false;
                        tv_tab_zan.setTextColor(getResources().getColor(R.color.color_424448));
                        tv_tab_comment.setTextColor(getResources().getColor(R.color.colorMain));
                        iv_tab_zan.setVisibility(View.INVISIBLE);
                        iv_tab_comment.setVisibility(View.VISIBLE);
                        zanTab.setTextColor(getResources().getColor(R.color.color_424448));
                        commentTab.setTextColor(getResources().getColor(R.color.colorMain));
                        zanTabIcon.setVisibility(View.INVISIBLE);
                        commentTabIcon.setVisibility(View.VISIBLE);
                        requestType = REQUEST_TYPE_LATEST;
                        // Sends the text to the reply target last set by setReplyTarget or
                        // clickComment. LATEST makes the resulting showComments replace the list
                        // and scroll back to the tab row.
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
        // Initial labels use the counts from the intent. showComments and showSupports replace
        // them with the server's counts.
        commentTab.setText(getString(R.string.tab_item_comment) + commentCount);
        tv_tab_comment.setText(getString(R.string.tab_item_comment) + commentCount);
        zanTab.setText(getString(R.string.tab_item_zan) + supportCount);
        tv_tab_zan.setText(getString(R.string.tab_item_zan) + supportCount);
    }

    /**
     * Records which comment row, reply id and user the next send targets, then opens the keyboard.
     * An empty name falls back to the generic comment hint.
     */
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
        // Only the first call registers the layout listener. Later calls return at once, but the
        // listener still reads the updated pendingIndex.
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
        // Resetting pendingIndex makes a later keyboard opening scroll to the top of the comments
        // rather than to a stale reply row.
        pendingIndex = 0;

        // Two copies of the tab row exist, the bound tv_tab_* controls and the header's
        // zanTab/commentTab, so every switch restyles both.
        tv_tab_zan.setTextColor(getResources().getColor(R.color.color_424448));
        tv_tab_comment.setTextColor(getResources().getColor(R.color.colorMain));
        iv_tab_zan.setVisibility(View.INVISIBLE);
        iv_tab_comment.setVisibility(View.VISIBLE);

        zanTab.setTextColor(getResources().getColor(R.color.color_424448));
        commentTab.setTextColor(getResources().getColor(R.color.colorMain));
        zanTabIcon.setVisibility(View.INVISIBLE);
        commentTabIcon.setVisibility(View.VISIBLE);

        // Counters are reset after the request is made. If the result arrived synchronously, this
        // reset would undo the page advanced by showComments.
        presenter.loadComments(momentId, "1");
        noMoreComments = false;
        scrollOnLoad = true;
        commentPage = 1;
        listMode = LIST_MODE_COMMENT;
    }

    /**
     * Mirrors showCommentTab for supports. It restyles both tab rows, requests page 1 and then
     * resets the support paging state.
     */
    protected void showZanTab() {
        zanTab.setTextColor(getResources().getColor(R.color.colorMain));
        commentTab.setTextColor(getResources().getColor(R.color.color_424448));
        zanTabIcon.setVisibility(View.VISIBLE);
        commentTabIcon.setVisibility(View.INVISIBLE);

        tv_tab_zan.setTextColor(getResources().getColor(R.color.colorMain));
        tv_tab_comment.setTextColor(getResources().getColor(R.color.color_424448));
        iv_tab_zan.setVisibility(View.VISIBLE);
        iv_tab_comment.setVisibility(View.INVISIBLE);

        presenter.loadSupports(momentId, "1");
        noMoreSupports = false;
        scrollOnLoad = true;
        supportPage = 1;
        listMode = LIST_MODE_SUPPORT;
    }

    public String getAuthorUid() {
        return userId;
    }

    /**
     * The first call adds a layout listener to the root view; it serves every later opening.
     */
    protected void watchKeyboard(final View ll_root, final View list) {
        if (keyboardWatched) {
            return;
        }
        keyboardWatched = true;
        final View rootView = ll_root;

        ViewTreeObserver observer = rootView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // heightDifference is the full root height minus the bottom of the visible frame.
                // For example, on a 1920px screen with the keyboard covering up to r.bottom =
                // 1000, the difference is 920. That is more than 640, a third of the height, so
                // the keyboard counts as shown.
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference > DisplayUtils.getScreenHeight(getActivity()) / 3) { // keyboard probably just became visible
                    // keyboardShown is true while the keyboard is up. Repeated layout passes
                    // therefore show the panel and scroll only once, and hide it once when the
                    // keyboard goes down.
                    if (!keyboardShown) {
                        inputContainer.setVisibility(View.VISIBLE);
                        // pendingIndex is shifted by 2, the number of header views setupViews
                        // adds.
                        moment_datail_xlistview.setSelection(pendingIndex + 2); //show reply target
                        // scrollListBy exists only from API 19, so older devices get the
                        // setSelection jump without the extra 100dp scroll.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            moment_datail_xlistview.scrollListBy(DisplayUtils.dip2px(MomentsDetailActivity.this, 100)); //scroll above keyboard
                        }
                        keyboardShown = true;
                    }
                } else if (keyboardShown) {
                    keyboardShown = false;
                    inputContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.iv_btn_zan)
    void clickZan() {
        requestType = REQUEST_TYPE_LATEST;
        // Uses the one-argument loadSupports rather than the paged form. LATEST makes the next
        // showSupports replace the support list.
        presenter.loadSupports(momentId);
        // Reopens support paging so the refreshed list can load further pages, and shows the
        // supports tab that the refreshed list fills.
        noMoreSupports = false;
        listMode = LIST_MODE_SUPPORT;
        zanTab.setTextColor(getResources().getColor(R.color.colorMain));
        commentTab.setTextColor(getResources().getColor(R.color.color_424448));
        zanTabIcon.setVisibility(View.VISIBLE);
        commentTabIcon.setVisibility(View.INVISIBLE);
        tv_tab_zan.setTextColor(getResources().getColor(R.color.colorMain));
        tv_tab_comment.setTextColor(getResources().getColor(R.color.color_424448));
        iv_tab_zan.setVisibility(View.VISIBLE);
        iv_tab_comment.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tv_btn_comment)
    void clickComment() {
        // Replying to the moment itself: the target id is the moment's id and the target user is
        // its author. pendingIndex is left unchanged.
        replyToId = momentId;
        replyToUid = userId;
        commentEditText.setText("");
        commentEditText.setHint(" " + getString(R.string.tip_comment_input));

        openSoftKeyboard(commentEditText);
        watchKeyboard(ll_root, moment_datail_xlistview);
    }

    @OnClick(R.id.dialog_edit_save)
    void delete() {
        // A yes/no confirmation. Only the positive button goes on to deleteMoment. The negative
        // button, or cancelling, just closes the dialog.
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
        // The bus event carries the moment as Gson JSON, and only after a callback has run. The
        // activity result always carries the bean, changed or not.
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
        // The presenter reports success through removeMoment.
        presenter.deleteMoment(momentId);
    }

    @Override
    public void showMoments(List<MomentsBean> data) {
    }

    @Override
    public void showComments(CommentListBean data) {
        // Any comment response counts as a change, even one that returns the same data.
        dataChanged = true;
        // View mode 2 renders comment rows; showSupports uses 1 for supports.
        adapter.setViewMode(2);
        // An empty page stops onLoadMore from asking for more comments. A non-empty page allows
        // paging again.
        if (data.getComment().size() > 0) {
            noMoreComments = false;
        } else {
            noMoreComments = true;
        }
        if (data.getComment().size() > 0) {
            // For example, on a MORE load with commentPage at 2 and ten rows returned, the rows
            // are appended and the counter becomes 3. On a LATEST load the list is cleared and the
            // counter goes to 1, then to 2.
            if (requestType == REQUEST_TYPE_LATEST || commentPage == 1) {
                comments.clear();
                commentPage = 1;
            }
            comments.addAll(data.getComment());
            // The empty placeholder had replaced the real adapter, so it is put back and the tab
            // row is scrolled to the top.
            if (emptyShown) {
                moment_datail_xlistview.setAdapter(adapter);
                moment_datail_xlistview.setSelection(moment_datail_xlistview.getHeaderViewsCount() - 1);
                emptyShown = false;
            }
            commentPage++;
        }
        // The one EmptyAdapter is shared by both tabs, so its tip text is set each time it is
        // used.
        if (comments.size() <= 0) {
            if (!emptyShown) {
                if (emptyAdapter == null) {
                    emptyAdapter = new EmptyAdapter(getActivity(), getString(R.string.tip_empty_comment));
                } else {
                    emptyAdapter.setTip(getString(R.string.tip_empty_comment));
                }
                moment_datail_xlistview.setAdapter(emptyAdapter);
                // scrollOnLoad is false until the first tab switch, so the empty state shown at
                // startup keeps the list at the top.
                if (scrollOnLoad) {
                    moment_datail_xlistview.setSelection(moment_datail_xlistview.getHeaderViewsCount() - 1);
                }
                emptyShown = true;
            } else {
                emptyAdapter.setTip(getString(R.string.tip_empty_comment));
            }
            // With nothing shown, the next load starts again from page 1.
            commentPage = 1;
        }
        adapter.notifyDataSetChanged();
        // Passes the item count. Zero collapses the spacer even while the empty placeholder is
        // showing.
        updateFooterHeight(comments.size());
        if (requestType == REQUEST_TYPE_LATEST) {
            moment_datail_xlistview.setSelection(moment_datail_xlistview.getHeaderViewsCount() - 1);
        }

        commentTab.setText(getString(R.string.tab_item_comment) + data.getComment_num());
        tv_tab_comment.setText(getString(R.string.tab_item_comment) + data.getComment_num());

        // Keeps the bean in step with the screen, so back() and onBackPressed return these lists
        // and the server's count.
        momentsBean.setComment(comments);
        momentsBean.setComment_num(data.getComment_num());
    }

    @Override
    public void showSupports(SupportListBean data) {
        dataChanged = true;
        adapter.setViewMode(1);
        if (data.getSupport().size() > 0) {
            noMoreSupports = false;
        } else {
            noMoreSupports = true;
        }
        // Appending to an empty string turns the flag into text, so "1" matches whether the field
        // is numeric or a string. A match marks the support button as selected.
        if ("1".equals(data.getIs_support() + "")) {
            iv_btn_zan.setSelected(true);
        } else {
            iv_btn_zan.setSelected(false);
        }
        if (data.getSupport().size() > 0) {
            // As for comments, a fresh load or first page replaces the list. The counter goes back
            // to 1 and is advanced to 2 below.
            if (requestType == REQUEST_TYPE_LATEST || supportPage == 1) {
                supports.clear();
                supportPage = 1;
            }
            supports.addAll(data.getSupport());
            if (emptyShown) {
                // As in showComments, the real adapter goes back in place of the placeholder once
                // supports exist.
                moment_datail_xlistview.setAdapter(adapter);
                moment_datail_xlistview.setSelection(moment_datail_xlistview.getHeaderViewsCount() - 1);
                emptyShown = false;
            }
            supportPage++;
        } else if (requestType == REQUEST_TYPE_LATEST || supportPage == 1) {
            // A fresh load with no supports left, as after removing the only one, empties the list
            supports.clear();
        }
        if (supports.size() <= 0) {
            if (!emptyShown) {
                if (emptyAdapter == null) {
                    emptyAdapter = new EmptyAdapter(getActivity(), getString(R.string.tip_empty_zan));
                } else {
                    emptyAdapter.setTip(getString(R.string.tip_empty_zan));
                }
                moment_datail_xlistview.setAdapter(emptyAdapter);
                if (scrollOnLoad) {
                    moment_datail_xlistview.setSelection(moment_datail_xlistview.getHeaderViewsCount() - 1);
                }
                emptyShown = true;
            } else {
                emptyAdapter.setTip(getString(R.string.tip_empty_zan));
            }
            supportPage = 1;
        }
        // Like showComments, it finishes by refreshing the adapter, resizing the spacer and then
        // the counters, and writes the support state into momentsBean.
        adapter.notifyDataSetChanged();
        updateFooterHeight(supports.size());

        zanTab.setText(getString(R.string.tab_item_zan) + data.getSupport_num());
        tv_tab_zan.setText(getString(R.string.tab_item_zan) + data.getSupport_num());

        momentsBean.setSupport(supports);
        momentsBean.setSupport_num(data.getSupport_num());
        momentsBean.setIs_support(data.getIs_support());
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

    /**
     * The main adapter, created in initUIAndListener. It stays the source for measureListHeight
     * even while emptyAdapter is set on the list.
     */
    private MomentDetailAdapter adapter;

    /**
     * Created on first use, then shared by both tabs with its tip text swapped.
     */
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

    /**
     * These tab controls come from the activity layout and mirror zanTab and commentTab from the
     * list header. They get the same text and colours.
     */
    @BindView(R.id.tv_tab_zan)
    Button tv_tab_zan;

    @BindView(R.id.tv_tab_comment)
    Button tv_tab_comment;

    /**
     * An empty footer whose height updateFooterHeight adjusts so that short lists fill the view.
     */
    private View footerSpacer;
    private ImageView avatarView;
    private TextView nameView;
    private TextView locationView;
    private TextView contentView;
    private ImageView imageView;
    /**
     * The fixed tab bar shown while the header tab row is scrolled off.
     */
    private LinearLayout stickyBar;

    private Button zanTab;
    private Button commentTab;
    private ImageView zanTabIcon;
    private ImageView commentTabIcon;

    /**
     * Set by any comments or supports response. It decides whether leaving posts an update event.
     */
    private boolean dataChanged;
    /**
     * Makes watchKeyboard register its layout listener only once per activity.
     */
    private boolean keyboardWatched;
    /**
     * True while emptyAdapter, not the main adapter, is set on the list.
     */
    private boolean emptyShown;
    /**
     * Controls whether a switch to the empty placeholder scrolls the tab row to the top.
     */
    private boolean scrollOnLoad;
    /**
     * These flags are set when a page comes back empty. onLoadMore skips requests for that list
     * until a tab switch, a send or clickZan clears them.
     */
    private boolean noMoreComments;
    private boolean noMoreSupports;
    /**
     * The user and item id the next sent comment replies to, set by setReplyTarget or
     * clickComment.
     */
    private String replyToUid;

    private String replyToId;
    /**
     * Counts from the intent, as strings, used only for the first tab labels.
     */
    private String commentCount;
    private String supportCount;

    private List<CommentBean> comments = new ArrayList<CommentBean>();
    private List<SupportBean> supports = new ArrayList<SupportBean>();
    /**
     * LATEST or MORE, as last set. The callbacks read it to decide between replacing and
     * appending.
     */
    private int requestType = REQUEST_TYPE_LATEST;
    /**
     * The next page to request for each list. A value of 1 also makes the callbacks replace the
     * list instead of appending to it.
     */
    private int supportPage = 1;
    private int commentPage = 1;
    /**
     * Which list onLoadMore pages. It starts on supports, matching the first request in setupViews
     * unless the comments tab opens first.
     */
    private int listMode = LIST_MODE_SUPPORT;

    /**
     * Arbitrary distinct markers. Only equality with requestType matters.
     */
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
        // Sends the same result as back(), so the system back key and the title-bar back button
        // report changes in the same way.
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
        super.onBackPressed();
    }

    /**
     * Opens the profile screen for any uid, the same way the header avatar opens the author's
     * profile.
     */
    public void openUserProfile(String uid) {
        Intent userIntent = new Intent(this, OtherActivity.class);
        userIntent.putExtra("uid", uid);
        startActivity(userIntent);
    }
}
