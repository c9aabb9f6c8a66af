/*
 * Runs the broadcaster's side of a live room. initUIAndListener opens a start dialog where the
 * host sets a title, an optional private cost and share targets; the start button asks the
 * presenter to create the room, and onLiveRoomCreated stores the room ids and calls
 * initLiveViewPager, which builds the two pages and calls initChatList to start the push stream
 * and enter the chat room. Incoming chat-room messages go through showChatRoomMessage, which sends
 * each type to a handler that updates the bill counter, online list, gift animations or danmaku,
 * and then appends it to the chat list. The nested AnchorHandler runs delayed UI steps keyed by
 * message codes 2, 3, 4, 5 and 10. Lifecycle callbacks pause streaming and notify the room when
 * the app goes to the background, and restore both on return.
 */
package com.zennetro.kay.youchat.ui.anchor.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;
import com.yunxin.uikit.attachment.balance.BalanceAttachment;
import com.yunxin.uikit.attachment.chat.ChatAttachment;
import com.yunxin.uikit.attachment.gift.GiftAttachment;
import com.yunxin.uikit.attachment.live.LiveStatusAttachment;
import com.yunxin.uikit.attachment.trumpet.TrumpetAttachment;
import com.yunxin.uikit.attachment.welcome.WelcomeAttachment;
import com.zhanshow.library.TextFilter;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.ActivityListBean;
import com.zennetro.kay.youchat.bean.AdminMsg;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.bean.anchor.LiveFinishBean;
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.bean.main.CreateLiveRoomData;
import com.zennetro.kay.youchat.bean.main.LiveRoomStatus;
import com.zennetro.kay.youchat.injector.HasComponent;
import com.zennetro.kay.youchat.thirdplatform.StringResolver;
import com.zennetro.kay.youchat.thirdplatform.report.CrashReporter;
import com.zennetro.kay.youchat.thirdplatform.unicorn.UnicornManager;
import com.zennetro.kay.youchat.ui.anchor.component.AnchorComponent;
import com.zennetro.kay.youchat.ui.anchor.component.DaggerAnchorComponent;
import com.zennetro.kay.youchat.ui.anchor.presenter.AnchorPresenter;
import com.zennetro.kay.youchat.ui.music.SearchMusicActivity;
import com.zennetro.kay.youchat.ui.share.view.ShareActivity;
import com.zennetro.kay.youchat.ui.watch.view.LiveBaseActivity;
import com.zennetro.kay.youchat.ui.watch.view.WatchGalleryAdapter;
import com.zennetro.kay.youchat.utils.ActivityHelper;
import com.zennetro.kay.youchat.utils.DebugFlags;
import com.zennetro.kay.youchat.utils.DisplayUtils;
import com.zennetro.kay.youchat.util.LogUtil;
import com.zennetro.kay.youchat.utils.LrcParser;
import com.zennetro.kay.youchat.util.NoDoubleClickListener;
import com.zennetro.kay.youchat.utils.PreferenceUtils;
import com.zennetro.kay.youchat.util.ToastUtils;
import com.zennetro.kay.youchat.widget.CommonDialog;
import com.zennetro.kay.youchat.widget.CustomDialog;
import com.zennetro.kay.youchat.widget.LyricView;
import com.zennetro.kay.youchat.widget.XBubbleView;
import com.zennetro.kay.youchat.widget.gift.GiftAnimationView;
import com.zennetro.kay.youchat.widget.gift.GiftEvent;
import com.zennetro.kay.youchat.widget.gift.GiftHelper;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;
import com.zennetro.kay.youchat.widget.transform.AnchorAvatarTransform;
import com.zennetro.kay.youchat.widget.live.DanmakuItem;
import com.zennetro.kay.youchat.widget.live.DanmakuManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import rx.Observable;
import rx.Subscriber;

public class AnchorActivity extends LiveBaseActivity
        implements HasComponent, AnchorView {

    /**
     * Caps the chat list: appendChatMessage trims once the size goes past this value, and
     * showChatRoomMessage adds at most this many rows for one multi-gift message.
     */
    private static final int MAX_CHAT_MESSAGES = 50;

    private CustomDialog startDialog;
    private SharedPreferences sharedPrefs;
    /**
     * Created in initUIAndListener before showStartDialog runs, because that dialog posts message
     * 3 at once; releaseResources detaches it from the activity so late messages do nothing.
     */
    private AnchorHandler handler;
    private EditText titleEdit;
    CustomDialog alertDialog;
    /**
     * One Timer pushes the music position into the lyric view once a second. It is cancelled and
     * nulled on pause, on stop, on a new song and on destroy, and startLyricProgress creates a new
     * one only when the field is null.
     */
    private Timer lyricTimer;
    private PopupWindow morePopupWindow;

    @BindView(R.id.cl_preview)
    GLSurfaceView mLiveSurfaceView;
    @Inject
    public AnchorPresenter anchorPresenter;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;

    @BindView(R.id.viewpager) ViewPager viewPager;
    @BindView(R.id.iv_start_back) ImageView iv_start_back;
    private long startTime = System.currentTimeMillis();
    /**
     * Index of the selected pager page: 0 is the live page and 1 the chat page, since
     * initLiveViewPager adds them in that order and opens on page 1.
     */
    private int currentPage = 0;
    private int screenHeight = 0;
    private int listHeight = 0;
    /**
     * Guards fetched when the "watchmen" preference is "1". updateGuardList replaces the whole
     * list, and its size decides whether guardText shows the guard count or the default label.
     */
    public List<OtherInfo> guardList = new ArrayList<>();
    /**
     * pushUrl comes from the created room and is used both for the first push and for a retry
     * after a stream error. privateCost stays null for a public room, or holds the digit string
     * accepted by the private dialog.
     */
    private String pushUrl, privateCost;
    /**
     * The share target last tapped in the start dialog; the share-success bus callback reads it to
     * mark which row succeeded.
     */
    private String shareType;
    /**
     * Set once initChatList has asked to enter the chat room, so a later login-status bus event
     * enters the room again only for a room that already exists.
     */
    private boolean enterRoomFlag;

    PowerManager powerManager = null;
    /**
     * A full wake lock, acquired in every onResume and released in every onPause, so the screen
     * stays on only while the activity is in the foreground.
     */
    PowerManager.WakeLock wakeLock = null;

    private int liveType = 1;
    /**
     * Starts as "1" and is replaced by the second argument of each showUserCard(user, url) call;
     * it is handed to the chat adapter and to every later user-card opening.
     */
    private String chatMode = "1";
    /**
     * FIFO of top-banner gifts that arrived while another banner was playing. giftQueueBusy is
     * true from the start of showGiftAnimation until its end listener finds this queue empty.
     */
    Queue<PendingGiftMessage> giftQueue = new LinkedList<>();
    private boolean giftQueueBusy = false;
    /**
     * Set by endLiveUi and showNetErrorDialog; once true, showStreamError no longer opens a new
     * alert.
     */
    boolean liveEnded = false;
    /**
     * Welcome-effect throttle: lastMsgTime is an epoch time in seconds two seconds after the last
     * effect, and fromAccount is the sender of the last handled welcome.
     */
    private Long lastMsgTime = 0L;
    private String fromAccount = "";
    /**
     * True while the start dialog is up; it gates the share-success marks and hiding the keyboard
     * on touches outside the title.
     */
    private boolean startDialogShowing = false;
    /**
     * The chat list follows new messages only while this is true. A touch scroll clears it;
     * reaching the last row on idle, or message 4 five seconds later, sets it again.
     */
    private boolean autoScroll = true;
    /**
     * Set when the chat room is joined; the leaving and back notices go to the room only after
     * that.
     */
    private boolean roomJoined = false;
    /**
     * Lets the first onResume resume streaming for the camera preview, even though the app was
     * never in the background.
     */
    private boolean firstResume = true;
    /**
     * While false, insertAtMention swaps the bottom toolbar and exit button for the input row
     * before opening the keyboard.
     */
    private boolean keyboardHidden = false;
    /**
     * Mirrors the torch state toggled in the more popup and seeds that popup's checkbox each time
     * it opens.
     */
    private boolean flashlightOn = false;
    private boolean beautyOn = false;

    private ImageView shareWeiboIcon, shareWeiboCheck, shareWechatIcon, shareWechatCheck, shareMomentsIcon, shareMomentsCheck,
            shareQqIcon, shareQqCheck, shareQqZoneIcon, shareQqZoneCheck;
    private String watchmenFlag;
    private LinearLayout lyricLayout;
    private LyricView lyricView;
    private CheckBox lockCheckBox;
    private TextView costText;
    private LinearLayout privateLayout;
    private CustomDialog privateDialog;
    /**
     * Created at the end of initLiveViewPager, so it stays null while the start dialog is up;
     * showGiftAnimation plays nothing while it is null.
     */
    private GiftAnimationView giftManager;

    AnchorComponent component;
    /**
     * loadingView is taken from the end dialog in exitRoom and hidden by showLiveFinishInfo. The
     * other three are set by initExtraViews and stay null until the pager is built, which is why
     * endLiveUi checks them.
     */
    private View loadingView, msgContainer, anchorBar, liveIndicator;
    /**
     * Gift id "6" plays in the right box, which is the base's car-effect layout; every other top
     * gift plays in the left box.
     */
    private RelativeLayout giftBoxLeft, giftBoxRight;
    /**
     * Time in milliseconds when the start button last sent a create-room request.
     */
    private long requestTime;

    /** The anchor's views on the pages the base has bound. */
    protected void initExtraViews() {
        // Runs right after initLiveViewPager sets the adapter; these aliases point at base-class
        // views, so they are only valid from then on.
        msgContainer = chatListView;
        giftBoxLeft = giftEffectLayout;
        giftBoxRight = carEffectLayout;
        anchorBar = chatPage.findViewById(R.id.imb_more);
        // the chat page is the watch screen's too: here these two open the music and the more popup
        ((TextView) chatPage.findViewById(R.id.imb_music)).setText(R.string.btn_txt_music);
        ((TextView) anchorBar).setText(R.string.btn_txt_more);
        // Hidden elsewhere; onPageSelected shows it again when the live page, index 0, is
        // selected.
        liveIndicator = pageInfoLayout;
    }

    /**
     * Returns the component built in initInjector; it is null if asked for before injection.
     */
    @Override public Object getComponent() {
        return getAnchorComponent();
    }

    @Override public int initContentView() {
        return R.layout.activity_anchor;
    }

    /**
     * anchorPresenter is only set by this injection, and initUIAndListener uses it straight away,
     * so this must have run first.
     */
    @Override public void initInjector() {
        component = DaggerAnchorComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(getActivityModule())
                .build();
        component.inject(this);
    }

    /**
     * Binds views, attaches this activity as the presenter's view and reads the current uid. It
     * then sets up the handler, activity banner, gift helper, like bubbles, danmaku manager, wake
     * lock and exit button, and finishes by opening the start dialog.
     */
    @Override public void initUIAndListener() {
        ButterKnife.bind(this);
        anchorPresenter.attachView(this);
        currentUid = anchorPresenter.getUserInfo().getUid();
        watchmenFlag = PreferenceUtils.getString(getActivity(), "watchmen");
        // With the "watchmen" flag at "1" the guard list is fetched now, so guardText can show a
        // count once the pager is built.
        if ("1".equals(watchmenFlag)) {
            anchorPresenter.fetchFollowList(currentUid);
        }
        handler = new AnchorHandler(this);
        ActivityListBean activityListBean = anchorPresenter.getActivityList();
        if (activityListBean != null) {
            activityIcon = activityListBean.getIcon();
            activityUrl = activityListBean.getUrl();
        }
        GiftHelper.init(this);
        initBubbleView();
        danmakuManager = new DanmakuManager();
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Only created here; onResume acquires it and onPause releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "live");
        exitButton = (ImageButton) findViewById(R.id.imb_close);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                confirmExit();
            }
        });
        // Called last because the dialog uses the handler, the presenter and the GL surface set up
        // above.
        showStartDialog();
    }

    protected void showStartBack() {
        iv_start_back.setVisibility(View.VISIBLE);
    }

    @Override public void doubleClickScreen(View v) {

    }

    private void initBubbleView() {
        bubbleView = (XBubbleView) findViewById(R.id.XBubbleView);
        bubbleView.init();
    }

    /**
     * Shows the pre-live dialog and starts the camera preview in the GL surface through
     * initStreamer, before any room exists. Share rows open ShareActivity, the lock box opens the
     * private-cost dialog, and the start button sends createLiveRoom. Cancelling or closing the
     * dialog pauses the stream and finishes the activity without going live.
     */
    private void showStartDialog() {
        startDialogShowing = true;
        startDialog = new CustomDialog(this, R.layout.dialog_anchor_start,
                R.style.start_dialog_tran, R.style.dialogWindowAnim, true);
        startDialog.show();
        startDialog.setCancelable(true);
        anchorPresenter.initStreamer(this, mLiveSurfaceView);

        final LinearLayout startLayout = (LinearLayout) startDialog.findViewById(R.id.ll_start_dialog);
        FrameLayout dialogLayout = (FrameLayout) startDialog.findViewById(R.id.start_dialog_root);
        ImageView backImageView = (ImageView) startDialog.findViewById(R.id.iv_dialog_close);
        final TextView locationText = (TextView) startDialog.findViewById(R.id.tv_location);
        titleEdit = (EditText) startDialog.findViewById(R.id.et_live_room_title);
        // AnchorHandler case 3 opens the soft keyboard on titleEdit half a second later.
        handler.sendEmptyMessageDelayed(3, 500);
        final RelativeLayout weiboLayout = (RelativeLayout) startDialog.findViewById(R.id.rl_weibo);
        final RelativeLayout wechatLayout = (RelativeLayout) startDialog.findViewById(R.id.rl_wechat);
        final RelativeLayout momentsLayout = (RelativeLayout) startDialog.findViewById(R.id.rl_wechat_moments);
        RelativeLayout qqLayout = (RelativeLayout) startDialog.findViewById(R.id.rl_qq);
        final RelativeLayout qdLayout = (RelativeLayout) startDialog.findViewById(R.id.rl_qq_moments);
        RelativeLayout linkLayout = (RelativeLayout) startDialog.findViewById(R.id.rl_link);
        shareWeiboIcon = (ImageView) startDialog.findViewById(R.id.dialog_start_share_weibo);
        shareWechatIcon = (ImageView) startDialog.findViewById(R.id.dialog_start_share_wechat);
        shareMomentsIcon = (ImageView) startDialog.findViewById(R.id.dialog_start_share_wechat_moments);
        shareQqIcon = (ImageView) startDialog.findViewById(R.id.dialog_start_share_qq);
        shareQqZoneIcon = (ImageView) startDialog.findViewById(R.id.dialog_start_share_qq_moments);
        // A share row is hidden when its app key from DebugFlags is empty. With an empty QQ id the
        // QQ-zone row is always hidden, but the QQ row stays visible for the two package names
        // compared here.
        if (TextUtils.isEmpty(DebugFlags.getWechatAppId(this))) {
            wechatLayout.setVisibility(View.GONE);
            momentsLayout.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(DebugFlags.getWeiboAppKey(this))) {
            weiboLayout.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(DebugFlags.getQqAppId(this))) {
            if (!"com.zhanle.showtime.appms".equals(getPackageName()) && !"com.zhanle.showtime.applx".equals(getPackageName()))
                qqLayout.setVisibility(View.GONE);
            qdLayout.setVisibility(View.GONE);
        }
        shareWeiboCheck = (ImageView) startDialog.findViewById(R.id.dialog_share_weibo_right);
        shareWechatCheck = (ImageView) startDialog.findViewById(R.id.dialog_share_wechat_right);
        shareMomentsCheck = (ImageView) startDialog.findViewById(R.id.dialog_share_wechat_moments_right);
        shareQqCheck = (ImageView) startDialog.findViewById(R.id.dialog_share_qq_right);
        shareQqZoneCheck = (ImageView) startDialog.findViewById(R.id.dialog_share_qq_moments_right);
        lockCheckBox = (CheckBox) startDialog.findViewById(R.id.iv_lock);
        lockCheckBox.setText(R.string.txt_public);
        costText = (TextView) startDialog.findViewById(R.id.tv_cost);
        costText.setVisibility(View.INVISIBLE);
        privateLayout = (LinearLayout) startDialog.findViewById(R.id.ll_private);
        // INVISIBLE keeps the row's space; only the exact value "0" hides it, and a missing
        // preference leaves it shown.
        if ("0".equals(PreferenceUtils.getString(this, "private_live"))) {
            privateLayout.setVisibility(View.INVISIBLE);
        }

        final Button startBtn = (Button) startDialog.findViewById(R.id.start_live);

        // One bundle and one intent serve every share row: each tap overwrites "type" and copies
        // the bundle into the same intent, so the launched screen gets the last chosen type.
        final UserInfo info = anchorPresenter.getUserInfo();
        final String share_url = info.getShare_url();
        final Intent intent = new Intent(this, ShareActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("url", share_url);
        bundle.putString("iconUrl", info.getIcon());
        bundle.putString("nickName", info.getNickname());
        bundle.putInt("userType", 0);
        // Scrolls the start layout so the start button stays 32 dp above the soft keyboard.
        adjustLayoutForKeyboard(startLayout, startBtn, 32);
        String cityName = PreferenceUtils.getString(this, "city");
        if (!TextUtils.isEmpty(cityName))
            locationText.setText(cityName);

        // The dialog is cancelable, so back or an outside touch ends up here: the preview is
        // hidden, streaming paused, the check state reset and the activity finished.
        startDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override public void onCancel(DialogInterface dialog) {
                startLayout.setVisibility(View.GONE);
                mLiveSurfaceView.setVisibility(View.INVISIBLE);
                if (iv_start_back != null) {
                    iv_start_back.setVisibility(View.GONE);
                }
                anchorPresenter.pauseStreaming();
                anchorPresenter.resetCheckState();
                finish();
            }
        });

        // Same teardown as cancelling, but the dialog is dismissed explicitly and
        // startDialogShowing cleared first, since dismiss does not run the cancel listener.
        backImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override protected void onNoDoubleClick(View view) {
                startLayout.setVisibility(View.GONE);
                mLiveSurfaceView.setVisibility(View.INVISIBLE);
                startDialogShowing = false;
                startDialog.dismiss();
                if (iv_start_back != null) {
                    iv_start_back.setVisibility(View.GONE);
                }
                anchorPresenter.pauseStreaming();
                anchorPresenter.resetCheckState();
                finish();
            }
        });

        // Request code 1100 is not handled in onActivityResult, which acts only on 1111; the share
        // outcome reaches this class through the share bus callbacks.
        shareWeiboIcon.setOnClickListener(new NoDoubleClickListener() {
            @Override protected void onNoDoubleClick(View view) {
                shareType = "weibo";
                bundle.putString("type", "weibo");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1100);
            }
        });

        shareWechatIcon.setOnClickListener(new NoDoubleClickListener() {
            @Override protected void onNoDoubleClick(View view) {
                shareType = "wechat";
                bundle.putString("type", "wechat");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1100);
            }
        });

        shareMomentsIcon.setOnClickListener(new NoDoubleClickListener() {
            @Override protected void onNoDoubleClick(View view) {
                shareType = "wechat_moments";
                bundle.putString("type", "wechat_moments");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1100);
            }
        });

        shareQqIcon.setOnClickListener(new NoDoubleClickListener() {
            @Override protected void onNoDoubleClick(View view) {
                shareType = "qq";
                bundle.putString("type", "qq");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1100);
            }
        });

        shareQqZoneIcon.setOnClickListener(new NoDoubleClickListener() {
            @Override protected void onNoDoubleClick(View view) {
                shareType = "qq_moments";
                bundle.putString("type", "qq_moments");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1100);
            }
        });

        linkLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                shareType = "link";
                bundle.putString("type", "link");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1100);
            }
        });

        // A title rejected by TextFilter shows a toast and keeps the dialog open. Otherwise the
        // room is requested and the preview surface shown at once; the dialog itself is dismissed
        // only when onLiveRoomCreated arrives.
        startBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override protected void onNoDoubleClick(View v) {
                hideKeyboard(titleEdit);
                String liveRoomTitle = titleEdit.getText().toString();
                if (TextFilter.getInstance().isBlocked(liveRoomTitle)) {
                    ToastUtils.show(StringResolver.getInstance().getContext(),
                            StringResolver.getInstance().getString(R.string.tip_text_return));
                } else {
                    if (TextUtils.isEmpty(liveRoomTitle)) {
                        liveRoomTitle = "";
                    }
                    requestTime = System.currentTimeMillis();
                    String coinType = "0";
                    // privateCost is only set in the private dialog after the 10–2000 check and
                    // cleared when the lock is unchecked, so here it is either null or in that
                    // range. A positive cost selects coin type "1". A null cost is sent as "0"
                    // with coin type "0".
                    if (privateCost != null && Integer.valueOf(privateCost) > 0) {
                        coinType = "1";
                    }
                    if (privateCost == null || Integer.valueOf(privateCost) < 0) {
                        privateCost = "0";
                    }
                    anchorPresenter.createLiveRoom(getActivity(), liveRoomTitle, coinType, privateCost);

                    mLiveSurfaceView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Checking the box opens the cost dialog; that dialog's back button or back key unchecks
        // it again. Unchecking clears privateCost, so the start button then sends a public room.
        lockCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (lockCheckBox.isChecked()) {
                    showPrivateDialog();
                    lockCheckBox.setText(R.string.txt_private);
                } else {
                    privateCost = null;
                    costText.setVisibility(View.INVISIBLE);
                    lockCheckBox.setText(R.string.txt_public);
                }
            }
        });
    }

    @Subscribe(tags = { @Tag("share_success_callback") })
    public void wx_share_success_callback(String flag) {
        if (shareType == null) {
            ToastUtils.showCustom(this, getString(R.string.tip_share_success), "");
        } else {
            if (startDialogShowing) {
                if (shareType.equals("wechat")) {
                    if (shareWechatIcon != null) {
                        shareWechatIcon.setSelected(true);
                        if (shareWechatCheck != null) {
                            shareWechatCheck.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (shareType.equals("wechat_moments")) {
                    if (shareMomentsIcon != null) {
                        shareMomentsIcon.setSelected(true);
                        if (shareMomentsCheck != null) {
                            shareMomentsCheck.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (shareType.equals("weibo")) {
                    if (shareWeiboIcon != null) {
                        shareWeiboIcon.setSelected(true);
                        if (shareWeiboCheck != null) {
                            shareWeiboCheck.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (shareType.equals("qq")) {
                    if (shareQqIcon != null) {
                        shareQqIcon.setSelected(true);
                        if (shareQqCheck != null) {
                            shareQqCheck.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (shareType.equals("qq_moments")) {
                    if (shareQqZoneIcon != null) {
                        shareQqZoneIcon.setSelected(true);
                        if (shareQqZoneCheck != null) {
                            shareQqZoneCheck.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    @Subscribe(tags = {@Tag("gift_by_user_action")})
    public void onGiftClick(GiftEvent event) {
        showUserCard(event.getUid(), chatMode);
    }

    @Subscribe(tags = { @Tag("share_failed_callback") })
    public void share_failed_callback(String flag) {
        if (flag != null) {
            if ("fail".equals(flag)) {
                ToastUtils.showCustom(this, getString(R.string.tip_share_failed), "");
            } else {
                ToastUtils.showCustom(this, flag, "");
            }
        }
    }

    @Subscribe(tags = { @Tag("share_cancel_callback") })
    public void share_cancel_callback(String flag) {
        if (flag != null) {
            if ("cancel".equals(flag)) {
                ToastUtils.showCustom(this, getString(R.string.tip_share_cancel), "");
            }
        }
    }

    /**
     * The presenter's reply to createLiveRoom. The ids and push URL stored here are read by
     * initLiveViewPager and initChatList to start the push and enter the chat room, so they must
     * be set before initLiveViewPager runs.
     */
    @Override public void onLiveRoomCreated(CreateLiveRoomData.InfoBean info) {
        startDialogShowing = false;
        if (startDialog != null && startDialog.isShowing()) {
            startDialog.dismiss();
        }
        if (iv_start_back != null) {
            iv_start_back.setVisibility(View.GONE);
        }
        anchorUid = info.getUid();
        pushUrl = info.getPushurl();
        roomId = info.getRoomid();
        liveId = info.getId();
        initLiveViewPager();
    }

    @Subscribe(tags = { @Tag("un_read_update") })
    public void setUnreadMsgCount(String msg) {
        this.unreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount() +
                UnicornManager.getInstance().getUnreadCount();
        updateUnreadCount();
    }

    @Subscribe(tags = { @Tag("admini_notice") })
    public void adminNotice(AdminMsg notice) {
        if ("1".equals(notice.getOp())) {
            ToastUtils.show(this, notice.getMsg());
            exitRoom();
        } else if ("4".equals(notice.getOp())) {
            LogUtil.debug("警告收到了");
            ToastUtils.show(this, notice.getMsg());
        }
    }

    /**
     * Inflates the live page and the chat page, in that order, into the pager and opens on the
     * chat page. It then fills the header with bill, guard label, avatar, time and uid, sets up
     * the horizontal online list, and calls initChatList, which starts the stream and enters the
     * chat room.
     */
    private void initLiveViewPager() {
        UserInfo info = anchorPresenter.getUserInfo();

        LayoutInflater inflater = getLayoutInflater();
        livePage = inflater.inflate(R.layout.live_viewpager_live, null);
        chatPage = inflater.inflate(R.layout.live_viewpager_chat, null);

        pagerViews.add(livePage);
        pagerViews.add(chatPage);

        viewPager.setAdapter(new LivePagerAdapter(pagerViews, anchorUid, "", info.getAuth(), true));
        initExtraViews();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i1) {

            }

            @Override public void onPageSelected(int i) {
                currentPage = i;
                if (i == 0) {
                    liveIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setCurrentItem(1);

        exitButton.setVisibility(View.VISIBLE);
        billText.setText(info.getAll_bill());
        guardText.setText(R.string.txt_tickets);
        // With the flag "1" and, say, 3 guards, the label becomes txt_guard formatted with "3";
        // otherwise it keeps the tickets label.
        if ("1".equals(watchmenFlag) && guardList.size() > 0) {
            guardText.setText(String.format(getString(R.string.txt_guard), String.valueOf(guardList.size())));
        }

        Glide.with(getActivity()).load(info.getIcon_small())
                .asBitmap()
                .placeholder(R.drawable.main_home_anchor_icon)
                .error(R.drawable.main_home_anchor_icon)
                .transform(new AnchorAvatarTransform(getActivity()))
                .into(anchorIconView);
        timeText.setText(getTime());
        anchorUidText.setText(info.getUid());

        onlineLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        onlineRecyclerView.setLayoutManager(onlineLayoutManager);
        onlineRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging stops the online list from jumping to its first item. On idle, any
                // pending message 5 is removed and a new one sent, so auto-scroll comes back 60 s
                // after the last time the list stops.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        handler.removeMessages(5);
                        handler.sendEmptyMessageDelayed(5, 60000);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        setRankingEnabled(false);
                        break;
                }
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        initChatList();
        giftManager = new GiftAnimationView();
        giftManager.init(this);
    }

    /**
     * Collects the private-room cost. Confirm rejects an empty field and any value below 10 or
     * above 2000, keeping the dialog open; for example "5" and "2001" are rejected while "10" and
     * "2000" are accepted. An accepted value is stored in privateCost and shown under the lock
     * box.
     */
    private void showPrivateDialog() {
        privateDialog = new CustomDialog(this, R.layout.dialog_anchor_private,
                R.style.start_dialog_tran, R.style.dialogWindowAnim, true);
        privateDialog.show();
        privateDialog.setCancelable(true);
        LinearLayout layout = (LinearLayout) privateDialog.findViewById(R.id.ll_anchor_private_live);
        final ImageView back = (ImageView) privateDialog.findViewById(R.id.private_live_toolbar)
                .findViewById(R.id.dialog_edit_back);
        TextView title = (TextView) privateDialog.findViewById(R.id.private_live_toolbar)
                .findViewById(R.id.dialog_edit_title);
        TextView save = (TextView) privateDialog.findViewById(R.id.private_live_toolbar)
                .findViewById(R.id.dialog_edit_save);
        save.setVisibility(View.INVISIBLE);
        title.setText(R.string.title_prilive);
        final EditText costEdit = (EditText) privateDialog.findViewById(R.id.et_cost);

        Button confirmBtn = (Button) privateDialog.findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                String cost = costEdit.getText().toString();
                if (cost.length() <= 0) {
                    ToastUtils.show(AnchorActivity.this, getString(R.string.hint_tip_privateLive));
                } else if (Integer.valueOf(cost) < 10 || Integer.valueOf(cost) > 2000) {
                    ToastUtils.show(AnchorActivity.this, getString(R.string.tip_live_cost_limit));
                } else {
                    privateCost = costEdit.getText().toString();
                    lockCheckBox.setChecked(true);
                    lockCheckBox.setText(R.string.txt_private);
                    privateDialog.dismiss();
                    costText.setVisibility(View.VISIBLE);
                    costText.setText(String.format(getString(R.string.tip_private_live_cost), privateCost));
                }
            }
        });

        // Backing out leaves the room public by unchecking the lock box; privateCost is not
        // touched here.
        back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                lockCheckBox.setChecked(false);
                lockCheckBox.setText(R.string.txt_public);
                privateDialog.dismiss();
            }
        });
        // Returning false leaves the back key unconsumed, so the dialog's own back handling still
        // runs after the dismiss.
        privateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    lockCheckBox.setChecked(false);
                    lockCheckBox.setText(R.string.txt_public);
                    privateDialog.dismiss();
                }
                return false;
            }
        });
        // Every way of closing this dialog schedules message 3, which reopens the keyboard on the
        // start dialog's title.
        privateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                handler.sendEmptyMessageDelayed(3, 500);
            }
        });
        adjustLayoutForKeyboard(layout, confirmBtn, 32);
    }

    /**
     * Sets up the chat list and its scroll rules, then shows the message area, starts the push
     * with pushUrl and enters the chat room. The list height is a quarter of the screen height,
     * e.g. 480 px on a 1920 px display.
     */
    private void initChatList() {
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        listHeight = screenHeight / 4;
        chatAdapter.setup(this, chatMessages, true,
                currentUid, anchorUid, chatMode);
        chatListView.setAdapter(chatAdapter);
        chatListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // Stopping on the last row turns auto-scroll back on at once; stopping
                    // elsewhere schedules message 4, which does it 5 s later. With 20 messages the
                    // last row is index 19.
                    case SCROLL_STATE_IDLE:
                        handler.removeMessages(4);
                        if (chatListView.getLastVisiblePosition() == (chatMessages.size() - 1)) {
                            autoScroll = true;
                        } else {
                            handler.sendEmptyMessageDelayed(4, 5000);
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        autoScroll = false;
                        break;
                }
            }

            @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {

            }
        });

        msgContainer.setVisibility(View.VISIBLE);
        // The push starts before the room is entered; enterRoomFlag is set before the call so a
        // login event during entry can retry it.
        anchorPresenter.startLiveStreaming2(pushUrl);
        enterRoomFlag = true;
        anchorPresenter.enterChatRoom2(roomId, liveId);

        galleryAdapter = new WatchGalleryAdapter(this, true, guardList);
        onlineRecyclerView.setAdapter(galleryAdapter);
    }

    /**
     * The selection is posted so it runs after the layout requested just before it, once the new
     * rows have been measured.
     */
    private void scrollChatToBottom() {
        chatListView.requestLayout();
        chatListView.post(new Runnable() {
            @Override public void run() {
                chatListView.setSelection(chatListView.getBottom());
            }
        });
    }

    /**
     * msgType 1 is sent by sendChatText for danmaku text and 0 for plain chat.
     */
    private void sendTextMessage(String toAccount, String text, int msgType) {
        LogUtil.debug("send msg;msgType: " + msgType);
        anchorPresenter.sendTextMessage(this, toAccount, text, msgType);
    }

    /**
     * Works in two stages: first each message type updates its own part of the screen, then the
     * message is appended to the chat list if the adapter can show it. Any exception, such as a
     * failed cast or number parse, is logged and reported, and the message then skips the rest of
     * both stages.
     */
    @Override public void showChatRoomMessage(final ChatRoomMessage chatRoomMessage, String level) {
        try {
            if (MsgTypeEnum.text.equals(chatRoomMessage.getMsgType())) {
                handleTextMessage(chatRoomMessage);
            } else if (MsgTypeEnum.custom.equals(chatRoomMessage.getMsgType())) {
                // Custom messages are cast to CustomAttachment here, so their attachment must be
                // one.
                int type = ((CustomAttachment) chatRoomMessage.getAttachment()).getType();

                if (CustomAttachmentType.GIFT.getValue() == type) {
                    handleGiftMessage(chatRoomMessage);
                } else if (CustomAttachmentType.BALANCE.getValue() == type) {
                    handleCoinUpdate(chatRoomMessage);
                } else if (CustomAttachmentType.CHAT.getValue() == type) {
                    handleMemberChat(chatRoomMessage);
                } else if (CustomAttachmentType.WELCOME.getValue() == type) {
                    handleMemberEnter(chatRoomMessage);
                } else if (CustomAttachmentType.LIGHT.getValue() == type) {
                    showLikeBubble();
                } else if (CustomAttachmentType.LIVE_STATUS.getValue() == type) {
                    handleCloseLive(chatRoomMessage);
                } else if (CustomAttachmentType.TRUMPET.getValue() == type) {
                    handleTrumpet(chatRoomMessage);
                }
            }

            if (chatAdapter.isDisplayable(chatRoomMessage)) {
                if (MsgTypeEnum.custom.equals(chatRoomMessage.getMsgType())
                        && chatRoomMessage.getAttachment() != null
                        && CustomAttachmentType.GIFT.getValue() == ((CustomAttachment) chatRoomMessage.getAttachment()).getType()) {
                    //send multi-gift dynamic when 1 custom msg received
                    GiftAttachment giftMsg = (GiftAttachment) chatRoomMessage.getAttachment();
                    // A gift with count "3" adds three rows and one with count "120" adds 50; a
                    // non-numeric count throws and is caught below.
                    int giftCount = Math.min(Integer.parseInt(giftMsg.getCount()), MAX_CHAT_MESSAGES);

                    for (int i = 0; i < giftCount; i++) {
                        appendChatMessage(chatRoomMessage);
                    }
                } else {
                    appendChatMessage(chatRoomMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("AnchorActivity", "showChatRoomMessage: " + e.getMessage());
            CrashReporter.getInstance().report(e);
        }
    }

    /**
     * Trims once the list passes the cap: adding the 51st message removes the 10 oldest and leaves
     * 41.
     */
    private void appendChatMessage(ChatRoomMessage msg) {
        chatMessages.add(msg);
        if (chatMessages.size() > MAX_CHAT_MESSAGES) {
            // drop the 10 oldest messages
            for (int i = 0; i < 10; i++) {
                chatMessages.remove(0);
            }
        }
        chatAdapter.notifyDataSetChanged();
        if (autoScroll) scrollChatToBottom();
    }

    /**
     * Plays a top-banner gift now when none is playing, otherwise queues it for the end listener
     * of the running animation.
     */
    private void showGift(String giftId, String name, String nickName) {
        if (!giftQueueBusy) {
            if (giftId.equals(String.valueOf(6))) {
                showGiftAnimation(giftBoxRight, giftId, name, nickName);
            } else {
                showGiftAnimation(giftBoxLeft, giftId, name, nickName);
            }
        } else {
            PendingGiftMessage pendingGiftMessage = new PendingGiftMessage();
            pendingGiftMessage.giftId = giftId;
            pendingGiftMessage.nickName = nickName;
            pendingGiftMessage.giftName = name;
            giftQueue.add(pendingGiftMessage);
        }
    }

    /**
     * Marks the banner busy and plays the gift in the given box. When it ends, the next queued
     * gift plays, again with "6" in the right box; when the queue is empty the flag clears and
     * this box is hidden. giftId must be numeric because of parseInt.
     */
    private void showGiftAnimation(final RelativeLayout giftBox, final String giftId,
            final String name, final String nickName) {
        giftQueueBusy = true;
        giftBox.setVisibility(View.VISIBLE);
        if (giftManager != null) {
            giftManager.play(giftBox, Integer.parseInt(giftId), name, nickName);
            // The listener is replaced on every play, so only the latest animation's end starts
            // the next gift.
            giftManager.setOnAnimationEndListener(new GiftAnimationView.OnAnimationEndListener() {
                @Override public void onAnimationEnd() {
                    if (giftQueue.size() > 0) {
                        PendingGiftMessage pendingGiftMessage = giftQueue.remove();
                        if (pendingGiftMessage.giftId.equals("6")) {
                            showGiftAnimation(giftBoxRight, pendingGiftMessage.giftId,
                                    pendingGiftMessage.giftName, pendingGiftMessage.nickName);
                        } else {
                            showGiftAnimation(giftBoxLeft, pendingGiftMessage.giftId,
                                    pendingGiftMessage.giftName, pendingGiftMessage.nickName);
                        }
                    } else {
                        giftQueueBusy = false;
                        giftBox.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * 推流伴奏播放
     */
    private void playMusic(String url, String lyricUrl) {
        // Nothing happens unless url names an existing local file. A null url or lyricUrl throws
        // on new File, which the caller in onActivityResult catches.
        sharedPrefs = getSharedPreferences("config", Context.MODE_PRIVATE);
        if (Environment.getDownloadCacheDirectory() != null) {
            if (new File(url).exists()) {
                // The running track is stopped before the new one starts.
                anchorPresenter.stopBgm();
                anchorPresenter.startBgm(1.0f, url);

                if (chatPage != null) {
                    // The lyric views are looked up once from the chat page and then reused for
                    // later songs.
                    if (lyricView == null) {
                        lyricView = (LyricView) chatPage.findViewById(R.id.rl_lyricview);
                        lyricLayout = (LinearLayout) chatPage.findViewById(R.id.ll_lyric);
                    }
                    lyricView.setVisibility(View.VISIBLE);

                    // The old song's timer is cancelled and the view reset so the previous
                    // positions stop arriving.
                    if (lyricTimer != null) {
                        lyricTimer.cancel();
                        lyricTimer = null;
                    }
                    lyricView.reset();
                }

                File lrcFile = new File(lyricUrl);
                // Takes the text after the last dot: "song.lrc" gives "lrc". With no dot,
                // lastIndexOf returns -1 and the whole path comes back, e.g. "song", which matches
                // neither suffix and shows the no-lyric state.
                String suffiex = lyricUrl.substring(lyricUrl.lastIndexOf(".") + 1,
                        lyricUrl.length());
                if (lrcFile.exists() && (suffiex.equals("lrc") || suffiex.equals("lrcx"))) {
                    // The try-with-resources closes the stream after parsing, even when parsing
                    // throws.
                    try (FileInputStream inputStream = new FileInputStream(lrcFile)) {
                        LrcParser parser = new LrcParser();
                        //select lrc or lrcx file by charset
                        if (suffiex.equals("lrc")) {
                            parser.setCharset("gbk");
                        } else if (suffiex.equals("lrcx")) {
                            parser.setCharset("utf-8");
                        }
                        parser.parse(inputStream);

                        if (lyricView != null) {
                            // "ti" and "ar" are the LRC title and artist tags.
                            lyricView.setSongInfo((String) parser.getInfo().get("ti"), (String) parser.getInfo().get("ar"));
                            lyricView.setTimeList(parser.getTimeList());
                            lyricView.setLyricList(parser.getLyricList());
                            lyricView.setCallBack(new LyricView.Callback() {
                                // Code 0 resumes the track and restarts the lyric timer, 1 pauses
                                // both, and 2 stops the track, hides the lyric view and cancels
                                // the timer.
                                @Override public void onControl(int food) {
                                    if (food == 0) {
                                        anchorPresenter.resumeBgm();

                                        startLyricProgress();
                                    } else if (food == 1) {
                                        anchorPresenter.pauseBgm();

                                        if (lyricTimer != null) {
                                            lyricTimer.cancel();
                                            lyricTimer = null;
                                        }
                                    } else if (food == 2) {
                                        anchorPresenter.stopBgm();
                                        lyricView.setVisibility(View.INVISIBLE);

                                        if (lyricTimer != null) {
                                            lyricTimer.cancel();
                                            lyricTimer = null;
                                        }
                                    }
                                }
                            });

                            startLyricProgress();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReporter.getInstance().report(e);
                    }
                } else if (lyricView != null) {
                    lyricView.showNoLyric();
                }
            }
        }
    }

    /**
     * Adds a task that copies the music position into the lyric view every 1000 ms, starting now.
     * Each call adds another task to the existing timer, so callers cancel and null it first, as
     * the pause and new-song paths do.
     */
    public void startLyricProgress() {
        if (lyricTimer == null) {
            lyricTimer = new Timer();
        }
        lyricTimer.schedule(new TimerTask() {
            @Override public void run() {
                lyricView.setPlayPosition(anchorPresenter.getBgmPosition());
            }
        }, 0, 1000);
    }

    /**
     * Every card opening also calls the presenter's muteUser with the user and anchorUid.
     */
    public void showUserCard(String user, String url) {
        // The second argument goes to showUserPopup and is then kept as chatMode for later calls.
        showUserPopup(bottomToolbar, url);
        chatMode = url;

        anchorPresenter.muteUser(user, anchorUid);
    }

    @Override public void showUserInfo(OtherInfo otherInfo) {
        // Passes 43 when the current user's auth is 1, otherwise 42; these are the two
        // serverMsgType values manageUser tells apart.
        int age = anchorPresenter.getUserInfo().getAuth() == 1 ? 43 : 42;
        showUserCard(anchorUid, liveId, roomId, otherInfo, age, chatMode);
    }

    /**
     * Sends the manager change with an empty second argument.
     */
    public void setManager(String user) {
        anchorPresenter.setRoomManager(user, "");
    }

    /**
     * Forwards the arguments, with the current room id first, to the presenter's
     * updateLiveSettings.
     */
    @Override public void kickUser(String user, String forbid, String chatType,
            int adWs, int spType) {
        anchorPresenter.updateLiveSettings(roomId, user, forbid, chatType, adWs, spType);
    }

    @Override
    public void manageUser(String userUid, String forbidOut, String kickUid, int adWs, int kickType, int serverMsgType) {
        // 42 is forwarded to kickUser. For 43, kickType 1 sends status 2 and kickType 0
        // sends status 0; other kick types are ignored.
        if (serverMsgType == 42) {
            kickUser(userUid, forbidOut, kickUid, adWs, kickType);
        } else if (serverMsgType == 43) {
            if (kickType == 1) {
                anchorPresenter.updateStatus(forbidOut, 2);
            } else if (kickType == 0) {
                anchorPresenter.updateStatus(forbidOut, 0);
            }
        }
    }

    @Override
    public void onGagUser(String user, String kickUid, String con, String style) {
        anchorPresenter.sendGagMessage(user, kickUid, con, style);
    }

    @Override
    public void followUser(Activity act, String user, String gid, String user2) {
        anchorPresenter.followUser(act, user, gid, user2);
    }

    /**
     * Waits one second, then sends message 2 with the nickname in its data bundle; AnchorHandler
     * case 2 hands it to insertAtMention.
     */
    @Override public void mentionUser(final String clickedNick) {
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("nickName", clickedNick);
                msg.setData(bundle);
                msg.what = 2;
                handler.sendMessage(msg);
            }
        }, 1000);
    }

    /**
     * The argument is used as the user id for the card.
     */
    @Override public void onUserClick(String topic) {
        showUserCard(topic, chatMode);
    }

    @Override public void sendChatMessage() {
        sendChatText();
    }

    @Override public void onAnchorIconClick() {
        showUserCard(anchorUid, chatMode);
    }

    /** The toolbar's more button. */
    @Override public void onShareClick() {
        showMorePopup();
    }

    /** The toolbar's music button. */
    @Override public void onGiftButtonClick() {
        startActivityForResult(new Intent(this, SearchMusicActivity.class), 1111);
    }

    @Override public void showPrivateChat() {

    }

    public void onFlagChanged(int flag) {

    }

    @Override public void followAnchor() {

    }

    public void onRechargeButtonClick() {

    }

    public void onRankButtonClick() {

    }

    public void onActivityButtonClick() {

    }

    public void onTalkStateChanged(int canTalk) {

    }

    /**
     * Removing the pending message first means repeated calls within 3 s give a single hint, 3 s
     * after the last call.
     */
    @Override public void scheduleOwnerLeftHint() {
        handler.removeMessages(10);
        handler.sendEmptyMessageDelayed(10, 3000);
    }

    /**
     * From here on, leaving and returning send notices to the room; the room status is then
     * fetched for this live id.
     */
    @Override public void onChatRoomJoined() {
        roomJoined = true;
        exitButton.setVisibility(View.VISIBLE);

        LogUtil.debug("聊天室加载成功");
        anchorPresenter.fetchRoomStatus(liveId, 1, 21);
    }

    @Override public void showLookers(List<LiveRoomStatus.LookBean> rankInfo, String peopleSize) {
        // A null list leaves the count text and the viewer gallery unchanged.
        if (rankInfo != null) {
            galleryUpdating = true;
            onlineCountText.setText(peopleSize);
            // peopleSize must be numeric; parseInt throws otherwise. galleryUpdating brackets the
            // count and list update.
            onlineCount = Integer.parseInt(peopleSize);

            galleryAdapter.setLooks(rankInfo);
            galleryUpdating = false;
        }
    }

    @Override
    public void showLiveFinishInfo(LiveFinishBean finishBean) {
        // care_me is shown as a number; the bill text is replaced only when non-empty. loadingView
        // is hidden even for a null bean, and it is set in exitRoom, so this reply must come after
        // exitRoom has run.
        if (finishBean != null) {
            careText.setText(
                    finishBean.getCare_me() == 0 ? String.valueOf(0) : String.valueOf(finishBean.getCare_me()));
            if (!TextUtils.isEmpty(finishBean.getBill())) {
                endBillText.setText(finishBean.getBill());
            }
        }
        loadingView.setVisibility(View.GONE);
    }

    /**
     * pausedInBackground is set in onStop only when the whole app left the foreground. On return, the
     * room gets the back-notice (flag "0") if it was joined, and streaming and the heartbeat
     * restart.
     */
    @Override protected void onResume() {
        super.onResume();
        if (danmakuManager != null) {
            danmakuManager.resume();
        }

        if (pausedInBackground) {
            pausedInBackground = false;
            if (roomJoined) {
                anchorPresenter.sendNoticeMessage(this, roomId, getResources().getString(R.string.tip_onwer_back), "0");
                anchorPresenter.setCheckState(1);
            }

            anchorPresenter.resumeStreaming();
            anchorPresenter.startHeartbeat();
        }

        // The first resume after creation resumes the stream for the camera preview.
        if (firstResume) {
            anchorPresenter.resumeStreaming();
            firstResume = false;
        }

        // Paired with the release in onPause, so the acquire count stays balanced.
        wakeLock.acquire();
    }

    @Override protected void onPause() {
        // Pauses danmaku, closes the keyboard and releases the wake lock taken in onResume.
        super.onPause();
        if (danmakuManager != null) {
            danmakuManager.pause();
        }
        closeSoftKeyboard(this);
        wakeLock.release();
    }

    @Override protected void onStop() {
        super.onStop();
        // Leaving for another screen while the app stays in the foreground does not pause the
        // stream; only a move to the background notifies the room and pauses it.
        if (isAppInBackground()) {
            pausedInBackground = true;
            onLeavingLive();
        }
    }

    @Override protected void onDestroy() {
        // Resources are released before the base class tears down.
        releaseResources();
        super.onDestroy();
    }

    /**
     * The back key goes through confirmExit instead of finishing the activity directly.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch-down, before children see it: a focused EditText loses the keyboard when
        // the touch is outside the input row, and while the start dialog is up, a touch outside
        // the title hides the keyboard. The event is still passed on.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View f = getCurrentFocus();
            if (isTouchOutsideInput(f, event)) {
                closeSoftKeyboard(this);
            }
            if (startDialogShowing) {
                if (isTouchOutsideTitle(f, event)) {
                    hideKeyboard(titleEdit);
                }
            }
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * True only when an EditText has focus and the touch lies outside inputLayout's window
     * rectangle. The bounds are exclusive: for a row at (0, 1700) of size 1080 x 120, inside means
     * 0 < x < 1080 and 1700 < y < 1820, so a touch exactly on an edge counts as outside.
     */
    private boolean isTouchOutsideInput(View f, MotionEvent event) {
        if (f != null && (f instanceof EditText)) {
            int location[] = { 0, 0 };
            inputLayout.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + inputLayout.getWidth();
            int bottom = top + inputLayout.getHeight();
            return !(event.getX() > left
                    && event.getX() < right
                    && event.getY() > top
                    && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Same test as isTouchOutsideInput, but against titleEdit's rectangle.
     */
    private boolean isTouchOutsideTitle(View f, MotionEvent event) {
        if (f != null && (f instanceof EditText)) {
            int location[] = { 0, 0 };
            titleEdit.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + titleEdit.getWidth();
            int bottom = top + titleEdit.getHeight();
            return !(event.getX() > left
                    && event.getX() < right
                    && event.getY() > top
                    && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Ends the live through endLiveUi, then shows the end page with a spinner. showEndPage must
     * have set endDialog, and the spinner stays until showLiveFinishInfo hides it.
     */
    @Override public void exitRoom() {
        endLiveUi();

        showEndPage(getActivity(), false, anchorUid, "1",
                roomId, false, true, 1);
        loadingView = endDialog.findViewById(R.id.pb_end_loading);
        loadingView.setVisibility(View.VISIBLE);
    }

    /** Keeps a dialog's button above the soft keyboard: the layout scrolls up by what the keyboard covers. */
    private void adjustLayoutForKeyboard(final View layout, final View button, final int marginDp) {
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                Rect visible = new Rect();
                layout.getWindowVisibleDisplayFrame(visible);
                int[] at = new int[2];
                button.getLocationInWindow(at);
                // getLocationInWindow already includes the current scroll, so adding getScrollY
                // measures the unscrolled position. Example: button bottom at 1500 px, no scroll,
                // visible bottom 1200 gives 300; at 3x density 32 dp is 96 px, so the layout
                // scrolls to 396. With the keyboard closed the value is 0 or less and the scroll
                // returns to 0.
                int covered = at[1] + button.getHeight() + layout.getScrollY() - visible.bottom;
                layout.scrollTo(0, covered > 0 ? covered + DisplayUtils.dip2px(AnchorActivity.this, marginDp) : 0);
            }
        });
    }

    private void hideKeyboard(EditText editText) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Puts the card's mute box back after a failed change. */
    private void setForbidCheck(boolean checked) {
        // muteButton exists only while a user card is open; otherwise nothing changes.
        if (muteButton != null) {
            muteButton.setChecked(checked);
        }
    }

    /** Puts the card's manager box back after a failed change. */
    private void setPrivateCheck(boolean checked) {
        // Also keeps isManager in step with the box.
        if (managerButton != null) {
            managerButton.setChecked(checked);
            isManager = checked;
        }
    }

    private void showNotice(String text, String unused) {
        ToastUtils.show(this, text);
    }

    /**
     * Can run before the pager exists, for example from an admin notice during the start dialog,
     * hence the null checks. Setting liveEnded first stops new stream-error alerts, and the forced
     * dismiss also closes alerts that cannot auto-dismiss.
     */
    private void endLiveUi() {
        liveEnded = true;
        if (startDialog != null && startDialog.isShowing()) {
            startDialog.dismiss();
        }
        dismissAlertDialog(true);
        if (exitButton != null) {
            exitButton.setVisibility(View.INVISIBLE);
        }
        if (msgContainer != null) {
            msgContainer.setVisibility(View.INVISIBLE);
        }
        if (anchorPresenter != null) {
            anchorPresenter.stopBgm();
            anchorPresenter.finishLive(getActivity(), roomId);
        }
    }

    /**
     * Sends the leaving notice with flag "1" and check state 2, the counterparts of "0" and 1 sent
     * by onResume on return; the stream is paused in either case.
     */
    public void onLeavingLive() {
        if (roomJoined) {
            anchorPresenter.sendNoticeMessage(getActivity(), roomId,
                    getString(R.string.tip_owner_is_leaving), "1");
            anchorPresenter.setCheckState(2);
        }

        if (anchorPresenter != null) {
            anchorPresenter.pauseStreaming();
        }
    }

    private void releaseResources() {
        // The timer is cancelled before lyricView is nulled, so no scheduled task touches it
        // afterwards.
        if (lyricTimer != null) {
            lyricTimer.cancel();
            lyricTimer = null;
        }
        if (lyricView != null) {
            lyricView.setCallBack(null);
            lyricView = null;
        }
        if (giftShowView != null) {
            giftShowView.release();
        }
        if (anchorPresenter != null) {
            // Detaching stops presenter callbacks from reaching this activity during teardown.
            anchorPresenter.detachView();
        }
        if (danmakuView != null && danmakuView.getParent() != null) {
            ((ViewGroup) danmakuView.getParent()).removeView(danmakuView);
        }
        if (danmakuManager != null) {
            danmakuManager.release();
        }
        if (handler != null) {
            // release() clears the handler's activity reference so any message still being
            // delivered does nothing; the queue is then emptied.
            handler.release();
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void onLeaveClicked() {
        confirmExit();
    }

    private void showOwnerLeftHint() {
        // Shown as a toast through onNoticeMessage and showNotice.
        onNoticeMessage(getString(R.string.tip_owner_is_leaving));
    }

    @OnClick(R.id.tv_live_exit)
    void leave() {
        onLeaveClicked();
    }

    private void showMorePopup() {
        showMorePopupWindow();
    }

    /**
     * Blocked text shows a toast and empty text is ignored. A user status of "2" gets the
     * chat-limited dialog. In danmaku mode at least one diamond is needed: "0" opens the recharge
     * dialog and keeps the text, while "5" sends it as type 1 and reloads the anchor status. Plain
     * chat is sent as type 0. The input is cleared only after a send.
     */
    private void sendChatText() {
        String danmakuText = inputEditText.getText().toString();
        if (TextFilter.getInstance().isBlocked(danmakuText)) {
            ToastUtils.show(StringResolver.getInstance().getContext(),
                    StringResolver.getInstance().getString(R.string.tip_text_return));
        } else if (!TextUtils.isEmpty(danmakuText)) {
            if (!"2".equals(anchorPresenter.getUserInfo().getStatus())) {
                if (danmakuMode) {
                    if (Long.parseLong(anchorPresenter.getUserInfo().getDiamond()) >= 1) {
                        sendTextMessage(roomId, formatDanmakuText(danmakuText), 1);
                        anchorPresenter.loadAnchorStatus();
                        inputEditText.setText("");
                    } else {
                        showRechargeDialog(getString(R.string.tip_recharge_to_send_danmu));
                    }
                } else {
                    sendTextMessage(roomId, danmakuText, 0);
                    inputEditText.setText("");
                }
            } else {
                new CommonDialog(this).builder()
                        .setTitle(getString(R.string.title_warm_title))
                        .setMsg(getString(R.string.tip_chat_limited))
                        .setPositiveButton(getString(R.string.btn_txt_i_known), new View.OnClickListener() {
                            @Override public void onClick(View v) {
                            }
                        }).show();
            }
        }
    }

    private void showMorePopupWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.anchor_more_popupwindow, null);
        // Built anew on each opening at 118 x 198 dp. With the background drawable set, outside
        // touches dismiss it, and setting it focusable lets the key listener below see the back
        // key.
        morePopupWindow = new PopupWindow(popView, DisplayUtils.dip2px(this, 118),
                DisplayUtils.dip2px(this, 198));
        morePopupWindow.setOutsideTouchable(true);
        morePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        morePopupWindow.setFocusable(true);
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissMorePopup();
                }
                return false;
            }
        });
        CheckBox shareCheckBox = (CheckBox) popView.findViewById(R.id.cb_anchor_share);
        final CheckBox lightCheckBox = (CheckBox) popView.findViewById(R.id.cb_camara_flashlight);
        CheckBox exchangeCheckBox = (CheckBox) popView.findViewById(R.id.cb_camara_reserval);
        CheckBox beautifulCheckBox = (CheckBox) popView.findViewById(R.id.cb_beautiful);
        // The beauty box follows the presenter's current state each time the popup opens.
        if (anchorPresenter.isBeautyEnabled()) {
            beautifulCheckBox.setChecked(true);
        } else {
            beautifulCheckBox.setChecked(false);
        }
        lightCheckBox.setChecked(flashlightOn);

        shareCheckBox.setOnClickListener(new NoDoubleClickListener() {
            @Override protected void onNoDoubleClick(View view) {
                dismissMorePopup();
                Intent intent = new Intent(getActivity(), ShareActivity.class);
                UserInfo info = anchorPresenter.getUserInfo();
                intent.putExtra("url", info.getShare_url());
                intent.putExtra("uid", info.getUid());
                intent.putExtra("iconUrl", info.getIcon());
                intent.putExtra("nickName", info.getNickname());
                intent.putExtra("userType", 0);
                startActivity(intent);
            }
        });

        lightCheckBox.setOnClickListener(new NoDoubleClickListener() {
            @Override protected void onNoDoubleClick(View view) {
                // The torch toggles only while the presenter reports the front camera; otherwise a
                // toast is shown and the box unchecked again.
                if (anchorPresenter.isFrontCamera()) {
                    dismissMorePopup();
                    flashlightOn = !flashlightOn;
                    anchorPresenter.toggleTorch(flashlightOn);
                } else {
                    ToastUtils.show(getActivity(), getString(R.string.tip_front_lenses_no_light));
                    lightCheckBox.setChecked(false);
                }
            }
        });

        exchangeCheckBox.setOnClickListener(new NoDoubleClickListener() {
            @Override protected void onNoDoubleClick(View view) {
                anchorPresenter.switchCamera();
                dismissMorePopup();
            }
        });

        beautifulCheckBox.setOnClickListener(new NoDoubleClickListener() {
            @Override protected void onNoDoubleClick(View view) {
                // Flips whatever the presenter reports rather than the box's own checked state.
                anchorPresenter.setBeautyEnabled(!anchorPresenter.isBeautyEnabled());
                dismissMorePopup();
            }
        });

        int[] location = new int[2];
        anchorBar.getLocationOnScreen(location);
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popViewHeight = popView.getMeasuredHeight();
        int popViewWidth = popView.getMeasuredWidth();
        // Centers the popup horizontally over the more button, 2 dp to the left, and puts it 5 dp
        // above. At 3x density, a button at x=900, width 100, with a 354 px popup gives x = 900 −
        // 177 + 50 − 6 = 767; a button at y=1800 with a 594 px popup gives y = 1800 − 594 − 15 =
        // 1191.
        morePopupWindow.showAtLocation(anchorBar, Gravity.NO_GRAVITY,
                location[0] - morePopupWindow.getWidth() / 2 + anchorBar.getWidth() / 2 - DisplayUtils.dip2px(this, 2),
                location[1] - morePopupWindow.getHeight() - DisplayUtils.dip2px(this, 5));
    }

    /**
     * Nulling the field means the next opening builds a new popup; a second call does nothing.
     */
    private void dismissMorePopup() {
        if (morePopupWindow != null && morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
            morePopupWindow = null;
        }
    }

    /**
     * Appends "@" plus the nickname and a space to whatever is typed, then puts the cursor at the
     * end: "hi" with nick "bob" becomes "hi@bob ".
     */
    public void insertAtMention(String nickname) {
        if (!keyboardHidden) {
            bottomToolbar.setVisibility(View.GONE);
            exitButton.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
        }
        openSoftKeyboard(inputEditText);
        String newDanmu = inputEditText.getText().toString() + "@" + nickname + " ";
        inputEditText.setText(newDanmu);
        inputEditText.setSelection(newDanmu.length());
    }

    public void showDanmaku(final String accid, String giftName, String giftNum, String avatarUrl) {
        if (danmakuManager != null) {
            LogUtil.debug("send danmu");
            // From handleTextMessage the third and fourth arguments carry the sender's nickname
            // and the message text.
            danmakuManager.add(new DanmakuItem(accid, avatarUrl, giftName, giftNum));
        }
        // The click listener is replaced on every call, so tapping any danmaku opens the card of
        // the most recent sender.
        danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
            @Override public void onDanmakuClick(BaseDanmaku danmaku) {

            }

            @Override public void onDanmakuClick(IDanmakus danmakus) {
                showUserCard(accid, chatMode);
            }
        });

    }

    @Override public void showNetErrorDialog() {
        // Posted through the handler, which was created on the UI thread, so the dialog is built
        // there. liveEnded is set even when the end page is already up, and the non-cancelable
        // dialog ends the live through exitRoom on OK.
        handler.post(new Runnable() {
            @Override public void run() {
                dismissAlertDialog(true);
                liveEnded = true;
                if (endDialog == null || !endDialog.isShowing()) {
                    new CommonDialog(AnchorActivity.this)
                            .builder()
                            .setTitle(getString(R.string.title_warm_title)).setCancelable(false)
                            .setMsg(isAppInBackground() ? getString(R.string.tip_background) : getString(R.string.tip_net_error))
                            .setPositiveButton(getString(R.string.btn_txt_i_known),
                                    new View.OnClickListener() {
                                        @Override public void onClick(View v) {
                                            exitRoom();
                                        }
                                    }).show();
                }
            }
        });
    }

    public void onNoticeMessage(String nickName) {
        // The argument is any notice text, shown as a toast.
        showNotice(nickName, "");
    }

    @Override
    public void showGuardAvatar(List<OtherInfo> mineFollower) {
        // Shows the first entry's small avatar; a null or empty list hides the top-guard area.
        if (mineFollower != null && mineFollower.size() > 0) {
            topGuardLayout.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImage(getActivity(), mineFollower.get(0).getIcon_small(), topGuardIcon);
        } else {
            topGuardLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateGuardList(List<OtherInfo> fansList) {
        // Same label rule as initLiveViewPager: the guard count only with the flag "1" and a
        // non-empty list.
        guardList = fansList;
        guardText.setText(R.string.txt_tickets);
        if ("1".equals(watchmenFlag) && guardList.size() > 0) {
            guardText.setText(String.format(getString(R.string.txt_guard), String.valueOf(guardList.size())));
        }
    }

    @Override public void onRoomStatusChanged(int v, int v1, int v2) {
        // Ignored when v is 1. v1 −2 resets the mute box and v1 1 the manager box; v2 1 unchecks
        // and v2 0 checks. For example (0, −2, 1) unchecks the mute box.
        if (v != 1) {
            switch (v1) {
                case -2:
                    if (v2 == 1) {
                        setForbidCheck(false);
                    } else if (v2 == 0) {
                        setForbidCheck(true);
                    }

                    break;
                case 1:
                    if (v2 == 1) {
                        setPrivateCheck(false);
                    } else if (v2 == 0) {
                        setPrivateCheck(true);
                    }

                    break;
            }
        }
    }

    public void setRankingEnabled(boolean enabled) {
        // handleMemberEnter and handleMemberChat jump the online list to its first item only while
        // this is true.
        this.autoScrollOnline = enabled;
    }

    /**
     * Runs on the UI thread and opens at most one alert, none after the live has ended. Sub-codes
     * −2002 and −2003 disable streaming, show the info_camera or info_audio text and stop
     * automatic dismissal; their confirm button ends the live. For other codes the same button
     * re-enables streaming and pushes to pushUrl again. The second button always ends the live.
     */
    @Override public void showStreamError(final String reason, final int subCode) {
        runOnUiThread(new Runnable() {

            @Override public void run() {
                if (alertDialog == null || !alertDialog.isShowing()) {
                    if (!liveEnded) {
                        alertDialog = new CustomDialog(getActivity(),
                                R.layout.view_alertrestream, R.style.dialog_tran);
                        alertDialog.show();
                        alertDialog.setCancelable(false);
                        Button exitBtn = (Button) alertDialog.findViewById(R.id.btn_exit);
                        Button restreamBtn = (Button) alertDialog.findViewById(R.id.btn_restream);
                        TextView titleText = (TextView) alertDialog.findViewById(R.id.txt_title_msg);
                        ImageView line = (ImageView) alertDialog.findViewById(R.id.iv_line);
                        TextView msgText = (TextView) alertDialog.findViewById(R.id.txt_failed);
                        titleText.setText(R.string.title_warm_title);
                        msgText.setText(reason);
                        restreamBtn.setText(R.string.btn_txt_cancel);
                        if (subCode == -2002) {
                            anchorPresenter.setStreamEnabled(false);
                            msgText.setText(
                                    StringResolver.getInstance().getString(R.string.info_camera));
                            // Non-auto-dismiss alerts ignore dismissAlertDialog(false) and close
                            // only when forced.
                            alertDialog.setAutoDismiss(false);
                            exitBtn.setText(R.string.btn_txt_confirm);
                        } else if (subCode == -2003) {
                            anchorPresenter.setStreamEnabled(false);
                            msgText.setText(
                                    StringResolver.getInstance().getString(R.string.info_audio));
                            alertDialog.setAutoDismiss(false);
                            exitBtn.setText(R.string.btn_txt_confirm);
                        } else {
                            exitBtn.setText(R.string.steam_again);
                        }

                        exitBtn.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                dismissAlertDialog(true);
                                if (subCode == -2002 || subCode == -2003) {
                                    exitRoom();
                                } else {
                                    anchorPresenter.setStreamEnabled(true);
                                    anchorPresenter.startLiveStreaming2(pushUrl);
                                }
                            }
                        });
                        restreamBtn.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                dismissAlertDialog(true);
                                exitRoom();
                            }
                        });
                    }
                }
            }
        });
    }

    private void refreshEnterRoomDelayed() {
        // Observable.timer runs on RxJava's computation scheduler by default, so the refresh runs
        // off the UI thread after 1 ms; errors are dropped.
        Observable.timer(1, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<Long>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {

                    }

                    @Override public void onNext(Long tick) {
                        ActivityHelper.refreshEnterRoom(AnchorActivity.this);
                    }
                });
    }

    /**
     * forceStop closes any showing alert; without it only auto-dismissing alerts close, which
     * spares the camera and audio alerts.
     */
    @Override public void dismissAlertDialog(final boolean forceStop) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                if (alertDialog != null && alertDialog.isShowing()) {
                    if (alertDialog.isAutoDismiss() || forceStop) {
                        alertDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override public String getExtraInfo() {
        // For anchor uid "123" this gives "anchorUid,123".
        return "anchorUid," + anchorUid;
    }

    public AnchorComponent getAnchorComponent() {
        return component;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.debug("requestCode: " + requestCode + "; resultCode: " + resultCode);
        // Only the music picker's result (1111) is handled, and only with RESULT_OK and data.
        // Missing extras or a failing playMusic throw inside the try and are reported.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1111) {
                try {
                    String musicUrl = data.getExtras().getString("musicUrl");
                    String lyricUrl = data.getExtras().getString("lyricUrl");
                    LogUtil.debug("musicUrl: " + musicUrl + ";lyricUrl: " + lyricUrl);
                    playMusic(musicUrl, lyricUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.getInstance().report(e);
                }
            }
        }
    }

    @Subscribe(tags = {@Tag("netease_status_logined")})
    public void start_enterChatRoom(String registe_status) {
        // Re-enters the chat room on the login-status event only once initChatList has entered it.
        if (enterRoomFlag) {
            anchorPresenter.enterChatRoom2(roomId, liveId);
        }
    }

    /**
     * Static so it does not hold the activity implicitly; the reference is explicit and cleared by
     * release(), after which every message is ignored.
     */
    public static class AnchorHandler extends Handler {

        private AnchorActivity activity;

        public AnchorHandler(AnchorActivity activity) {
            this.activity = activity;
        }

        public void release() {
            activity = null;
        }

        @Override public void handleMessage(Message msg) {
            if (activity != null) {
                switch (msg.what) {
                    case 2:
                        // Bundle set by mentionUser before sending message 2.
                        String nickName = (String) msg.getData().get("nickName");
                        activity.insertAtMention(nickName);
                        break;
                    case 3:
                        activity.openSoftKeyboard(activity.titleEdit);
                        break;
                    case 4:
                        activity.autoScroll = true;
                        activity.scrollChatToBottom();
                        break;
                    case 5:
                        activity.setRankingEnabled(true);
                        break;
                    case 10:
                        activity.showOwnerLeftHint();
                        break;
                }
            }
        }
    }

    /**
     * With status "1", the bill moves only upwards: shown 500 and coins "650" gives 650, while
     * "400" leaves 500. Both values must parse as long.
     */
    private void handleTrumpet(ChatRoomMessage chatRoomMessage) {
        TrumpetAttachment trumpetAttachment = (TrumpetAttachment) chatRoomMessage.getAttachment();
        if ("1".equals(trumpetAttachment.getStatus())) {
            long updateCoins = Long.parseLong(trumpetAttachment.getCoins());
            if (updateCoins > Long.parseLong(billText.getText().toString())) {
                latestBill = updateCoins;
                billText.setText(String.valueOf(latestBill));
            }
        }
    }

    /**
     * Status "2" ends the live via the net-error dialog, whose OK calls exitRoom.
     */
    private void handleCloseLive(ChatRoomMessage chatRoomMessage) {
        LiveStatusAttachment attachment = (LiveStatusAttachment) chatRoomMessage.getAttachment();
        if ("2".equals(attachment.getStatus())) {
            LogUtil.error("AnchorPresenter", "关闭主播");
            showNetErrorDialog();
        }
    }

    private void showLikeBubble() {
        if (bubbleView != null) {
            bubbleView.addBubble(bubbleView.getWidth(), bubbleView.getHeight());
        }
    }

    /**
     * Welcomes from the anchor's own account, or with anchorUid unset, are ignored. charmLevel "1"
     * counts as an entry: the effect is shown, the user added to the online list when
     * "online_list" is "1", and the count raised. Any other charmLevel removes the user and lowers
     * the count. userLevel must be numeric.
     */
    private void handleMemberEnter(ChatRoomMessage message) {
        WelcomeAttachment welomeAttachment = (WelcomeAttachment) message.getAttachment();
        if (welomeAttachment != null) {
            String charmLevel = welomeAttachment.getCharmLevel();
            String welcomeNickName = welomeAttachment.getNickName();

            Map<String, Object> extension = message.getRemoteExtension();
            final String userLevel = (String) extension.get("level");
            final String nickName = (String) extension.get("nickName");
            String userBastar = (String) extension.get("exp");
            String userInfoIcon = (String) extension.get("iconUrl");
            String address = welomeAttachment.getAddress();
            String caption = welomeAttachment.getCaption();
            String signature = welomeAttachment.getSignature();
            int memberType = welomeAttachment.getMemberType();

            if (anchorUid != null && !anchorUid.equals(message.getFromAccount())) {
                if ("1".equals(charmLevel)) {
                    // A repeat from the same sender shows the effect only once the time passes
                    // lastMsgTime: an entry at 100 s sets 102, so the same sender at 101 or 102 is
                    // skipped and at 103 is shown. A different sender is always shown.
                    if (fromAccount.equals(message.getFromAccount())) {
                        if ((System.currentTimeMillis() / 1000 > lastMsgTime)) {
                            enterEffectView.show(Integer.parseInt(userLevel), nickName);
                            lastMsgTime = System.currentTimeMillis() / 1000 + 2;
                        }
                    } else {
                        enterEffectView.show(Integer.parseInt(userLevel), nickName);
                        lastMsgTime = System.currentTimeMillis() / 1000 + 2;
                    }
                    // fromAccount keeps this sender for the throttle check of the next welcome.
                    fromAccount = message.getFromAccount();

                    if ("1".equals(PreferenceUtils.getString(StringResolver.getInstance().getContext(), "online_list"))) {
                        addOnlineUser(
                                nickName,
                                userLevel,
                                userInfoIcon,
                                address,
                                caption,
                                signature,
                                memberType,
                                fromAccount
                        );

                        // This only runs while autoScrollOnline is true. Dragging the viewer list
                        // turns it off, and it is turned back on 60 s after the list goes idle.
                        if (autoScrollOnline && onlineLayoutManager.findFirstVisibleItemPosition() > 0 && onlineRecyclerView != null) {
                            onlineRecyclerView.scrollToPosition(0);
                        }
                    }
                    increaseOnlineCount();
                } else {
                    if ("1".equals(PreferenceUtils.getString(StringResolver.getInstance().getContext(), "online_list"))) {
                        removeOnlineUser(
                                nickName,
                                userLevel,
                                userInfoIcon,
                                address,
                                caption,
                                signature,
                                memberType,
                                message.getFromAccount()
                        );
                    }
                    decreaseOnlineCount();
                }
            }
        }
    }

    private void handleMemberChat(ChatRoomMessage chatRoomMessage) {
        // With the flag "1", every such message fetches the guard list again.
        if ("1".equals(watchmenFlag)) {
            anchorPresenter.fetchFollowList(anchorUid);
        }
        ChatAttachment chatAttachment = (ChatAttachment) chatRoomMessage.getAttachment();
        // The user is added to the online list only when "online_list" is "1"; a null attachment
        // adds nothing.
        if (null != chatAttachment && "1".equals(PreferenceUtils.getString(StringResolver.getInstance().getContext(), "online_list"))) {
            Map<String, Object> extension = chatRoomMessage.getRemoteExtension();
            String level = (String) extension.get("level");
            String nickName = (String) extension.get("nickName");
            String cAccount = chatRoomMessage.getFromAccount();
            String userInfoIcon = (String) extension.get("iconUrl");
            String caption = chatAttachment.getCaption();
            String address = chatAttachment.getAddress();
            String bastar = chatAttachment.getBastar();
            int sex = chatAttachment.getSex();

            addEnterUser(
                    nickName,
                    level,
                    userInfoIcon,
                    caption,
                    address,
                    bastar,
                    String.valueOf(sex),
                    cAccount
            );

            if (autoScrollOnline && onlineLayoutManager.findFirstVisibleItemPosition() > 0 && onlineRecyclerView != null) {
                onlineRecyclerView.scrollToPosition(0);
            }
        }
    }

    private void handleCoinUpdate(ChatRoomMessage chatRoomMessage) {
        BalanceAttachment balanceAttachment = (BalanceAttachment) chatRoomMessage.getAttachment();
        String coinValue = balanceAttachment.getCoin();
        // The balance delta is added to the number currently shown. For example, "1200" plus "30"
        // shows "1230". This relies on billText holding a plain integer; otherwise parseLong
        // throws.
        long currentCoin = Long.parseLong(billText.getText().toString());

        billText.setText(String.valueOf(currentCoin + Integer.parseInt(coinValue)));
    }

    /**
     * The bill grows by one gift's price per message: shown 1000 and price "20" gives 1020
     * whatever the count. Gift type "1" other than id "14" goes to the gift strip with count 1.
     * Type "2", or id "14", goes to the top banner unless the sender is the anchor.
     */
    private void handleGiftMessage(ChatRoomMessage chatRoomMessage) {
        GiftAttachment giftAttachment = (GiftAttachment) chatRoomMessage.getAttachment();
        String giftId = giftAttachment.getGiftId();
        String giftName = anchorPresenter.getGiftName(giftId);
        giftAttachment.getCount();
        String nickName = (String) chatRoomMessage.getRemoteExtension().get("nickName");
        if (TextUtils.isEmpty(nickName)) {
            nickName = getString(R.string.details_default_nick);
        }
        long currentTotalCoin = Long.parseLong(billText.getText().toString());
        long giftTotalCoin = Long.parseLong(anchorPresenter.getGiftPrice(giftId));
        billText.setText(String.valueOf(currentTotalCoin + giftTotalCoin));
        String userInfoIcon = (String) chatRoomMessage.getRemoteExtension().get("iconUrl");

        //show animation
        if ("1".equals(anchorPresenter.getGiftType(giftId))) {
            if (!"14".equals(giftId)) {
                GiftEvent event =
                        GiftEvent.create(giftId, giftName, 1,
                                anchorPresenter.toPixels(this, giftId),
                                chatRoomMessage.getFromAccount(), nickName, userInfoIcon);
                giftShowView.addGift(event);
            }
        }

        //show gift on top
        if (!chatRoomMessage.getFromAccount().equals(anchorPresenter.getUserInfo().getUid()) &&
                ("2".equals(anchorPresenter.getGiftType(giftId)) || "14".equals(giftId))) {
            showGift(giftId, giftName, nickName);
        }
    }

    /**
     * textType must arrive as an Integer and defaults to 0 when missing. Only type 1 is shown as a
     * danmaku; other text reaches the screen only through the chat-list append in
     * showChatRoomMessage, and nothing is shown once the activity is destroyed.
     */
    private void handleTextMessage(ChatRoomMessage chatRoomMessage) {
        Map<String, Object> extension = chatRoomMessage.getRemoteExtension();
        String level = (String) extension.get("level");

        int textType = 0;
        if (extension.get("textType") != null) {
            textType = (Integer) extension.get("textType");
        }
        LogUtil.debug("textType: " + textType);
        String nickName = (String) extension.get("nickName");
        nickName = TextUtils.isEmpty(nickName) ? getString(R.string.details_default_nick) : nickName;
        String msgContent = chatRoomMessage.getContent();

        // text type 1 is shown as a danmaku
        if (textType == 1) {
            String userInfoIcon = (String) extension.get("iconUrl");
            LogUtil.debug("iconUrl: " + userInfoIcon);
            if (!isActivityDestoryed) {
                showDanmaku(chatRoomMessage.getFromAccount(), nickName, msgContent, userInfoIcon);
            }
        }
    }

    /**
     * Holds the three values showGiftAnimation needs to replay a queued banner gift.
     */
    public static class PendingGiftMessage {
        String giftId;
        String nickName;
        String giftName;
    }
}
