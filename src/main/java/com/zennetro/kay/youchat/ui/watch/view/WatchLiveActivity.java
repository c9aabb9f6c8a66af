/*
 * Runs the viewer's side of a live room. It reads the room and anchor from the launching intent,
 * starts the stream through the presenter, and enters the chat room once the room status arrives.
 * Chat-room messages come back through showChatRoomMessage and are routed by attachment type to
 * chat, danmaku, online-list, bill and gift-effect handlers. Presenter callbacks from
 * WatchLiveView update the screen after network actions. The gift popup and its two click
 * listeners share the balance pair diamondCount/diamondCheck, the selection index and the batching
 * counters with this class. Delayed work runs through UiHandler message codes.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.CustomAttachmentType;
import com.yunxin.uikit.attachment.bill.BillAttachment;
import com.yunxin.uikit.attachment.enter.EnterAttachment;
import com.yunxin.uikit.attachment.gift.GiftAttachment;
import com.yunxin.uikit.attachment.income.IncomeAttachment;
import com.yunxin.uikit.attachment.live.LiveStateAttachment;
import com.yunxin.uikit.attachment.member.MemberAttachment;
import com.yunxin.uikit.attachment.role.RoleAttachment;
import com.yunxin.uikit.attachment.speak.SpeakAttachment;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.ActivityListBean;
import com.zennetro.kay.youchat.bean.BuyAnchorGuardBean;
import com.zennetro.kay.youchat.bean.GiftViewPagerBean;
import com.zennetro.kay.youchat.bean.LivingNotificationBean;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.bean.anchor.Status;
import com.zennetro.kay.youchat.bean.chat.SendGiftResult;
import com.zennetro.kay.youchat.bean.login.GiftInfo;
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.bean.main.LiveRoomStatus;
import com.zennetro.kay.youchat.thirdplatform.StringResolver;
import com.zennetro.kay.youchat.thirdplatform.report.CrashReporter;
import com.zennetro.kay.youchat.thirdplatform.unicorn.UnicornManager;
import com.zennetro.kay.youchat.ui.guard.view.GuardActivity;
import com.zennetro.kay.youchat.ui.guard.view.GuardEvent;
import com.zennetro.kay.youchat.ui.recharge.view.RechageActivity;
import com.zennetro.kay.youchat.ui.share.view.ShareActivity;
import com.zennetro.kay.youchat.ui.watch.di.DaggerWatchLiveComponent;
import com.zennetro.kay.youchat.ui.watch.factory.WatchLivePresenter;
import com.zennetro.kay.youchat.util.LogUtil;
import com.zennetro.kay.youchat.util.NoDoubleClickListener;
import com.zennetro.kay.youchat.utils.PreferenceUtils;
import com.zennetro.kay.youchat.util.ToastUtils;
import com.zennetro.kay.youchat.widget.CircleIndicator;
import com.zennetro.kay.youchat.widget.CommonDialog;
import com.zennetro.kay.youchat.widget.GiftPopupWindow;
import com.zennetro.kay.youchat.widget.LoadingDialog;
import com.zennetro.kay.youchat.widget.PriLivePopWindow;
import com.zennetro.kay.youchat.widget.VideoSurfaceView;
import com.zennetro.kay.youchat.widget.XBubbleView;
import com.zennetro.kay.youchat.widget.gift.GiftAnimationView;
import com.zennetro.kay.youchat.widget.gift.GiftEvent;
import com.zennetro.kay.youchat.widget.gift.GiftHelper;
import com.zennetro.kay.youchat.widget.transform.BlurTransformation;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;
import com.zennetro.kay.youchat.widget.transform.AnchorAvatarTransform;
import com.zennetro.kay.youchat.widget.live.DanmakuItem;
import com.zennetro.kay.youchat.widget.live.DanmakuManager;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import javax.inject.Inject;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

/**
 * 观看直播界面
 */
public class WatchLiveActivity extends LiveBaseActivity implements View.OnClickListener, WatchLiveView {

    /**
     * Injected in initInjector and attached in initUIAndListener. Its getUserInfo supplies the
     * uid, diamond, auth, exp, level and status read throughout this class.
     */
    @Inject
    WatchLivePresenter presenter;
    /**
     * Injected pager adapter for the gift pages. showGiftPopup creates one inner GiftGridAdapter
     * per page from it and installs the selection listener through setup.
     */
    @Inject
    WatchGiftPagerAdapter giftPagerAdapter;

    /**
     * Epoch second after which another double tap may send a lightening message with "0".
     * setDoubleClickLike sets it to now + 10, so a tap at second 1000 sets 1010.
     */
    private Long guardTimeout;

    /**
     * Repeat-send button inside the gift popup. It stays null until showGiftPopup has run, and
     * both the countdown timer and the selection listener touch it.
     */
    Button continueButton;

    /**
     * Set by onAnchorGuardLoaded. GiftSendClickListener lets gift id "15" through only when this
     * is non-null and its getLeft is not "-1".
     */
    BuyAnchorGuardBean anchorGuard;

    /**
     * The "watchmen" preference is read once at start. Only the value "1" turns on guard loading,
     * a room-info reload on each enter message, and the guard-count label.
     */
    private String watchmenState;

    /**
     * Set in onRoomStatusLoaded together with roomStatus, so start_enterChatRoom reads roomStatus
     * only after it has been stored.
     */
    private boolean liveRoomReady;
    /**
     * Last room status; it is handed back to leaveRoom and enterRoom.
     */
    private LiveRoomStatus roomStatus;

    /**
     * Together with the next two fields, holds the previously selected cell, its GridView and its
     * adapter, so refreshSelectedGift can redraw that cell unselected when another gift is picked.
     */
    private View lastSelectedView;
    private GridView lastGridView;
    private WatchGiftPagerAdapter.GiftGridAdapter lastGiftAdapter;

    /**
     * Milliseconds of the last batch send. GiftSendClickListener sets it on a first send, and
     * GiftRepeatClickListener sends the held batch once a tap comes 1500 ms or more after it.
     */
    long lastGiftSendTime;

    /**
     * Gift id that sendPendingGift announces; each repeat tap overwrites it with the current
     * selection.
     */
    String lastGiftId;

    private ImageView giftGifView;

    private PriLivePopWindow guardDialog;

    /**
     * Kept for shareLive's url. It is null until the first onRoomStatusLoaded, and until then the
     * share intent carries no url.
     */
    private LiveRoomStatus latestRoomStatus;

    /**
     * 底部礼物弹出窗
     */
    GiftPopupWindow giftPopup;

    /**
     * Plays one full-screen gift effect at a time; further effects wait in pendingGifts while
     * giftAnimating is true.
     */
    private GiftAnimationView giftAnimator;
    /**
     * Shown at the end of initIntentData. onVideoPrepared, onWatchFailed and onLiveClosed close
     * it, and closeWatchPage drops it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Local diamond balance shown in the popup. It is reloaded from the user info in onResume and
     * showGiftPopup, lowered by the price on each local type "1" send, and replaced with the
     * server figure in onGiftSent.
     */
    long diamondCount;
    /**
     * Paired with diamondCount. Wherever diamondCount is written here or in the two send
     * listeners, this is recomputed as (long) (diamondCount * 1.06) + 1215. Both listeners refuse
     * to send when the two disagree. With diamondCount 50: 50 * 1.06 = 53.0, so the check is 1268.
     */
    long diamondCheck;
    /**
     * Gift taps not yet sent to the server. A first send sets it to 1 and each repeat tap adds 1.
     * A send after 1.5 s resets it to 0. The countdown's onFinish sends it if it is still above 0.
     */
    int giftBatchCount;
    /**
     * Looked up in the popup by showGiftPopup and null before the first popup. For that reason
     * onResume writes it only while the popup is showing.
     */
    TextView diamondText;
    /**
     * Main send button of the popup. It is hidden while the repeat button shows and brought back
     * when the streak ends.
     */
    Button donateButton;

    /**
     * ButterKnife fills this and the next two views during bind in initUIAndListener; before that
     * they are null.
     */
    @BindView(R.id.ne_videoview)
    VideoSurfaceView mNENEVideoView;
    @BindView(R.id.sdv_video_background)
    ImageView sdv_video_background;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs the activity. It reaches the activity only through a WeakReference, so delayed
     * messages do not keep a finished activity reachable.
     */
    final UiHandler uiHandler = new UiHandler(this);

    /**
     * True while a message 8 is queued, so repeat taps inside giftSendInterval share one
     * sendPendingGift call instead of each queuing one.
     */
    boolean giftSendScheduled = false;
    /**
     * Delay in milliseconds before a queued message 8 announces pendingGiftCount.
     */
    long giftSendInterval = 1500L;

    /**
     * 守护列表
     */
    public List<OtherInfo> guards = new ArrayList<>();

    /**
     * FIFO of effects that arrived while one was playing. playGiftEffect's end listener drains it
     * one entry at a time.
     */
    Queue<PendingGiftMessage> pendingGifts = new LinkedList<>();

    /**
     * Pager page last selected, where 0 is the live page and 1 the chat page.
     */
    private int currentPage = 0;

    private boolean unusedFlag = false;

    /**
     * 屏幕的宽和高
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * Assigned screenHeight / 4 in initIntentData, for example 480 on a 1920-pixel-high display.
     */
    private int halfScreenHeight = 0;

    /**
     * False until the first double tap sends a lightening message with "1". After that, double
     * taps add bubbles and resend with "0" at most once per 10 seconds.
     */
    private boolean likeTapArmed = false;

    private int pageMode = 1;

    /**
     * 是否正在显示礼物
     */
    private boolean giftAnimating = false;

    /**
     * Any value other than "0" makes sendChatMessage show the chat-limited dialog.
     * onRoomStatusLoaded sets "1" for role -2, and a speak message addressed to this user
     * overwrites it.
     */
    private String chatEnabledFlag = "0";
    /**
     * Set from the room status op and from role messages for this user. When it is 1 and the
     * user's auth is not 1, onOnlineUserClick opens the user card with type 42.
     */
    private int operatorType = 0;

    /**
     * 是否正在显示礼物选择的窗口
     */
    private boolean giftPopupShown = false;

    /**
     * Cleared while the user touch-scrolls the chat list. It is restored when the list settles on
     * the last row, or 5 s later through message 4. While false, addChatMessage neither trims nor
     * scrolls.
     */
    private boolean autoScrollChat = true;

    /**
     * Passed to the chat adapter and user popups; switchLiveType overwrites it.
     */
    private String liveType = "1";

    private boolean inputMode = false;

    /**
     * Epoch second up to which the same sender's next member-join message shows no entry effect.
     * It is set to now + 2 after each effect.
     */
    private Long lastDanmakuTime = 0L;
    /**
     * Account of the previous member message. It is compared so that only repeats from one sender
     * are throttled.
     */
    private String lastFromAccount = "";

    /**
     * Built on the first popup and reused by later popups, so the page count comes from the first
     * gift list.
     */
    private List<GridView> giftGridViews = new ArrayList<>();

    /**
     * Position of the selected cell within its own page.
     */
    private int selectedGiftPosition = -1;

    /**
     * Index of the selected gift in the full list, page * 8 + position (page 2, position 3 gives
     * 19). -1 means none, and both send listeners ignore taps then.
     */
    int selectedGiftIndex = -1;

    /**
     * Set as soon as the interval check passes, before the other checks. A message rejected later
     * still starts a new interval.
     */
    private long lastChatSendTime = 0L;

    /**
     * Minimum user level for chat, read from the send_msg_level preference. If parsing fails it
     * keeps its previous value.
     */
    private int sendMsgLevel = 0;

    /**
     * Seconds required between chat sends, read from the chat_send_sec preference; 0 removes the
     * wait.
     */
    private int chatSendIntervalSec = 0;

    /**
     * Selection wrappers over the gift list, built on the first popup. The grid adapters and
     * onItemClick read and write their isSelect flags.
     */
    List<GiftViewPagerBean> giftList = new ArrayList<>();

    /**
     * Repeat taps not yet announced through sendGiftMessage; sendPendingGift sends and zeroes it.
     */
    int pendingGiftCount = 0;

    @Override
    public int initContentView() {
        return R.layout.activity_watch_live;
    }

    @Override
    public void initInjector() {
        // Builds the Dagger component from the app and activity modules and fills the two @Inject
        // fields. presenter is dereferenced throughout initUIAndListener, so injection has to come
        // first.
        DaggerWatchLiveComponent.builder().appComponent(getAppComponent()).activityModule(getActivityModule()).build()
                .inject(this);
    }

    @Override
    public void initUIAndListener() {
        // Binds the @BindView fields before initGiftAndGallery and initIntentData use the
        // background view, pager and video view.
        ButterKnife.bind(this);
        // FLAG_KEEP_SCREEN_ON
        getWindow().addFlags(128);
        // Attaches before any presenter request below, so results come back to this view.
        presenter.attachView(this);
        currentUid = presenter.getUserInfo().getUid();
        watchmenState = PreferenceUtils.getString(getActivity(), "watchmen");
        ActivityListBean bean = presenter.getActivityList();
        // Any exception in these steps is only printed, and every step after the failing one is
        // skipped. For example, a non-numeric chat_send_sec preference stops initIntentData before
        // the player starts.
        try {
            if (bean != null) {
                activityIcon = bean.getIcon();
                activityUrl = bean.getUrl();
            }
            GiftHelper.init(this);
            initVideoBackground();
            danmakuManager = new DanmakuManager();
            // Must run before initGiftAndGallery, which loads the anchorIcon read here into the
            // blurred background.
            initIntentData();
            initGiftAndGallery();
            if ("1".equals(watchmenState)) {
                presenter.loadGuards(presenter.getUserInfo().getUid(), anchorUid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {}

    private void initVideoBackground() {
        bubbleView = (XBubbleView) findViewById(R.id.XBubbleView);
        bubbleView.init();
    }

    private void initGiftAndGallery() {
        // Loads the anchor avatar as a blurred 100x100 bitmap into the background image, which
        // stays until onVideoPrepared hides it.
        Glide.with(this)
                .load(anchorIcon)
                .asBitmap()
                .override(100, 100)
                .placeholder(R.drawable.icon_default_hall)
                .error(R.drawable.icon_default_hall)
                .centerCrop()
                .transform(new BlurTransformation(this, 10))
                .into(sdv_video_background);

        exitButton = (ImageButton) findViewById(R.id.imb_close);
        exitButton.setVisibility(View.VISIBLE);

        giftAnimator = new GiftAnimationView();
        giftAnimator.init(this);

        galleryAdapter = new WatchGalleryAdapter(this, false, guards);
        onlineRecyclerView.setAdapter(galleryAdapter);
        // Closing goes through reloadRoom, which stops playback and leaves the chat room.
        exitButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                reloadRoom();
            }
        });
    }

    /**
     * 获取未读消息总数
     */
    @Subscribe(tags = {@Tag("un_read_update")})
    public void setUnreadMsgCount(String s) {
        // The unread badge shows the NIM total plus the Unicorn count, so 3 and 2 give 5.
        int neUnCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        int gnUnCount = UnicornManager.getInstance().getUnreadCount();
        this.unreadCount = neUnCount + gnUnCount;
        updateUnreadCount();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        // Stream URL, used only by playVideo near the end of this method.
        String rtmpurl = intent.getStringExtra("rtmpurl");
        roomId = intent.getStringExtra("roomid");
        liveId = intent.getStringExtra("id");

        anchorUid = intent.getStringExtra("uid");
        anchorIcon = intent.getStringExtra("icon");
        anchorNickname = intent.getStringExtra("nickname");
        liveKind = intent.getStringExtra("live_type");
        liveCost = intent.getStringExtra("live_cost");
        anchorLevel = intent.getStringExtra("level");
        anchorSex = intent.getStringExtra("sex");
        anchorSignature = intent.getStringExtra("causerie");
        // Defaults kept when the intent lacks hide_type or special_type.
        hideType = 51;
        specialType = 53;
        if (intent.hasExtra("hide_type")) {
            hideType = intent.getIntExtra("hide_type", 51);
        }

        if (intent.hasExtra("special_type")) {
            specialType = intent.getIntExtra("special_type", 53);
        }

        if (TextUtils.isEmpty(anchorSignature)) {
            anchorSignature = getString(R.string.tip_empty_signature);
        }

        chatSendIntervalSec = Integer.parseInt(PreferenceUtils.getStringOrDefault(
                StringResolver.getInstance().getContext(), "chat_send_sec", "0"));

        // Records this anchor in the watch history before any view work.
        presenter.saveWatchHistory(anchorSignature, anchorIcon, anchorLevel, anchorNickname, anchorSex, anchorUid);

        LayoutInflater mInflater = getLayoutInflater();
        livePage = mInflater.inflate(R.layout.live_viewpager_live, null);
        chatPage = mInflater.inflate(R.layout.live_viewpager_chat, null);
        // Page 0 is the live page and page 1 the chat page; onPageSelected and the initial
        // setCurrentItem rely on this order.
        pagerViews.add(livePage);
        pagerViews.add(chatPage);

        viewPager.setAdapter(new LiveBaseActivity.LivePagerAdapter(pagerViews, anchorUid,
                presenter.getUserInfo().getStatus(), 0, false));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Returning to page 0 re-shows the info layout with the anchor uid, if that layout
                // exists.
                currentPage = i;
                if (i == 0) {
                    if (pageInfoLayout != null) {
                        pageInfoLayout.setVisibility(View.VISIBLE);
                        pageUidText.setText(anchorUid);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });

        // The screen opens on the chat page.
        viewPager.setCurrentItem(1);

        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        halfScreenHeight = screenHeight / 4;

        timeText.setText(getTime());
        anchorUidText.setText(anchorUid);

        onlineLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        onlineRecyclerView.setLayoutManager(onlineLayoutManager);
        onlineRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle restarts a 60 s timer (message 5) that turns online-list auto-scroll back
                // on; removing first keeps only the latest timer. Dragging turns auto-scroll off
                // at once.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 停止滑动一分钟后恢复自动滚动
                        uiHandler.removeMessages(5);
                        uiHandler.sendEmptyMessageDelayed(5, 60000L);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        setAutoScrollEnabled(false);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        playVideo(rtmpurl, liveId);

        chatAdapter.setup(this, chatMessages, false, presenter.getUserInfo().getUid(), anchorUid, liveType);
        chatListView.setAdapter(chatAdapter);
        chatListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                switch (i) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // A pending restore is dropped before deciding. Resting on the last chat
                        // row restores auto-scroll now; otherwise message 4 restores it and jumps
                        // to the bottom after 5 s.
                        uiHandler.removeMessages(4);
                        // If it is scrolled to the end, automatically refresh to the end
                        if (chatListView.getLastVisiblePosition() == (chatMessages.size() - 1)) {
                            autoScrollChat = true;
                        } else {
                            uiHandler.sendEmptyMessageDelayed(4, 5000L);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        autoScrollChat = false;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });

        if ("1".equals(watchmenState)) {
            presenter.loadRoomInfo(anchorUid);
        }

        presenter.setAdminStatus(anchorUid, liveId, roomId);

        // The non-cancelable loading dialog opens last and covers the screen until the stream is
        // ready or the watch ends.
        showLoadingDialog();
    }

    @Subscribe(tags = @Tag("gift_by_user_action"))
    public void onGiftClick(GiftEvent event) {
        // Opens the user popup for the uid carried by the gift event.
        switchLiveType(event.getUid(), liveType);
    }

    @Subscribe(tags = {@Tag("your_friend_was_living")})
    public void switchLiving(LivingNotificationBean livingNotificationBean) {
        // Only reports a null notification; a non-null one causes no action here.
        if (livingNotificationBean == null) {
            CrashReporter.getInstance().report(new Exception("livingNotificationBean == null"));
        }
    }

    @Subscribe(tags = {@Tag("handle_guard_msg")})
    public void handleGuardMsg(GuardEvent guardEvent) {
        // Guard events for other anchors are ignored.
        if (anchorUid.equals(guardEvent.getAnchorUid())) {
            presenter.sendGuardCardMessage(roomId, guardEvent);
        }
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        loadingDialog = new LoadingDialog(this, R.style.LoadingDialog, R.layout.dialog_watch_loading);
        loadingDialog.show();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        ImageButton closeButton = (ImageButton) loadingDialog.findViewById(R.id.imb_close);
        closeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The button hides itself on the first tap, so a second tap cannot call reloadRoom
                // again.
                closeButton.setVisibility(View.INVISIBLE);
                reloadRoom();
            }
        });
    }

    /**
     * 聊天列表滑动最底下
     */
    private void scrollChatToBottom() {
        // Requests layout first and posts the selection, so it runs after the new rows are laid
        // out.
        chatListView.requestLayout();
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                chatListView.setSelection(chatListView.getBottom());
            }
        });
    }

    private void sendChatText(String roomId, String text, int type) {
        presenter.sendTextMessage(this, roomId, text, type);
    }

    private void playVideo(String url, String id) {
        presenter.startPlayer(mNENEVideoView, url, id);
    }

    @Override
    protected void onPause() {
        // Hides the keyboard and pauses danmaku before the superclass pause.
        closeSoftKeyboard(this);
        if (danmakuManager != null) {
            danmakuManager.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the balance from the user info each time the screen returns, for example after
        // recharging, and recomputes the check. A balance of 200 gives 212 + 1215 = 1427.
        diamondCount = Long.parseLong(presenter.getUserInfo().getDiamond());
        diamondCheck = (long) (diamondCount * 1.06) + 1215L;
        // diamondText exists only after a popup was built, so it is written only while the popup
        // is showing.
        if (giftPopup != null && giftPopup.isShowing()) {
            diamondText.setText(String.valueOf(diamondCount));
        }
        if (danmakuManager != null) {
            danmakuManager.resume();
        }
        // Set in onStop when the app went to background. Playback restarts once and the flag
        // clears.
        if (pausedInBackground) {
            pausedInBackground = false;
            presenter.restartPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        if (giftShowView != null) {
            giftShowView.release();
        }
        // Removes the keep-screen-on flag added in initUIAndListener.
        getWindow().clearFlags(128);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Stops the player and detaches from the presenter before the danmaku view is removed and
        // released.
        presenter.stopPlayback();
        presenter.detachView();
        if (danmakuView != null && danmakuView.getParent() != null) {
            ((ViewGroup) danmakuView.getParent()).removeView(danmakuView);
        }
        if (danmakuManager != null) {
            danmakuManager.release();
        }
        super.onDestroy();
    }

    @Override
    public void showChatRoomMessage(ChatRoomMessage message, String s) {
        try {
            // Text messages only feed the danmaku path, and custom ones are routed by attachment
            // type. A message of any other kind goes straight to the display check.
            if (MsgTypeEnum.text.equals(message.getMsgType())) {
                handleTextMessage(message);
            } else if (MsgTypeEnum.custom.equals(message.getMsgType())) {
                int type = ((CustomAttachment) message.getAttachment()).getType();
                if (CustomAttachmentType.GIFT.getValue() == type) {
                    handleGiftMessage(message);
                } else if (CustomAttachmentType.INCOME.getValue() == type) {
                    handleBalanceAdd(message);
                } else if (CustomAttachmentType.ENTER.getValue() == type) {
                    handleUserEnter(message);
                } else if (CustomAttachmentType.MEMBER.getValue() == type) {
                    handleDanmaku(message);
                } else if (CustomAttachmentType.SPEAK.getValue() == type) {
                    handleSpeakToggle(message);
                } else if (CustomAttachmentType.LIVE_STATE.getValue() == type) {
                    handleCloseLive(message);
                } else if (CustomAttachmentType.LIGHT.getValue() == type) {
                    refreshVideoBubble();
                } else if (CustomAttachmentType.ROLE.getValue() == type) {
                    handleRoleChange(message);
                } else if (CustomAttachmentType.BILL.getValue() == type) {
                    handleDiamondChange(message);
                }
            }
            // Display is decided separately from the handlers above, so a handled message may also
            // be listed.
            if (chatAdapter.isDisplayable(message)) {
                if (MsgTypeEnum.custom.equals(message.getMsgType()) && message.getAttachment() != null
                        && CustomAttachmentType.GIFT.getValue()
                        == ((CustomAttachment) message.getAttachment()).getType()) {
                    // 每个礼物显示一条消息，最多显示聊天列表保留的50条
                    int count = Math.min(Integer.parseInt(((GiftAttachment) message.getAttachment()).getCount()), 50);
                    // A gift message is added once per unit, capped at 50: count "3" adds 3 rows
                    // and "120" adds 50. A non-numeric count throws into the catch below.
                    for (int i = 0; i < count; i++) {
                        addChatMessage(message);
                    }
                } else {
                    addChatMessage(message);
                }
            }
        } catch (Exception e) {
            // Any failure in dispatch or display is printed, logged and reported, and the message
            // is dropped.
            e.printStackTrace();
            Log.e("WatchLiveActivity", "showChatRoomMessage: " + e.getMessage());
            CrashReporter.getInstance().report(e);
        }
    }

    private void addChatMessage(ChatRoomMessage message) {
        // Adding the 51st message while auto-scrolling removes the 10 oldest, leaving 41. While
        // the user is scrolled away nothing is removed, so their rows keep their positions.
        chatMessages.add(message);
        // 超过50条时移除最早的10条
        if (autoScrollChat && chatMessages.size() > 50) {
            for (int i = 0; i < 10; i++) {
                chatMessages.remove(0);
            }
        }
        chatAdapter.notifyDataSetChanged();
        if (autoScrollChat) {
            scrollChatToBottom();
        }
    }

    /**
     * 显示特效礼物的动画，正在播放时排队
     */
    private void showGiftEffect(String type, String giftId, String senderUid) {
        // Both callers in this class pass a gift id as type and the gift name as giftId. Only ids
        // 6, 7, 8, 14, 15 and 16 get an effect; others are ignored.
        if (type.equals(String.valueOf(6)) || type.equals(String.valueOf(7)) || type.equals(String.valueOf(16))
                || type.equals(String.valueOf(8)) || type.equals(String.valueOf(14)) || type.equals(String.valueOf(15))) {
            if (!giftAnimating) {
                // Id 6 plays in carEffectLayout and every other effect in giftEffectLayout; queued
                // entries follow the same rule.
                if (type.equals(String.valueOf(6))) {
                    playGiftEffect(carEffectLayout, type, giftId, 1, senderUid);
                } else {
                    playGiftEffect(giftEffectLayout, type, giftId, 1, senderUid);
                }
            } else {
                // While an effect is playing, the request is queued rather than interrupting it.
                PendingGiftMessage pending = new PendingGiftMessage();
                pending.giftType = type;
                pending.senderName = senderUid;
                pending.giftId = giftId;
                pendingGifts.add(pending);
                LogUtil.debug("礼物昵称watch", senderUid);
            }
        }
    }

    private void playGiftEffect(final RelativeLayout avatarIcon, final String giftType, final String giftId, int userCount, String senderId) {
        // Closes an open gift popup before the effect starts.
        if (giftPopup != null) {
            giftPopup.cancel();
        }
        // giftAnimating stays true across the whole chain of queued effects. It clears only when
        // the queue is empty at an animation end.
        giftAnimating = true;
        avatarIcon.setVisibility(View.VISIBLE);

        giftAnimator.play(avatarIcon, Integer.parseInt(giftType), giftId, senderId);
        giftAnimator.setOnAnimationEndListener(new GiftAnimationView.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                // Each end plays the next queued entry by calling this method again, so effects
                // run one after another in arrival order.
                if (pendingGifts.size() > 0) {
                    PendingGiftMessage pending = pendingGifts.remove();
                    if (pending.giftType.equals("6")) {
                        playGiftEffect(carEffectLayout, pending.giftType, pending.giftId, 1, pending.senderName);
                    } else {
                        playGiftEffect(giftEffectLayout, pending.giftType, pending.giftId, 1, pending.senderName);
                    }
                } else {
                    giftAnimating = false;
                    avatarIcon.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Stops the player before leaving. leaveRoom receives the user's auth and exp as strings, plus
     * roomStatus, which is null before the first room status arrives.
     */
    public void reloadRoom() {
        presenter.stopPlayback();
        presenter.leaveRoom(roomId, String.valueOf(presenter.getUserInfo().getAuth()), "" + presenter.getUserInfo().getExp(), true, roomStatus);
    }

    @Override
    public void exitRoom() {
        // Same leaveRoom call as reloadRoom, but playback is not stopped first.
        presenter.leaveRoom(roomId, String.valueOf(presenter.getUserInfo().getAuth()), "" + presenter.getUserInfo().getExp(), true, roomStatus);
    }

    public void pauseVideo() {
        presenter.pausePlayback();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a real move to background pauses the video; onResume then restarts playback.
        if (isAppInBackground()) {
            pausedInBackground = true;
            pauseVideo();
        }
    }

    private void shareLive() {
        Intent intent = new Intent(this, ShareActivity.class);
        // The share url is added only after a room status has arrived.
        if (latestRoomStatus != null) {
            intent.putExtra("url", "" + latestRoomStatus.getShare_url());
        }
        intent.putExtra("nickName", anchorNickname);
        intent.putExtra("iconUrl", anchorIcon);
        intent.putExtra("userType", 1);
        startActivity(intent);
    }

    @Override
    public void followAnchor() {
        presenter.followAnchorWithFlag(this, anchorUid, "1", true);
    }

    @Override
    public void onShareClick() {
        shareLive();
    }

    @Override
    public void onGiftButtonClick() {
        showGiftList();
    }

    @Override
    public void banLive() {
        // State 6 is the code that case 6 of onOperateResult handles.
        sendAnchorState(anchorUid, 6);
    }

    @Override
    public void onLockRoomClick() {
        lockRoom();
    }

    @Override
    public void operateLive(int state) {
        sendAnchorState(anchorUid, state);
    }

    @Override
    public void onRecommendClick() {
        toggleRecommend();
    }

    @Override
    public void onTopClick() {
        // The current button text picks the request: the top-live label sends 1 to set top, and
        // any other text sends 0 to cancel.
        if (topButton.getText().equals(getString(R.string.btn_txt_top_live))) {
            presenter.setTop(liveId, 1);
        } else {
            presenter.setTop(liveId, 0);
        }
    }

    @Override
    public void onPassReviewClick() {
        LogUtil.debug("审核通过方法执行了");
        // State 7, the code that case 7 of onOperateResult handles.
        sendAnchorState(anchorUid, 7);
    }

    @Override
    public void onCloseLiveClick() {
        presenter.closeLive(anchorUid);
    }

    @Override
    public void applyLiveState(int state) {
        sendAnchorState(anchorUid, state);
    }

    public void scheduleDelayedRefresh() {
        // Debounces the refresh. Each call drops the queued message 10 and queues a new one, so
        // runDelayedAction runs once, 3 s after the last call.
        uiHandler.removeMessages(10);
        uiHandler.sendEmptyMessageDelayed(10, 3000L);
    }

    @Override
    public void onUserClick(String uid) {
        switchLiveType(uid, liveType);
    }

    private void showGiftList() {
        // The three views hidden here are restored by the popup's cancel listener.
        showGiftPopup(presenter.getGiftList());
        bottomToolbar.setVisibility(View.INVISIBLE);
        exitButton.setVisibility(View.INVISIBLE);
        chatListView.setVisibility(View.INVISIBLE);
    }

    public void onGiftSelected(boolean selected) {
        LogUtil.debug("isSelected: " + selected);
        // The background changes only while donateButton is visible.
        if (donateButton.getVisibility() == View.VISIBLE) {
            updateDonateButton(selected);
        }
    }

    public void updateDonateButton(boolean selected) {
        LogUtil.debug("isSelected: " + selected);
        if (selected) {
            donateButton.setBackgroundResource(R.drawable.gift_btn_selector);
        } else {
            donateButton.setBackgroundResource(R.drawable.gift_btn_normal);
        }
    }

    /**
     * 刷新选中的礼物，并取消上一次选中的礼物
     */
    public void refreshSelectedGift(GridView gridView, WatchGiftPagerAdapter.GiftGridAdapter adapter, int position, int page) {
        // The new cell is redrawn through its adapter only if it is on screen. Otherwise view
        // stays a detached placeholder and is stored as lastSelectedView.
        int firstVisiblePosition = gridView.getFirstVisiblePosition();
        int lastVisiblePosition = gridView.getLastVisiblePosition();
        View view = new View(this);
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            view = gridView.getChildAt(position - firstVisiblePosition);
            adapter.getView(position, view, gridView);
        }
        // The old gift is unmarked only when one was recorded and it differs from the new one.
        // Example: old index 3, new tap page 1 position 2 gives 10, so gift 3 is set to "0" and
        // redrawn.
        if (lastSelectedView != null && lastGridView != null && selectedGiftPosition > -1 && selectedGiftIndex > -1
                && lastGiftAdapter != null && selectedGiftIndex != page * 8 + position) {
            giftList.get(selectedGiftIndex).setIsSelect("0");
            lastGiftAdapter.getView(selectedGiftPosition, lastSelectedView, lastGridView);
        }
        lastSelectedView = view;
        lastGridView = gridView;
        selectedGiftPosition = position;
        selectedGiftIndex = page * 8 + position;
        lastGiftAdapter = adapter;
    }

    private void showGiftPopup(List<GiftInfo> list) {
        if (list != null) {
            try {
                // A fresh 1.5 s timer ticking every 100 ms is made for each popup and shared by
                // both send listeners and the selection listener.
                final GiftSendCountDownTimer sendTimer = new GiftSendCountDownTimer(1500L, 100L);
                if ("1".equals(watchmenState)) {
                    presenter.loadGuards(presenter.getUserInfo().getUid(), anchorUid);
                }
                giftPopup = new GiftPopupWindow(this, R.layout.watcher_gift_popupwindow, R.style.bottom_dialog_tran,
                        R.style.dialogWindowAnim, false);
                giftPopup.show();
                giftPopupShown = true;
                giftPopup.setCanceledOnTouchOutside(true);
                giftPopup.setCancelable(true);
                // Back closes the popup, and returning false leaves the key unconsumed here.
                giftPopup.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            giftPopupShown = false;
                            giftPopup.cancel();
                        }
                        return false;
                    }
                });
                // Restores the views that showGiftList hid on any cancel: back key, outside touch,
                // an effect start or a type "2" send.
                giftPopup.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        giftPopupShown = false;
                        chatListView.setVisibility(View.VISIBLE);
                        bottomToolbar.setVisibility(View.VISIBLE);
                        exitButton.setVisibility(View.VISIBLE);
                    }
                });
                ViewPager pager = (ViewPager) giftPopup.findViewById(R.id.viewpager);
                giftGifView = (ImageView) giftPopup.findViewById(R.id.popup_gift_gif);
                popupGiftGifLayout = (RelativeLayout) giftPopup.findViewById(R.id.rl_popup_gift_gif);
                diamondText = (TextView) giftPopup.findViewById(R.id.tv_diamond_number);
                // Each popup open reloads the balance from the user info, replacing any local
                // deduction, and recomputes diamondCheck with it.
                diamondCount = Long.parseLong(presenter.getUserInfo().getDiamond());
                diamondCheck = (long) (diamondCount * 1.06) + 1215L;
                diamondText.setText(String.valueOf(diamondCount));
                continueButton = (Button) giftPopup.findViewById(R.id.btn_continue);
                donateButton = (Button) giftPopup.findViewById(R.id.bt_donate_gift);
                LinearLayout payLayout = (LinearLayout) giftPopup.findViewById(R.id.ll_pay);
                CircleIndicator indicator = (CircleIndicator) giftPopup.findViewById(R.id.circle_indicator);
                // The wrappers are created only on the first popup, with the remembered selection
                // marked as selected.
                if (giftList == null || giftList.size() <= 0) {
                    for (int i = 0; i < list.size(); i++) {
                        GiftViewPagerBean bean = new GiftViewPagerBean();
                        if (selectedGiftIndex > -1 && i == selectedGiftIndex) {
                            bean.setIsSelect("1");
                        } else {
                            bean.setIsSelect("0");
                        }
                        bean.setmGiftInfo(list.get(i));
                        giftList.add(bean);
                    }
                }
                // 每页8个礼物
                int pageCount = (int) Math.ceil(list.size() / 8.0);
                if (giftGridViews == null || giftGridViews.size() <= 0) {
                    for (int i = 0; i < pageCount; i++) {
                        // Grid pages are created once. Each page keeps its index, so a tap maps to
                        // page * 8 + position.
                        final GridView gridView = new GridView(this);
                        final WatchGiftPagerAdapter.GiftGridAdapter gridAdapter =
                                giftPagerAdapter.new GiftGridAdapter(this, i, giftList);
                        gridView.setAdapter(gridAdapter);
                        gridView.setSelector(new ColorDrawable(0));
                        gridView.setNumColumns(4);
                        gridView.setGravity(17);
                        gridView.setClickable(true);
                        gridView.setFocusable(true);
                        final int page = i;
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // A tap toggles that gift's flag and reports the new state to the
                                // adapter before refreshSelectedGift unmarks the previous choice.
                                if ("1".equals(giftList.get(page * 8 + position).getIsSelect())) {
                                    giftList.get(page * 8 + position).setIsSelect("0");
                                    giftPagerAdapter.onSelectChanged(false);
                                } else {
                                    giftList.get(page * 8 + position).setIsSelect("1");
                                    giftPagerAdapter.onSelectChanged(true);
                                }
                                refreshSelectedGift(gridView, gridAdapter, position, page);
                            }
                        });
                        giftGridViews.add(gridView);
                    }
                }
                // Selecting a gift while the repeat button shows ends the streak. The timer is
                // cancelled, so onFinish does not run, and resetGiftButton announces pending taps
                // at once. Then the main button returns.
                giftPagerAdapter.setup(this, giftGridViews, new WatchGiftPagerAdapter.OnGiftSelectListener() {
                    @Override
                    public void onSelectChanged(boolean selected) {
                        onGiftSelected(selected);
                        if (selected && continueButton.getVisibility() == View.VISIBLE) {
                            sendTimer.cancel();
                            continueButton.setVisibility(View.GONE);
                            resetGiftButton();
                            donateButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
                pager.setAdapter(giftPagerAdapter);
                // The main button starts in the selected style when a gift is already remembered.
                updateDonateButton(selectedGiftIndex != -1);
                indicator.setViewPager(pager);
                pager.setCurrentItem(0);
                pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                    @Override
                    public void onPageSelected(int position) {}

                    @Override
                    public void onPageScrollStateChanged(int state) {}
                });
                // Both buttons get the same list and timer and read the list at selectedGiftIndex.
                donateButton.setOnClickListener(new GiftSendClickListener(this, list, sendTimer));
                continueButton.setOnClickListener(new GiftRepeatClickListener(this, list, sendTimer));
                payLayout.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        Intent intent = new Intent(getActivity(), RechageActivity.class);
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
                // Errors while building the popup are only printed.
                e.printStackTrace();
            }
        } else {
            // A null gift list shows a parameter-error toast and no popup.
            ToastUtils.show(getActivity(), getString(R.string.tip_parameter_error));
        }
    }

    private void resetGiftButton() {
        // Drops the delayed message 8 and sends it now, so pending repeat taps are announced
        // immediately and giftSendScheduled clears.
        uiHandler.removeMessages(8);
        uiHandler.sendEmptyMessage(8);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Back asks for exit confirmation and reports the key as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            handled = false;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On action 0 with an EditText focused, a touch outside the input layout closes the
        // keyboard. The event is passed on in every case.
        if (event.getAction() == 0 && shouldHideKeyboard(getCurrentFocus(), event)) {
            closeSoftKeyboard(this);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 点击位置在输入区域之外时返回 true
     */
    private boolean shouldHideKeyboard(View view, MotionEvent event) {
        boolean outside = false;
        if (view != null && view instanceof EditText) {
            int[] location = {0, 0};
            inputLayout.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = inputLayout.getHeight() + top;
            int right = inputLayout.getWidth() + left;
            // Bounds are exclusive: with left 0 and width 1080, a touch at x = 0 or x = 1080
            // counts as outside.
            if (!(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom)) {
                outside = true;
            }
        }
        return outside;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.anchor_icon: {
                LogUtil.debug("anchor_icon");
                onAnchorIconClick();
            }
                break;
            case R.id.follow_anchor: {
                LogUtil.debug("follow_anchor");
                followAnchor();
            }
            break;
            case R.id.imb_input:
                LogUtil.debug("input");
                showInput();
                break;
            case R.id.rl_privatechat: {
                LogUtil.debug("imb_privatechat");
                showPrivateChat();
            }
            break;
            case R.id.imb_music:
                LogUtil.debug("gift");
                showGiftList();
                break;
            case R.id.imb_more:
                LogUtil.debug("share");
                shareLive();
                break;
            default:
                break;
        }
    }

    private void toggleRecommend() {
        // As in onTopClick, the button text chooses between requesting 1 and 0.
        if (recommendButton.getText().equals(getString(R.string.txt_recommend_live))) {
            presenter.setRecommend(liveId, 1);
        } else {
            presenter.setRecommend(liveId, 0);
        }
    }

    private void sendAnchorState(String info, int state) {
        presenter.changeRoomStatus(info, state);
    }

    private void lockRoom() {
        presenter.loadRoomBanList(liveId);
    }

    /**
     * 发送礼物
     */
    public void sendGift(String giftId, int giftBatchCount) {
        // Every sendGift call reaches the presenter with the room id, live id and batch count.
        presenter.sendGiftRequest(this, roomId, giftId, liveId, giftBatchCount);
    }

    public void setLookType(String giftId) {
        presenter.sendGiftNotice(roomId, giftId);
    }

    public void setPrivateMode(String giftId) {
        presenter.sendSilentMessage(roomId, giftId);
    }

    public void sendPendingGift() {
        // Does nothing when no taps are pending. Otherwise, 4 pending taps send one message for
        // lastGiftId with count 4, then the count and the scheduled flag clear.
        if (pendingGiftCount != 0) {
            presenter.sendGiftMessage(roomId, this.lastGiftId, pendingGiftCount);
            pendingGiftCount = 0;
            giftSendScheduled = false;
        }
    }

    public void mentionUser(String nickName) {
        // The input bar is revealed only when inputMode is false.
        if (!inputMode) {
            bottomToolbar.setVisibility(View.GONE);
            exitButton.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
        }

        openSoftKeyboard(inputEditText);

        String originText = inputEditText.getText().toString();
        if (originText == null) {
            originText = "";
        }
        // Appends the mention with a trailing space, so "hi" and Bob give "hi@Bob ", and the
        // cursor moves to the end.
        originText = originText + "@" + nickName + " ";
        inputEditText.setText(originText);
        inputEditText.setSelection(originText.length());
    }

    public void switchLiveType(String headerIcon, String liveType) {
        // Callers pass a user uid as headerIcon. It goes to gagUser with the anchor uid before the
        // popup opens over the bottom toolbar.
        this.liveType = liveType;
        presenter.gagUser(headerIcon, anchorUid);
        showUserPopup(bottomToolbar, liveType);
    }

    @Override
    public void onOnlineUserClick(OtherInfo info) {
        // Auth 1 takes precedence and gives 43, an operator gets 42, and anyone else 41;
        // manageUser branches on the same values.
        int enterRoomType = 41;
        if (presenter.getUserInfo().getAuth() == 1) {
            enterRoomType = 43;
        } else if (operatorType == 1) {
            enterRoomType = 42;
        }
        showUserCard(presenter.getUserInfo().getUid(), liveId, roomId, info, enterRoomType, liveType);
    }

    @Override
    public void onBlockUser(String uid) {
        presenter.blockUser(uid, "");
    }

    @Override
    public void kickUser(String uid, String y, String tid, int roomId, int role) {
        presenter.sendDiamondTip(uid, y, roomId, role);
    }

    /**
     * 踢人/管理员
     */
    @Override
    public void manageUser(String uid, String y, String tid, int roomId, int role, int enterRoomType) {
        // Type 42 forwards to kickUser. Type 43 sends a room-status change for y: 2 for role 1, 0
        // for role 0. Other types and roles do nothing.
        if (enterRoomType == 42) {
            kickUser(uid, y, tid, roomId, role);
        } else if (enterRoomType == 43) {
            if (role == 1) {
                sendAnchorState(y, 2);
            } else if (role == 0) {
                sendAnchorState(y, 0);
            }
        }
    }

    @Override
    public void onGagUser(String uid, String destAccid, String role, String status) {
        presenter.sendGagMessage(uid, destAccid, role, status);
    }

    @Override
    public void followUser(Activity activity, String accid, String y, String uid) {
        presenter.followAnchor(activity, accid, y);
    }

    public void mentionUserDelayed(final String nickName) {
        // After one second, message 2 is sent carrying nickName in a Bundle, and UiHandler then
        // calls mentionUser.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message msg = uiHandler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("nickName", nickName);
                msg.setData(data);
                msg.what = 2;
                uiHandler.sendMessage(msg);
            }
        }, 1000L);
    }

    @Override
    protected void refreshRoomInfo() {
        presenter.fetchProfile(roomId, liveId);
    }

    /**
     * 发送聊天的文本
     */
    @Override
    public void sendChatMessage() {
        // Throttle: with chat_send_sec 3, a send within 3000 ms of the last one is refused with a
        // toast.
        if (System.currentTimeMillis() - lastChatSendTime < (this.chatSendIntervalSec * 1000)) {
            ToastUtils.show(StringResolver.getInstance().getContext(), StringResolver.getInstance().getContext().getString(R.string.send_too_fast));
            return;
        }

        this.lastChatSendTime = System.currentTimeMillis();

        UserInfo userInfo = presenter.getUserInfo();
        if (userInfo == null) {
            return;
        }

        String strLevel = PreferenceUtils.getStringOrDefault(StringResolver.getInstance().getContext(), "send_msg_level", "0");
        try {
            // An unparsable preference keeps the previous sendMsgLevel.
            sendMsgLevel = Integer.parseInt(strLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Users below the level are refused unless their status is "10".
        if (Integer.parseInt(userInfo.getLevel()) < sendMsgLevel && !"10".equals(userInfo.getStatus())) {
            ToastUtils.show(StringResolver.getInstance().getContext(), String.format(StringResolver.getInstance().getString(R.string.send_msg_level), sendMsgLevel));
            return;
        }

        final String chatText = inputEditText.getText().toString();

        // The text filter runs before the empty check; blocked text is refused and left in the
        // box.
        if (com.zhanshow.library.TextFilter.getInstance().isBlocked(chatText)) {
            ToastUtils.show(StringResolver.getInstance().getContext(), StringResolver.getInstance().getString(R.string.tip_text_return));
            return;
        }

        if (TextUtils.isEmpty(chatText)) {
            return;
        }
        // More than 50 characters is refused; exactly 50 passes.
        if (chatText.length() > 50) {
            ToastUtils.show(StringResolver.getInstance().getContext(), StringResolver.getInstance().getContext().getString(R.string.send_too_long));
            return;
        }
        // Muted users (flag not "0") and users with status "2" get the chat-limited dialog, whose
        // button only closes it.
        if (!"0".equals(this.chatEnabledFlag) || "2".equals(userInfo.getStatus())) {
            new CommonDialog(this).builder()
                    .setTitle(getString(R.string.title_warm_title))
                    .setMsg(getString(R.string.tip_chat_limited))
                    .setPositiveButton(getString(R.string.btn_txt_i_known), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
            return;
        }

        // Danmaku mode needs at least 1 diamond in the user info. It sends the formatted text as
        // type 1 and refreshes the online list, while plain chat sends type 0. The box is cleared
        // only after a send.
        if (danmakuMode) {
            if (Long.parseLong(userInfo.getDiamond()) >= 1L) {
                sendChatText(roomId, formatDanmakuText(chatText), 1);
                presenter.loadOnlineList();
                inputEditText.setText("");
            } else {
                showRechargeDialog(getString(R.string.tip_recharge_to_send_danmu));
            }
        } else {
            sendChatText(roomId, chatText, 0);
            inputEditText.setText("");
        }
    }

    @Override
    public void doubleClickScreen(View v) {
        setDoubleClickLike(v);
    }

    @Override
    public void onAnchorIconClick() {
        switchLiveType(anchorUid, liveType);
    }

    /**
     * The guard label and the top guard open the anchor's guard page.
     */
    @Override
    public void onGuardClick() {
        Intent intent = new Intent(getActivity(), GuardActivity.class);
        intent.putExtra("UID", anchorUid);
        startActivity(intent);
    }

    /**
     * 直播间的状态及配置信息
     */
    @Override
    public void onRoomStatusLoaded(LiveRoomStatus status, String uid) {
        // These flags only hide; a later status with 0 does not show the views again.
        if (status.getHide_bill() == 1) {
            billLayout.setVisibility(View.INVISIBLE);
        }

        if (status.getHide_online() == 1) {
            onlineCountText.setVisibility(View.INVISIBLE);
        }

        liveRoomReady = true;
        this.roomStatus = status;
        // Enters the chat room with the uid passed in, the online figure from send_msg, and the
        // user's auth and exp.
        presenter.enterRoom(uid, String.valueOf(status.getSend_msg().getOnline()), String.valueOf(presenter.getUserInfo().getAuth()), presenter.getUserInfo().getExp(), liveId, status);

        latestRoomStatus = status;

        // Stored for the member and enter handlers, which add online-list rows only when it reads
        // "1".
        PreferenceUtils.putString(StringResolver.getInstance().getContext(), "online_list", status.getOnline_list());

        // The label defaults to tickets. In watchmen mode with guards it shows the count instead,
        // so 3 guards fill txt_guard with "3".
        guardText.setText(R.string.txt_tickets);
        if ("1".equals(watchmenState)) {
            if (guards.size() > 0) {
                guardText.setText(String.format(getString(R.string.txt_guard), String.valueOf(guards.size())));
            }
        }

        if (pageUidText != null) {
            pageUidText.setText(anchorUid);
        }
        if (pageTimeText != null) {
            pageTimeText.setText(getTime());
        }

        Glide.with(getActivity())
                .load(anchorIcon)
                .asBitmap()
                .placeholder(R.drawable.main_home_anchor_icon)
                .error(R.drawable.main_home_anchor_icon)
                .transform(new AnchorAvatarTransform(getActivity()))
                .into(anchorIconView);
        // Role -2 blocks chat by setting "1"; any other role sets "0".
        chatEnabledFlag = status.getRole() == -2 ? "1" : "0";
        operatorType = status.getOp();

        LogUtil.debug("bill: " + status.getBill());

        billText.setText(status.getAll_bill());

        // The follow button is hidden when friend is 1.
        followButton.setVisibility(1 == status.getFriend() ? View.GONE : View.VISIBLE);
        onlineCountText.setText(String.valueOf(status.getOnline()));
        onlineCount = status.getOnline();

        refreshGalleryAdapter(status.getLook());

        if (status.getIs_top() == 1) {
            topButton.setText(R.string.btn_txt_cancel_top);
        } else {
            topButton.setText(R.string.btn_txt_top_live);
        }

        if (status.getIs_rec() == 1) {
            recommendButton.setText(R.string.btn_txt_cancel_recommend);
        } else {
            recommendButton.setText(R.string.txt_recommend_live);
        }

        // An already-passed review disables the pass button; otherwise the button gets its label
        // and is enabled.
        if (status.getIs_pass() == 1) {
            passButton.setEnabled(false);
        } else {
            passButton.setText(R.string.txt_pass_verified);
            passButton.setEnabled(true);
        }

        authBadgeView.setVisibility(View.VISIBLE);
        // Auth 1 and 2 pick badge images; any other value hides the badge.
        if (status.getAuth() == 1) {
            authBadgeView.setImageResource(R.drawable.guanv);
        } else if (status.getAuth() == 2) {
            authBadgeView.setImageResource(R.drawable.putongv);
        } else {
            authBadgeView.setVisibility(View.INVISIBLE);
        }
    }

    private void refreshGalleryAdapter(List<LiveRoomStatus.LookBean> size) {
        // A null look list is reported, and the gallery keeps its current data.
        if (size == null) {
            Log.e("WatchLiveActivity", "refreshGalleryAdapter: " + "list ==null");
            CrashReporter.getInstance().report(new Exception("size == null"));
            return;
        }

        // galleryUpdating is true only while setLooks runs.
        galleryUpdating = true;
        galleryAdapter.setLooks(size);
        galleryUpdating = false;
    }

    @Override
    public void onWatchFailed(int code) {
        // Code 1 shows the end page without a toast. -3 and -4 have their own messages, and any
        // other code gets the generic one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        mNENEVideoView.setVisibility(View.INVISIBLE);
        showEndPage(getActivity(), followButton.getVisibility() == View.VISIBLE, anchorUid, "1", roomId, false, false, code);
        if (code != 1) {
            if (code == -3) {
                LogUtil.debug("status: -3");
                ToastUtils.show(getActivity(), getString(R.string.look_anchor_has_gone));
            } else if (code == -4) {
                ToastUtils.show(getActivity(), getString(R.string.look_anchor_diamond_not_enough));
            } else {
                ToastUtils.show(getActivity(), getString(R.string.look_anchor_error));
            }
        }
    }

    /**
     * 更新关注状态
     */
    @Override
    public void onFollowStateChanged(String uid, String isfollow) {
        // Only the anchor's follow state moves the follow button, and following also sends an
        // enter message. updateFollowView runs for every uid.
        if (uid.equals(anchorUid)) {
            if ("1".equals(isfollow)) {
                followButton.setVisibility(View.GONE);
                presenter.sendEnterMessage(roomId, getString(R.string.edit_default_job), anchorUid);
            } else if ("0".equals(isfollow)) {
                followButton.setVisibility(View.VISIBLE);
            } else if ("2".equals(isfollow)) {
                followButton.setVisibility(View.VISIBLE);
            }
        }
        updateFollowView(isfollow, "");

        if (guardDialog != null && guardDialog.isShowing()) {
            guardDialog.refreshFollow();
        }
    }

    /**
     * 500 毫秒内连续两次点击视为双击点亮
     */
    private void setDoubleClickLike(View view) {
        // Keeps the last two tap times in a two-slot array; each tap shifts the newer one left and
        // writes now. Taps at 1000 and 1300 ms give [1000, 1300], and 1000 ≥ 1300 - 500, so it is
        // a double tap.
        final long[] clickTimes = new long[2];
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                if (clickTimes[0] >= (SystemClock.uptimeMillis() - 500)) {
                    // The first double tap sends "1" and arms. Later ones send "0" only once the
                    // 10 s timeout has passed, but they add a bubble every time.
                    if (!likeTapArmed) {
                        presenter.sendLightenMessage(roomId, "1");
                        likeTapArmed = true;
                        guardTimeout = (System.currentTimeMillis() / 1000 + 10);
                    } else {
                        if (System.currentTimeMillis() / 1000 > guardTimeout) {
                            presenter.sendLightenMessage(roomId, "0");
                            guardTimeout = (System.currentTimeMillis() / 1000 + 10);
                        }

                        if (bubbleView != null) {
                            bubbleView.addBubble(bubbleView.getWidth(), bubbleView.getHeight());
                        }
                    }
                }
            }
        });
    }

    /**
     * 关闭观看直播界面
     */
    @Override
    public void closeWatchPage() {
        // Both dialogs are dismissed and dropped before finishing.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
            tipDialog = null;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        finish();
    }

    @Override
    public void onGiftSent(SendGiftResult result, String giftId) {
        LogUtil.debug("bill: " + result.getSend_msg().getBill());

        // The server's balance replaces the local figure, and the check is recomputed from it.
        diamondCount = Long.parseLong(result.getChange().getMember().getDiamond());
        diamondCheck = (long) (diamondCount * 1.06) + 1215;

        // Only type "2" gifts and id "14" refresh the text, send the look notice and play the
        // sender's own effect here; type "1" was already deducted locally.
        if ("2".equals(presenter.getGiftType(giftId)) || "14".equals(giftId)) {
            if (giftPopup != null && giftPopup.isShowing()) {
                diamondText.setText(result.getChange().getMember().getDiamond());
            }
            setLookType(giftId);
            showGiftEffect(giftId, presenter.getGiftName(giftId), presenter.getUserInfo().getNickname());
        }
        // The reply's all-bill total is sent on as a share message for the room.
        presenter.sendShareMessage(roomId, "1", result.getSend_msg().getAll_bill());
    }

    @Override
    public void onLiveClosed() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        mNENEVideoView.setVisibility(View.INVISIBLE);
        // Shows the end page with code 1, the same code for which onWatchFailed skips the toast.
        showEndPage(getActivity(), followButton.getVisibility() == View.VISIBLE, anchorUid, "1", roomId, false, false, 1);
    }

    @Override
    public void showBottomTip() {
        bottomTipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTopGuard(List<OtherInfo> list) {
        // The first guard in the list is shown as the top guard; a null or empty list hides the
        // layout.
        if (list != null && list.size() > 0) {
            topGuardLayout.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImage(getActivity(), list.get(0).getIcon_small(), topGuardIcon);
        } else {
            topGuardLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWatchBillStatus(int status, int is_watch_bill, int freeWatchTime) {
        // Status 1 changes nothing, and -7 calls updateBillState(false). Any other status acts
        // only when is_watch_bill is -2, passing false for freeWatchTime 1 and true for 0.
        if (status == 1) {

        } else if (status == -7) {
            updateBillState(false);
        } else {
            switch (is_watch_bill) {
                case -2:
                    if (freeWatchTime == 1) {
                        updateBillState(false);
                    } else if (freeWatchTime == 0) {
                        updateBillState(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onGuardListLoaded(List<OtherInfo> list) {
        // Replaces the guards list. In watchmen mode it also updates the label: the count when
        // non-empty, tickets otherwise.
        this.guards = list;
        if ("1".equals(watchmenState)) {
            if (guards.size() > 0) {
                guardText.setText(String.format(getString(R.string.txt_guard), String.valueOf(guards.size())));
            } else {
                guardText.setText(R.string.txt_tickets);
            }
        }
    }

    /**
     * 添加一条弹幕，点击弹幕打开发送者的资料
     */
    public void addDanmaku(final String uid, String nickName, String content, String iconUrl) {
        // The item is added only when the manager exists. The click listener set afterwards opens
        // the sender given in this call.
        if (danmakuManager != null) {
            LogUtil.debug("添加一条弹幕");
            danmakuManager.add(new DanmakuItem(uid, iconUrl, nickName, content));
        }

        danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
            @Override
            public void onDanmakuClick(BaseDanmaku item) {
            }

            @Override
            public void onDanmakuClick(IDanmakus danmaku) {
                switchLiveType(uid, liveType);
            }
        });
    }

    @Override
    public void onVideoPrepared() {
        // The first frame is ready, so the background is hidden and the loading dialog closed.
        if (sdv_video_background != null) {
            sdv_video_background.setVisibility(View.GONE);
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onAnchorGuardLoaded(BuyAnchorGuardBean anchorGuard) {
        this.anchorGuard = anchorGuard;
    }

    /**
     * 关闭直播
     */
    @Override
    public void onCloseLiveResult(int status) {
        if (status == 1) {
            ToastUtils.show(this, getString(R.string.tip_close_live_success));
        } else {
            ToastUtils.show(this, getString(R.string.tip_close_live_failed));
        }
    }

    @Override
    public void onTopResult(int flag, int status) {
        // Flag 1 is a set-top request: status 1 shows the cancel label, and 0 shows the top label
        // with an already-top toast. The cancel branch mirrors this.
        if (flag == 1) {
            if (status == 1) {
                topButton.setText(getString(R.string.btn_txt_cancel_top));
            } else if (status == 0) {
                topButton.setText(getString(R.string.btn_txt_top_live));
                ToastUtils.show(this, getString(R.string.tip_already_top));
            }
        } else {
            if (status == 1) {
                topButton.setText(getString(R.string.btn_txt_top_live));
            } else if (status == 0) {
                topButton.setText(getString(R.string.btn_txt_cancel_top));
                ToastUtils.show(this, getString(R.string.tip_already_cancel_top));
            }
        }
    }

    @Override
    public void onOperateResult(int type, int resultCode) {
        // Success disables the button just used and enables the other review-state buttons.
        // Failure only toasts, and an unknown type shows the generic success toast.
        switch (type) {
            case 5:   //隐身
                if (resultCode == 1) {
                    ToastUtils.show(this, getString(R.string.tip_operate_hide_success));
                    hideButton.setEnabled(false);
                    passButton.setEnabled(true);
                    specialButton.setEnabled(true);
                } else if (resultCode == 0) {
                    ToastUtils.show(this, getString(R.string.tip_operate_hide_failed));
                }
                break;
            case 6:   //封杀
                if (resultCode == 1) {
                    ToastUtils.show(this, getString(R.string.tip_operate_ban_success));
                    banButton.setEnabled(false);
                } else if (resultCode == 0) {
                    ToastUtils.show(this, getString(R.string.tip_operate_ban_failed));
                }
                break;
            case 7:   //审核通过
                if (resultCode == 1) {
                    ToastUtils.show(this, getString(R.string.tip_operate_review_success));
                    passButton.setEnabled(false);
                    specialButton.setEnabled(true);
                    hideButton.setEnabled(true);
                } else if (resultCode == 0) {
                    ToastUtils.show(this, getString(R.string.tip_operate_review_failed));
                }
                break;
            case 8:   //特殊
                if (resultCode == 1) {
                    ToastUtils.show(this, getString(R.string.tip_operate_special_success));
                    specialButton.setEnabled(false);
                    hideButton.setEnabled(true);
                    passButton.setEnabled(true);
                } else if (resultCode == 0) {
                    ToastUtils.show(this, getString(R.string.tip_operate_special_failed));
                }
                break;
            default:
                ToastUtils.show(this, getString(R.string.tip_operate_success));
                break;
        }
    }

    /**
     * 推荐
     */
    @Override
    public void onRecommendResult(int flag, int status) {
        // A successful recommend (flag 1, status 1) and flag 0 with status 0 both send the
        // recommend message and show the cancel label.
        if (flag == 1) {
            if (status == 1) {
                presenter.sendRecommendMessage(anchorUid);
                recommendButton.setText(getString(R.string.btn_txt_cancel_recommend));
            } else if (status == 0) {
                recommendButton.setText(getString(R.string.txt_recommend_live));
                ToastUtils.show(this, getString(R.string.tip_already_be_recommend));
            }
        } else {
            if (status == 1) {
                recommendButton.setText(getString(R.string.txt_recommend_live));
            } else if (status == 0) {
                presenter.sendRecommendMessage(anchorUid);
                recommendButton.setText(getString(R.string.btn_txt_cancel_recommend));
                ToastUtils.show(this, getString(R.string.tip_already_cancel_recommend));
            }
        }
    }

    @Override
    public void onMicChanged(String type, int userCount, int seatNum) {
        presenter.sendMicMessage(roomId, type, userCount, seatNum);
    }

    public void setAutoScrollEnabled(boolean show) {
        // Controls whether new members make the online list jump to position 0; message 5 turns it
        // back on.
        this.autoScrollOnline = show;
    }

    @Override
    public void onPlayerStatus(Status status) {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with data is handled. Request 1100 passes a non-empty shareType
        // on.
        if (resultCode != Activity.RESULT_OK || data == null) return;

        switch (requestCode) {
            case 1100:
                String shareTypeResult = data.getStringExtra("shareType");
                if (!TextUtils.isEmpty(shareTypeResult)) {
                    sendShareType(shareTypeResult);
                }
                break;
        }
    }

    @Subscribe(tags = {@Tag("share_success_callback")})
    public void share_success_callback(String content) {
        ToastUtils.showCustom(this, getString(R.string.tip_share_success), "");
        // A success reports the share type "wechat".
        sendShareType("wechat");
    }

    private void sendShareType(String shareType) {
        presenter.queryAnchorStatus(shareType);
    }

    @Subscribe(tags = {@Tag("share_failed_callback")})
    public void share_failed_callback(String errorInfo) {
        // The literal "fail" maps to the generic failure text; any other non-null text is shown as
        // it is.
        if (errorInfo != null) {
            if ("fail".equals(errorInfo)) {
                ToastUtils.showCustom(this, getString(R.string.tip_share_failed), "");
            } else {
                ToastUtils.showCustom(this, errorInfo, "");
            }
        }
    }

    @Subscribe(tags = {@Tag("share_cancel_callback")})
    public void share_cancel_callback(String errorInfo) {
        if (errorInfo != null && "cancel".equals(errorInfo)) {
            ToastUtils.showCustom(this, getString(R.string.tip_share_cancel), "");
        }
    }

    @Subscribe(tags = {@Tag("netease_status_logined")})
    public void start_enterChatRoom(String neteaseStatus) {
        // After a login event, re-enters the chat room, but only once a room status has been
        // stored.
        if (liveRoomReady) {
            presenter.enterRoom(roomId, String.valueOf(roomStatus.getSend_msg().getOnline()), String.valueOf(presenter.getUserInfo().getAuth()), presenter.getUserInfo().getExp(), liveId, roomStatus);
        }
    }

    private void handleDanmaku(ChatRoomMessage message) {
        MemberAttachment customAttachment = (MemberAttachment) message.getAttachment();
        if (customAttachment == null) {
            return;
        }
        String userType = customAttachment.getUserType();
        Map<String, Object> map = message.getRemoteExtension();
        String level = (String) map.get("level");
        String nickName = (String) map.get("nickName");
        String iconUrl = (String) map.get("iconUrl");
        String speakContent = customAttachment.getSpeakContent();
        String reward1 = customAttachment.getFirstReward();
        String reward2 = customAttachment.getSecondReward();
        int rewardNumber = customAttachment.getRewardNumber();
        // userType "1" is a join, which shows the entry effect, optionally adds an online-list row
        // and raises the count. Any other value removes the row and lowers the count.
        if ("1".equals(userType)) {
            if (lastFromAccount.equals(message.getFromAccount())) {
                // The same sender within 2 s gets no effect. Example: an effect at second 100
                // stores 102; the same account at 102 is skipped and at 103 is shown.
                if (System.currentTimeMillis() / 1000 > lastDanmakuTime) {
                    enterEffectView.show(Integer.parseInt(level), nickName);
                    lastDanmakuTime = (System.currentTimeMillis() / 1000 + 2);
                }
            } else {
                enterEffectView.show(Integer.parseInt(level), nickName);
                lastDanmakuTime = (System.currentTimeMillis() / 1000 + 2);
            }

            lastFromAccount = message.getFromAccount();

            // Online-list rows are added only when the stored online_list flag is "1".
            String showFlag = PreferenceUtils.getString(StringResolver.getInstance().getContext(), "online_list");
            if ("1".equals(showFlag)) {
                addOnlineUser(nickName, level, iconUrl, speakContent, reward1, reward2, rewardNumber, lastFromAccount);
                // Jumps to the newest row only while auto-scroll is on and the list has rows.
                if (autoScrollOnline && onlineLayoutManager.getItemCount() > 0 && onlineRecyclerView != null) {
                    onlineRecyclerView.scrollToPosition(0);
                }
            }
            increaseOnlineCount();
        } else {
            String showFlag = PreferenceUtils.getString(StringResolver.getInstance().getContext(), "online_list");
            if ("1".equals(showFlag)) {
                removeOnlineUser(nickName, level, iconUrl, speakContent, reward1, reward2, rewardNumber, message.getFromAccount());
            }
            decreaseOnlineCount();
        }
    }

    private void handleTextMessage(ChatRoomMessage message) {
        String nickName;
        Map<String, Object> map = message.getRemoteExtension();
        String fgRoomId = (String) map.get("level");
        int isPrivate = 0;
        // textType 1 turns the text into a danmaku; plain text reaches only the chat list.
        if (map.get("textType") != null) {
            isPrivate = ((Integer) map.get("textType")).intValue();
        }
        nickName = (String) map.get("nickName");
        if (TextUtils.isEmpty(nickName)) {
            nickName = getString(R.string.details_default_nick);
        }
        String textContent = message.getContent();
        String headerIcon;
        if (isPrivate == 1) {
            headerIcon = (String) map.get("iconUrl");
            addDanmaku(message.getFromAccount(), nickName, textContent, headerIcon);
        }
    }

    private void handleDiamondChange(ChatRoomMessage message) {
        BillAttachment diamondAttachment = (BillAttachment) message.getAttachment();

        String userType = diamondAttachment.getUserType();
        if ("1".equals(userType)) {
            // The bill only moves up: with 500 shown, 450 is ignored and 520 replaces it.
            long balance = Long.parseLong(diamondAttachment.getBill());
            if (balance > latestBill) {
                latestBill = balance;
                billText.setText(String.valueOf(balance));
            }
        }
    }

    private void handleRoleChange(ChatRoomMessage message) {
        RoleAttachment roleAttachment = (RoleAttachment) message.getAttachment();

        String uid = roleAttachment.getUid();
        String role = roleAttachment.getRole();

        // Role changes matter only for this user: "1" makes them an operator and "0" clears it.
        if (presenter.getUserInfo().getUid().equals(uid)) {
            if ("1".equals(role)) {
                operatorType = 1;
            } else if ("0".equals(role)) {
                operatorType = 0;
            }
        }
    }

    private void refreshVideoBubble() {
        if (bubbleView != null) {
            bubbleView.addBubble(bubbleView.getWidth(), bubbleView.getHeight());
        }
    }

    private void handleCloseLive(ChatRoomMessage message) {
        LogUtil.debug("关闭主播");
        LiveStateAttachment attachment = (LiveStateAttachment) message.getAttachment();
        String live = attachment.getState();
        // State "2" stops the player and shows the end page; other states are ignored.
        if ("2".equals(live)) {
            presenter.stopPlayback();
            onLiveClosed();
        }
    }

    private void handleSpeakToggle(ChatRoomMessage message) {
        SpeakAttachment enableAttachment = (SpeakAttachment) message.getAttachment();
        String uid = enableAttachment.getUid();

        // Only a speak message addressed to this user replaces chatEnabledFlag.
        if (presenter.getUserInfo().getUid().equals(uid)) {
            chatEnabledFlag = enableAttachment.getEnable();
            LogUtil.debug("enable: " + chatEnabledFlag);
        }
    }

    private void handleUserEnter(ChatRoomMessage message) {
        // Watchmen mode reloads room info on every enter message, even when the attachment is
        // missing.
        if ("1".equals(watchmenState)) {
            presenter.loadRoomInfo(anchorUid);
        }

        EnterAttachment customAttachment = (EnterAttachment) message.getAttachment();

        if (customAttachment == null) {
            return;
        }

        String showFlag = PreferenceUtils.getString(StringResolver.getInstance().getContext(), "online_list");
        if ("1".equals(showFlag)) {
            Map<String, Object> map = message.getRemoteExtension();
            String level = (String) map.get("level");
            String nickName = (String) map.get("nickName");
            String fas = message.getFromAccount();

            addEnterUser(nickName, level, (String) map.get("iconUrl"),
                    customAttachment.getAuth(), customAttachment.getVipLevel(),
                    customAttachment.getBadge(), customAttachment.getBadgeLevel(), fas);

            if (autoScrollOnline && onlineLayoutManager.getItemCount() > 0 && onlineRecyclerView != null) {
                onlineRecyclerView.scrollToPosition(0);
            }
        }
    }

    private void handleBalanceAdd(ChatRoomMessage message) {
        String diamond = ((IncomeAttachment) message.getAttachment()).getAmount();
        // Adds the income to the shown number, so 300 and "20" show 320. The shown text must be
        // numeric and the amount must fit an int.
        long myDiamond = Long.parseLong(billText.getText().toString());
        long reDiamond = Integer.parseInt(diamond);
        myDiamond += reDiamond;
        billText.setText(String.valueOf(myDiamond));
    }

    private void handleGiftMessage(ChatRoomMessage message) {
        String giftId = ((GiftAttachment) message.getAttachment()).getGiftId();
        String giftCount = ((GiftAttachment) message.getAttachment()).getCount();
        String giftName = presenter.getGiftName(giftId);
        String nickName = (String) message.getRemoteExtension().get("nickName");
        if (TextUtils.isEmpty(nickName)) {
            nickName = getString(R.string.details_default_nick);
        }

        // Adds the price from getGiftPrice to the bill text shown on screen.
        long money = Long.parseLong(billText.getText().toString());
        money += Long.parseLong(presenter.getGiftPrice(giftId));
        billText.setText(String.valueOf(money));

        String iconUrl = (String) message.getRemoteExtension().get("iconUrl");
        // Type "1" gifts other than id "14" go to the banner view with their count; a bad count
        // falls back to 1.
        final boolean inSvga = "1".equals(presenter.getGiftType(giftId)) && !"14".equals(giftId);
        if (inSvga) {
            int count = 1;
            try {
                count = Integer.parseInt(giftCount);
            } catch (Exception e) {
            }

            GiftEvent giftEvent = GiftEvent
                    .create(giftId, giftName, count, presenter.getPixelSize(this, giftId), message.getFromAccount(), nickName, iconUrl);
            giftShowView.addGift(giftEvent);
        }

        // Other users' type "2" or id "14" gifts get the full effect here; the user's own ones
        // come through onGiftSent.
        if (message.getFromAccount() != null && !message.getFromAccount().equals(presenter.getUserInfo().getUid())
                && ("2".equals(presenter.getGiftType(giftId)) || "14".equals(giftId))) {
            showGiftEffect(giftId, giftName, nickName);
        }
    }

    /**
     * 连送倒计时
     */
    public class GiftSendCountDownTimer extends CountDownTimer {

        /**
         * Set only by GiftSendClickListener on a first send; onFinish sends the leftover batch
         * under this id.
         */
        private String giftId;

        public GiftSendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Tenths of a second left, truncated: 1234 ms becomes 12 and then 1.2, shown under the
            // 连送 label.
            float time = millisUntilFinished / 100 / 10f;
            String text = "连送\n" + new DecimalFormat("0.0").format(time);
            continueButton.setText(text);
        }

        @Override
        public void onFinish() {
            // Ends the streak: hides the repeat button, announces pending taps through
            // resetGiftButton, brings back the main button and sends any unsent batch.
            continueButton.setVisibility(View.GONE);
            resetGiftButton();
            donateButton.setVisibility(View.VISIBLE);

            if (giftBatchCount > 0) {
                sendGift(giftId, giftBatchCount);
            }
        }
    }

    public static class PendingGiftMessage {
        /**
         * Holds whatever showGiftEffect received as senderUid; both callers pass a nickname there.
         */
        String giftType;
        String senderName;
        String giftId;
    }

    static class UiHandler extends Handler {
        /**
         * Weak, so queued messages do not keep a destroyed activity reachable. Once it is
         * collected, messages are ignored.
         */
        WeakReference<Activity> activityRef;

        UiHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            Activity activity = activityRef.get();
            if (activity != null) {
                switch (message.what) {
                    // Codes used: 2 inserts a mention, 4 restores chat auto-scroll and jumps to
                    // the bottom, 5 re-enables online auto-scroll, 8 announces pending taps, and
                    // 10 runs the delayed refresh.
                    case 2:
                        ((WatchLiveActivity) activity).mentionUser((String) message.getData().get("nickName"));
                        break;
                    case 4:
                        ((WatchLiveActivity) activity).autoScrollChat = true;
                        ((WatchLiveActivity) activity).scrollChatToBottom();
                        break;
                    case 5:
                        ((WatchLiveActivity) activity).setAutoScrollEnabled(true);
                        break;
                    case 8:
                        ((WatchLiveActivity) activity).sendPendingGift();
                        ((WatchLiveActivity) activity).giftSendScheduled = false;
                        break;
                    case 10:
                        ((LiveBaseActivity) activity).runDelayedAction();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
