/*
 * Shows a notice dialog for a live broadcast opened from a notification and routes the user into
 * the live room. When launched with the notification extra set to 1, it copies the broadcast
 * details from the Intent, and a dialog offers to watch or cancel. Broadcasts whose live type is
 * not 1 open WatchLiveActivity at once. For live type 1 the presenter is asked to load data, and
 * the callbacks entryLiveRoom and updateFollow then lead to a balance error, a pay window or the
 * watch screen.
 */
package com.zennetro.kay.youchat.ui.main.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.NewClientBean;
import com.zennetro.kay.youchat.util.ToastUtils;
import com.zennetro.kay.youchat.injector.HasComponent;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.main.component.MainComponent;
import com.zennetro.kay.youchat.ui.main.component.MainComponentImpl;
import com.zennetro.kay.youchat.ui.main.presenter.MainPresenter;
import com.zennetro.kay.youchat.ui.watch.view.WatchLiveActivity;
import com.zennetro.kay.youchat.widget.CustomDialog;
import com.zennetro.kay.youchat.widget.PriLivePopWindow;

import java.util.List;

import javax.inject.Inject;

public class NoticeActivity extends BaseActivity implements HasComponent<MainComponent>
    , MainViewInterface.MainView {

    public MainComponent mainComponent;
    @BindView(R.id.view_parent) View view_parent;
    private CustomDialog mNoticeDialog;
    private PriLivePopWindow mPriLivePopWindow;
    /**
     * Broadcast details are copied from the launching Intent and passed on to WatchLiveActivity
     * and the pay window. They stay null unless the notification extra is 1.
     */
    private String mRtmpurl;
    private String mChatRoomId;
    private String mAnchorId;
    private String mRowId;
    private String mIconUrl;
    private String mNickName;
    private String mLevel;
    private String mFriend;
    private String mLiveType;
    private String mLiveCost;
    private String mText;

    @Inject MainPresenter mMainPresenter;
    private String mSex;
    private String mCauserie;

    @Override
    public int initContentView() {
        return R.layout.activity_notice;
    }

    @Override
    public void initInjector() {
        // mMainPresenter is null until injectNoticeActivity runs here, so the presenter calls in
        // the other methods depend on this having run.
        mainComponent = MainComponentImpl.builder()
            .appComponent(getAppComponent())
            .activityModule(getActivityModule())
            .build();
        mainComponent.injectNoticeActivity(this);
    }

    @Override
    public MainComponent getComponent() {
        return mainComponent;
    }

    @Override
    public void initUIAndListener() {
        ButterKnife.bind(this);
        mMainPresenter.attachView(null);
        // The default of 0 means an Intent without this extra skips the dialog and every later
        // step.
        if (getIntent().getIntExtra("notification", 0) == 1) {
            mRtmpurl = getIntent().getStringExtra("rtmpurl");
            mChatRoomId = getIntent().getStringExtra("roomid");
            mRowId = getIntent().getStringExtra("id");
            mAnchorId = getIntent().getStringExtra("uid");
            mIconUrl = getIntent().getStringExtra("icon");
            mText = getIntent().getStringExtra("text");
            mNickName = getIntent().getStringExtra("nickname");
            mLevel = getIntent().getStringExtra("level");
            mLiveType = getIntent().getStringExtra("live_type");
            mLiveCost = getIntent().getStringExtra("live_cost");
            // Set to "1" instead of being read from the Intent. It is passed on as the friend
            // value to the pay window and WatchLiveActivity.
            mFriend = "1";
            mSex = getIntent().getStringExtra("sex");
            mCauserie = getIntent().getStringExtra("causerie");
            startNoticeDialog();
        }
    }

    protected void startNoticeDialog() {
        // The dialog is created once and reused if this runs again.
        if (mNoticeDialog == null) {
            mNoticeDialog = new CustomDialog(this, R.layout.view_alertdialog, R.style.dialog_tran);
        }
        mNoticeDialog.show();
        // Not cancelable, so the back key and outside taps cannot close it; only the two buttons
        // do.
        mNoticeDialog.setCancelable(false);
        Button btn_first_check = ((Button) mNoticeDialog.findViewById(R.id.btn_pos));
        Button btn_cancel = ((Button) mNoticeDialog.findViewById(R.id.btn_neg));
        TextView txt_title = ((TextView) mNoticeDialog.findViewById(R.id.txt_title));
        TextView txt_content = ((TextView) mNoticeDialog.findViewById(R.id.txt_msg));
        txt_title.setVisibility(View.GONE);
        txt_content.setText(mText);
        btn_first_check.setText(R.string.btn_txt_look);
        btn_first_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the next step, so the dialog is not left showing when
                // checkPayLive starts another activity or waits on the presenter.
                mNoticeDialog.dismiss();
                checkPayLive();
            }
        });
        btn_cancel.setText(R.string.btn_txt_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNoticeDialog.dismiss();
                finish();
            }
        });
    }

    public void checkPayLive() {
        // A null or any other live type takes the else branch. For "1" nothing opens here; the
        // presenter is given this activity and the row id.
        if ("1".equals(mLiveType)) {
            mMainPresenter.loadFollowList(this, mRowId);
        } else {
            startWatchLiveActivity();
            finish();
        }
    }

    protected void startWatchLiveActivity() {
        Intent intent = new Intent(this, WatchLiveActivity.class);
        // fromNotice marks the start for WatchLiveActivity. The other extras repeat those read in
        // initUIAndListener, with friend taken from mFriend.
        intent.putExtra("fromNotice", true);
        intent.putExtra("rtmpurl", mRtmpurl);
        intent.putExtra("roomid", mChatRoomId);
        intent.putExtra("id", mRowId);
        intent.putExtra("uid", mAnchorId);
        intent.putExtra("icon", mIconUrl);
        intent.putExtra("nickname", mNickName);
        intent.putExtra("level", mLevel);
        intent.putExtra("friend", mFriend);
        intent.putExtra("sex", mSex);
        intent.putExtra("causerie", mCauserie);
        intent.putExtra("live_type", mLiveType);
        intent.putExtra("live_cost", mLiveCost);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        mMainPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showUpdateDialog(NewClientBean bean) {

    }

    @Override
    public void updateFollow() {
        // The pay window built by showPayLiveWindow may be gone when this is called.
        if (mPriLivePopWindow != null) {
            mPriLivePopWindow.refreshFollow();
        }
    }

    @Override
    public void entryLiveRoom(String num) {
        // Any value other than "0" goes straight to the watch screen. For "0", diamonds and cost
        // are parsed as ints, so a null or non-numeric value throws NumberFormatException.
        // Example: diamond "50" and cost "80" gives 50 < 80, so a toast shows and the activity
        // finishes. Diamond "80" passes because equal is not less, and the pay window opens.
        if ("0".equals(num)) {
            // 剩余金币
            int anthoum = Integer.valueOf(mMainPresenter.getUserInfo().getDiamond());
            // 少于
            if (anthoum < Integer.valueOf(mLiveCost)) {
                ToastUtils.show((Context) this, getString(R.string.tip_watch_prilive_error));
                finish();
            } else {
                showPayLiveWindow();
            }
        } else {
            startWatchLiveActivity();
            finish();
        }
    }

    @Override
    public void showFollowList(List<String> data) {

    }

    protected void showPayLiveWindow() {
        PriLivePopWindow.LiveEntryPopupBuilder builder
            = new PriLivePopWindow.LiveEntryPopupBuilder();
        builder.setCost(mLiveCost);
        builder.setFriend(mFriend);
        builder.setIcon(mIconUrl);
        builder.setLevel(mLevel);
        builder.setNickName(mNickName);
        // The window is reused while it exists. onClickClose and onClickEntry set it to null, so
        // the next call builds a new one.
        if (mPriLivePopWindow == null) {
            mPriLivePopWindow = new PriLivePopWindow(this, view_parent);
        }
        mPriLivePopWindow.show(builder);
        mPriLivePopWindow.setListener(new PriLivePopWindow.LiveEntryPopupListener() {
            @Override
            public void onClickFollow(String type) {
                // Passes the activity twice, then the anchor id and the type chosen in the window.
                // The window stays open here, which updateFollow relies on to refresh it.
                mMainPresenter.loadFollowingRooms(NoticeActivity.this
                    , NoticeActivity.this
                    , mAnchorId
                    , type);
            }

            @Override
            public void onClickClose() {
                // Dismissed and cleared before finishing, so updateFollow finds no window
                // afterwards.
                if (mPriLivePopWindow != null) {
                    mPriLivePopWindow.dismiss();
                    mPriLivePopWindow = null;
                }
                finish();
            }

            @Override
            public void onClickEntry() {
                if (mPriLivePopWindow != null) {
                    mPriLivePopWindow.dismiss();
                    mPriLivePopWindow = null;
                }
                startWatchLiveActivity();
                finish();
            }
        });
    }
}
