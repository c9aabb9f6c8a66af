/*
 * Drives the live-watching screen by coordinating three things: a KSYMediaPlayer that plays the
 * stream onto a SurfaceHolder, a NIM chat room that the user enters, listens to and sends custom
 * messages into, and REST calls through ApiService. Every REST call carries the live token from
 * the cached Session and delivers its result on the main thread. Each request or timer
 * Subscription is collected so detachView can cancel it. attachView must run first, because
 * message building reads the cached userInfo snapshot and many callbacks report to the view, which
 * is null after detach. Some responses update the cached diamond balance through the small Realm
 * transaction classes.
 */
package com.zennetro.kay.youchat.ui.watch.factory;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.yunxin.uikit.attachment.CustomAttachment;
import com.yunxin.uikit.attachment.enter.EnterRoomAttachment;
import com.yunxin.uikit.attachment.gift.GiftAttachment;
import com.yunxin.uikit.attachment.gag.GagAttachment;
import com.yunxin.uikit.attachment.guard.GuardCardAttachment;
import com.yunxin.uikit.attachment.lighten.LightenAttachment;
import com.yunxin.uikit.attachment.mic.MicAttachment;
import com.yunxin.uikit.attachment.online.OnlineCustomAttachment;
import com.yunxin.uikit.attachment.room.RoomMessageAttachment;
import com.yunxin.uikit.attachment.share.ShareAttachment;
import com.yunxin.uikit.attachment.tip.TipAttachment;
import com.zhanshow.library.LevelIconResolver;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.ActivityListBean;
import com.zennetro.kay.youchat.bean.AddressBean;
import com.zennetro.kay.youchat.bean.BuyAnchorGuardBean;
import com.zennetro.kay.youchat.bean.DanmuBean;
import com.zennetro.kay.youchat.bean.FollowPeopleList;
import com.zennetro.kay.youchat.bean.LeaveRoomBean;
import com.zennetro.kay.youchat.bean.RoomMsgBean;
import com.zennetro.kay.youchat.bean.ShareObtainDiamondBean;
import com.zennetro.kay.youchat.bean.anchor.Status;
import com.zennetro.kay.youchat.bean.chat.FollowBean;
import com.zennetro.kay.youchat.bean.chat.OtherBean;
import com.zennetro.kay.youchat.bean.chat.SendGiftResult;
import com.zennetro.kay.youchat.bean.login.GiftInfo;
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.bean.main.LiveRoomStatus;
import com.zennetro.kay.youchat.bean.relam.Session;
import com.zennetro.kay.youchat.bean.relam.WatchHistoryBean;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.injector.ActivityScope;
import com.zennetro.kay.youchat.thirdplatform.StringResolver;
import com.zennetro.kay.youchat.thirdplatform.report.CrashReporter;
import com.zennetro.kay.youchat.ui.guard.view.GuardEvent;
import com.zennetro.kay.youchat.ui.watch.view.WatchLiveView;
import com.zennetro.kay.youchat.util.LogUtil;
import com.zennetro.kay.youchat.util.ToastUtils;
import com.zennetro.kay.youchat.widget.VideoSurfaceView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.realm.Realm;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 直播界面的业务逻辑层
 */
@ActivityScope
public class WatchLivePresenter {
    /**
     * Set by attachView and cleared by detachView; callbacks that can arrive after detach check it
     * for null before use.
     */
    private WatchLiveView view;
    private ApiService apiService;
    private RealmManager dataManager;
    private Context context;
    /**
     * Snapshot loaded in attachView; level, nickname and icons in outgoing chat extensions and the
     * chat-level check all read from it.
     */
    private UserInfo userInfo;
    /**
     * Every network request and timer adds its Subscription here so detachView can cancel the
     * whole set in one pass.
     */
    private List<Subscription> subscriptions;
    /**
     * Current chat room id, set at the start of enterRoom; incoming messages are filtered against
     * it, and showRoomTip and sendRecommendMessage send to it.
     */
    private String roomId;
    private boolean firstLoad;
    /**
     * True while a delayed replay is pending, so repeated completion events do not stack timers;
     * cleared when the player prepares, reports an error or the retry timer finishes.
     */
    private boolean playerRetrying;

    // 尝试播放在线视频源的次数
    private int retryCount = 3;
    /**
     * Only tested for emptiness when deciding whether to retry after completion; the player itself
     * is fed videoSource.
     */
    private String videoUrl;
    private KSYMediaPlayer player;
    /**
     * True after onPrepared and false from the start of reloadPlayer; surfaceCreated and
     * restartPlayback call start directly only when it is set.
     */
    private boolean playerPrepared;
    private SurfaceHolder surfaceHolder;
    /**
     * Guards against entering the room twice and against exiting a room not joined; set on a
     * successful enter and cleared by exitChatRoom2.
     */
    private boolean inChatRoom;
    private boolean chatRoomEntered;
    /**
     * Mirrors the last argument given to observeChatMessages, so detachView unregisters the
     * observer only when it is registered.
     */
    private boolean observingMessages;
    /**
     * Stream address given to setDataSource both at start and on every reload.
     */
    private String videoSource = "";

    @Inject
    public WatchLivePresenter(ApiService apiService, RealmManager dataManager, Context context) {
        this.subscriptions = new ArrayList<>();
        this.firstLoad = true;
        this.userInfo = null;
        this.playerRetrying = false;
        this.apiService = apiService;
        this.dataManager = dataManager;
        this.context = context;
    }

    public void loadLiveToken(String liveRoomID) {
        // Sends the session token and room id; both handlers are empty, so neither outcome reaches
        // the view.
        Subscription s = apiService.loadLiveToken(dataManager.findFirst(Session.class).getLiveToken(), liveRoomID)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Status>() {
                    @Override
                    public void call(Status response) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        subscriptions.add(s);
    }

    public void loadRoomDetail(String liveRoomID, String client_type) {
        // The guard data goes to the view on the main thread; errors are swallowed and the view is
        // not told.
        Subscription s = apiService.loadRoomDetail(dataManager.findFirst(Session.class).getLiveToken(), liveRoomID, client_type)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BuyAnchorGuardBean>() {
                    @Override
                    public void call(BuyAnchorGuardBean response) {
                        view.onAnchorGuardLoaded(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        subscriptions.add(s);
    }

    /**
     * 绑定界面视图
     *
     * @param view
     */
    public void attachView(@NonNull WatchLiveView view) {
        // The view is stored before the user snapshot is read; call this before any send method,
        // which dereferences userInfo.
        this.view = view;
        initUserInfo();
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        // Re-read on every attach, so the level and nickname in later messages follow the latest
        // cached profile.
        this.userInfo = getUserInfo();
    }

    /**
     * 解绑界面视图
     */
    public void detachView() {
        // 直播结束，取消注册消息监听
        if (observingMessages) {
            // Unregisters the same observer instance that enterRoom registered; skipped when
            // nothing is registered.
            observeChatMessages(false);
        }
        //遍历并注销所有网络请求
        for (Subscription s : subscriptions) {
            // Finished subscriptions are skipped; none are removed from the list.
            if (!s.isUnsubscribed()) {
                s.unsubscribe();
                Log.e("WatchLivePresenter", "detachView:subscription.unsubscribe() ");
            }
        }
        // From here on, callbacks guarded by a view null check do nothing.
        view = null;
        if (surfaceHolder != null) {
            // Stops surface events from driving the player; the player itself is released only by
            // releasePlayer.
            surfaceHolder.removeCallback(surfaceCallback);
        }
        surfaceHolder = null;
    }

    /**
     * Creates a fresh player per call, wires every listener before prepareAsync so onPrepared is
     * not missed, and leaves binding the display to surfaceCreated. videoUrl is kept only for the
     * retry decision in onCompletion.
     */
    public void startPlayer(VideoSurfaceView surfaceView, String videoSource, String videoUrl) {
        this.videoUrl = videoUrl;
        this.videoSource = videoSource;
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        surfaceView.setKeepScreenOn(true);
        player = new KSYMediaPlayer.Builder(StringResolver.getInstance().getContext()).build();
        player.setOnCompletionListener(onCompletionListener);
        player.setOnPreparedListener(onPreparedListener);
        player.setOnLogEventListener(onLogEventListener);
        player.setOnInfoListener(onInfoListener);
        player.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
        player.setOnErrorListener(onErrorListener);
        player.setScreenOnWhilePlaying(true);
        // A 2-second buffer cap applies during start-up; onPrepared raises it to 5 seconds once
        // playback begins.
        player.setBufferTimeMax(2f);
        try {
            // If setDataSource throws, prepareAsync is skipped and the exception is printed, so
            // onPrepared never fires and the view is never told the video is ready.
            player.setDataSource(videoSource);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听视频播放器状态
     */
    private IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mediaPlayer) {
            // 准备完成，开始播放
            mediaPlayer.start();
            // The flag is set right after start so a later surfaceCreated restarts playback; the
            // view may already be detached, hence the null check.
            playerPrepared = true;
            if (view != null) {
                view.onVideoPrepared();
            }
            if (player != null) {
                // Raises the buffer cap from the start-up value of 2 seconds; player can be null
                // here if releasePlayer ran first.
                player.setBufferTimeMax(5f);
            }
            // Clearing the flag lets a later completion schedule another delayed replay.
            playerRetrying = false;
        }
    };

    private IMediaPlayer.OnCompletionListener onCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mediaPlayer) {
            Log.w("@@@", "播放结束");
            // 视频播放结束，延时后尝试重新播放
            if (!TextUtils.isEmpty(videoUrl) && !playerRetrying) {
                // Set before the timer is created so a second completion event in the meantime is
                // ignored.
                playerRetrying = true;
                // Fires once after 120000 ms (2 minutes) on the computation scheduler and is
                // handled on the main thread. With retryCount 3, three completions lead to reloads
                // at counts 3, 2 and 1; on the fourth the count is 0, the filter drops the tick
                // and only onCompleted runs.
                Subscription s = Observable.timer(120000, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(new Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(Long aLong) {
                                // 仍有剩余重试次数时才重新播放
                                return retryCount > 0;
                            }
                        })
                        .subscribe(new rx.Observer<Long>() {
                            @Override
                            public void onCompleted() {
                                // Runs after the single tick, whether the filter passed it or not,
                                // so the guard is released even when no replay happens.
                                playerRetrying = false;
                            }

                            @Override
                            public void onError(Throwable e) {
                                playerRetrying = false;
                            }

                            @Override
                            public void onNext(Long aLong) {
                                // The count drops even when the view is gone and no reload
                                // follows.
                                retryCount--;
                                if (view != null) {
                                    reloadPlayer();
                                }
                            }
                        });
                // Tracked so detachView can cancel a pending replay.
                subscriptions.add(s);
            }
        }
    };

    /**
     * 重播
     */
    private void reloadPlayer() {
        // Marked unprepared first, so surfaceCreated and restartPlayback do not call start on a
        // player that is preparing again. softReset, setDataSource and prepareAsync reuse the same
        // player instance. An IOException is only printed and prepareAsync still runs. The display
        // is re-bound afterwards when a surface exists; with no player this does nothing.
        playerPrepared = false;
        if (player != null) {
            player.softReset();
            try {
                player.setDataSource(videoSource);
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.prepareAsync();
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
        }
    }

    private IMediaPlayer.OnErrorListener onErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int arg1, int arg2) {
            // 播放出错，允许再次重试
            playerRetrying = false;
            // Clearing the retry flag lets the next completion event schedule a new delayed
            // replay.
            return false;
        }
    };

    private IMediaPlayer.OnLogEventListener onLogEventListener = new IMediaPlayer.OnLogEventListener() {
        @Override
        public void onLogEvent(IMediaPlayer mp, String event) {
        }
    };

    public IMediaPlayer.OnInfoListener onInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            return false;
        }
    };

    private IMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int arg3, int arg4) {
        }
    };

    /**
     * Binds the display when the surface appears and resumes at once if preparation already
     * finished; otherwise onPrepared starts playback itself.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (player != null) {
                player.setDisplay(holder);
                if (playerPrepared) {
                    player.start();
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int arg1, int arg2, int arg3) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };

    /**
     * 标记为首次加载
     */
    public void enablePlayback() {
        firstLoad = true;
    }

    /**
     * 结束播放
     */
    public void stopPlayback() {
        // Same as releasePlayer; afterwards only a new startPlayer call creates a player.
        releasePlayer();
    }

    /**
     * 释放直播流播放器
     */
    public void releasePlayer() {
        // Stops the player if it is playing and detaches every listener before release, so no late
        // callback touches this presenter. The field is nulled, so pausePlayback, reloadPlayer and
        // surfaceCreated do nothing afterwards. Any exception is printed and sent to
        // CrashReporter; if release throws, player keeps its old reference.
        try {
            if (player != null) {
                if (player.isPlaying()) {

                    player.stop();
                }
                player.setOnCompletionListener(null);
                player.setOnPreparedListener(null);
                player.setOnInfoListener(null);
                player.setOnVideoSizeChangedListener(null);
                player.setOnErrorListener(null);
                player.setOnLogEventListener(null);
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().report(e);
        }
    }

    /**
     * 加载直播间信息
     */
    public void loadRoomInfo(String room_id) {
        // The same guard list feeds both the guard list and the top-guard display; failures are
        // silent.
        Subscription s = apiService.loadRoomInfo(dataManager.findFirst(Session.class).getLiveToken(), room_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FollowPeopleList>() {
                    @Override
                    public void call(FollowPeopleList response) {
                        view.onGuardListLoaded(response.getList());
                        view.showTopGuard(response.getList());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        subscriptions.add(s);
    }

    public void enterRoom(final String room_id, final String live_id, final String anchor_live_id,
                          final String shareCode, final String flv, final LiveRoomStatus
                                  live_status) {
        // Recorded before the guards, so roomId changes even when entry is skipped.
        roomId = room_id;
        // Skips when already in the room or when the view is detached.
        if (inChatRoom || view == null) {
            return;
        }
        // 当前状态已登录，则进入聊天室
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            // Nothing happens, and nothing is retried, when NIM is not in the LOGINED state.
            EnterChatRoomData data = new EnterChatRoomData(room_id);
            // Shown only on screen (sendRoomMessage does not send) before the enter request goes
            // out.
            showRoomTip(R.string.chat_reconnect);
            //注册云信聊天室
            NIMClient.getService(ChatRoomService.class).enterChatRoom(data).setCallback(new RequestCallback<EnterChatRoomResultData>() {

                @Override
                public void onSuccess(EnterChatRoomResultData result) {
                    // Both flags are set and the message observer is registered before any timer
                    // is started.
                    inChatRoom = true;
                    chatRoomEntered = true;
                    observeChatMessages(true);
                    // A positive delay means the user is below the room's chat level, so the view
                    // shows its bottom tip.
                    if (view != null && getChatDelayLimit(live_status) > 0) {
                        view.showBottomTip();
                    }
                    //启动聊天室定时器
                    scheduleRoomTimer(room_id, live_id, anchor_live_id, shareCode, flv, live_status);
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });

        }
    }

    /**
     * 启动聊天室定时器，需在调用enterRoom成功后调用
     */
    private void scheduleRoomTimer(final String room_id, final String live_id, final String anchor_live_id, final String shareCode, final String flv, final LiveRoomStatus live_status) {
        //发送自定义消息,至直播间
        sendOnlineCustomMessage(room_id, live_id, anchor_live_id, "", flv, live_status, false, true);
        //启动定时器，秒数为发言等级限制的延迟
        int delay = getChatDelayLimit(live_status);
        // The first online message is shown only locally; this timer then sends the same kind of
        // message to the server only. Delay comes from getChatDelayLimit: chat_join_sec "30",
        // chat_level "5" and a user at level 3 give 30 seconds, while a user at level 5 gives 0
        // and the timer fires at once.
        Subscription s = Observable.timer(delay, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // 延迟结束后将在线消息发送到服务端
                        sendOnlineCustomMessage(room_id, live_id, anchor_live_id, "", flv, live_status, true, false);
                    }
                });
        subscriptions.add(s);
    }

    /**
     * 直播间插入系统暖心提示信息
     */
    private void showRoomTip(@StringRes int id) {
        // Shown only in the local chat list of the current roomId, never sent to the server.
        RoomMsgBean data = new RoomMsgBean();
        data.setId("11");
        data.setInfo(StringResolver.getInstance().getString(id));
        sendRoomMessage(roomId, data);
    }

    private void loadRankList(final int type, final int day) {
        Subscription s = apiService.loadAddress()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<AddressBean, Boolean>() {
                    @Override
                    public Boolean call(AddressBean rankListBeanNetEaseApiContainer) {
                        return rankListBeanNetEaseApiContainer != null;
                    }
                })
                .subscribe(new rx.Observer<AddressBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(AddressBean rankListBean) {

                    }
                });
        subscriptions.add(s);
    }

    /**
     * A null result becomes an empty list, so callers can iterate without a check.
     */
    public List<RoomMsgBean> getLocalRoomMessages() {
        // 从本地读取直播间消息记录
        List<RoomMsgBean> data = dataManager.findAll(RoomMsgBean.class);
        if (data == null) {
            return new ArrayList<>();
        }
        return data;

    }

    /**
     * 发送弹幕消息
     * chatRoomId：直播间Id
     * text：内容
     * textType：弹幕类型
     */
    public void sendTextMessage(Activity activity, String chatRoomId, String text, int textType) {
        // The extension carries level, nickname and textType, plus iconUrl only when textType is
        // 1. The message is added to the view right after the send call, without waiting for a
        // result. userInfo and view must both be set, so this only works between attachView and
        // detachView.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, text);
        Map<String, Object> ext = new HashMap<String, Object>();
        ext.put("level", userInfo.getLevel());
        ext.put("nickName", userInfo.getNickname());
        ext.put("textType", textType);
        if (textType == 1) {
            ext.put("iconUrl", userInfo.getIcon());
        }
        message.setRemoteExtension(ext);
        //发送聊天消息
        NIMClient.getService(ChatRoomService.class).sendMessage(message, true);
        //将消息更新至直播间
        view.showChatRoomMessage(message, userInfo.getNickname());
    }

    /**
     * 获取缓存用户信息
     *
     * @return
     */
    public UserInfo getUserInfo() {
        // Read from Realm on each call rather than from the userInfo snapshot.
        return dataManager.findFirst(UserInfo.class);
    }

    /**
     * 获取直播间活动信息
     *
     * @return
     */
    public ActivityListBean getActivityList() {
        return dataManager.findFirst(ActivityListBean.class);
    }

    /**
     * 送礼物
     */
    public void sendGiftRequest(final Activity activity, final String chat_room_id, final String item_id, String receiver, final int item_num) {
        // Any status other than 1 only shows the recharge toast. Status 1 first updates the cached
        // diamond balance synchronously in a Realm transaction, then passes the result and item id
        // to the view. Network errors are swallowed.
        Subscription s = apiService.sendGift(dataManager.findFirst(Session.class).getLiveToken(),
                receiver, item_id, item_num)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SendGiftResult>() {
                    @Override
                    public void call(SendGiftResult response) {
                        // 在Realm事务中处理赠送结果
                        if (response.getStatus() != 1) {
                            ToastUtils.show(context, context.getString(R.string.tip_recharge_to_send_gift));
                            return;
                        }
                        dataManager.getRealm().executeTransaction(new SendGiftTransaction(this, response));
                        view.onGiftSent(response, item_id);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        subscriptions.add(s);
    }

    /**
     * 发送守护卡片自定义消息
     */
    public void sendGuardCardMessage(String sessionId, GuardEvent randomCard) {
        // Sent to the server and shown locally.
        GuardCardAttachment attachment = new GuardCardAttachment();
        attachment.setCardType(randomCard.getCardType());
        attachment.setText(randomCard.getCardName());
        sendMessage2(sessionId, attachment);
    }

    /**
     * 发送公告消息（发送到服务端并显示在界面）
     *
     * @param sessionId
     * @param content
     */
    public void sendNoticeMessage(String sessionId, String content) {
        // Both flags are true, so the tip is sent to the server and shown locally.
        TipAttachment attachment = new TipAttachment();
        attachment.setContent(content);
        dispatchMessage(sessionId, attachment, true, true);
    }

    /**
     * 发送静默通知（仅显示在界面，不发送到服务端）
     *
     * @param sessionId
     * @param content
     */
    public void sendSilentMessage(String sessionId, String content) {
        // Both flags are false except the view flag: the attachment, with count "1", is shown
        // locally only.
        GiftAttachment attachment = new GiftAttachment(content, "1");
        dispatchMessage(sessionId, attachment, false, true);
    }

    /**
     * @param chatRoomId 会话id
     * @param giftId     礼物id
     * @param num        礼物数量
     */
    public void sendGiftMessage(String chatRoomId, String giftId, int num) {
        Log.e("WatchLivePresenter", "sendGiftMsgWithNum() called with: chatRoomId = [" + chatRoomId + "], giftId = [" + giftId + "], num = [" + num + "]");
        // The count becomes a string, for example 5 becomes "5"; the message goes to the server
        // only and is not added to the local list.
        GiftAttachment attachment = new GiftAttachment(giftId, String.valueOf(num));// 个数
        dispatchMessage(chatRoomId, attachment, true, false);
    }

    /**
     * 发送上麦消息
     *
     * @param sessionId
     * @param uid
     * @param positions
     * @param seat_status
     */
    public void sendMicMessage(String sessionId, String uid, int positions, int seat_status) {
        // Position and seat status are sent as decimal strings, for example 2 becomes "2".
        MicAttachment attachment = new MicAttachment();
        attachment.setUid(uid);
        attachment.setPosition(String.valueOf(positions));
        attachment.setSeatStatus(String.valueOf(seat_status));
        sendMessage2(sessionId, attachment);
    }

    /**
     * 发送点亮自定义消息
     */
    public void sendLightenMessage(String sessionId, String type) {
        LightenAttachment attachment = new LightenAttachment();
        // The text is the local resource string; type is forwarded unchanged.
        attachment.setContent(context.getString(R.string.tip_msg_i_lighten));
        attachment.setType(type);
        sendMessage2(sessionId, attachment);
    }

    /**
     * 发送进场自定义消息
     */
    public void sendEnterMessage(String sessionId, String type, String name) {
        EnterRoomAttachment attachment = new EnterRoomAttachment();
        // The nickname comes from the userInfo snapshot, so attachView must have run.
        attachment.setNickName(userInfo.getNickname());
        attachment.setType(type);
        attachment.setName(name);
        sendMessage2(sessionId, attachment);
    }

    /**
     * 发送禁言提示
     * action 为 1 时禁言，否则解禁
     */
    public void sendGagMessage(String sessionId, String type, String target_nickname, String action) {
        GagAttachment attachment = new GagAttachment();
        // Only the exact string "1" selects the gag text; any other value, null included, selects
        // the lifted-gag text. Calling equals on the literal keeps a null action from throwing.
        if ("1".equals(action)) {
            attachment.setContent(target_nickname + context.getString(R.string.tip_gag_by_manager));
        } else {
            attachment.setContent(target_nickname + context.getString(R.string.tip_cancel_gag_by_manager));
        }
        attachment.setAction(action);
        attachment.setType(type);
        sendMessage2(sessionId, attachment);
    }

    /**
     * 发送在线消息及在线提示
     *
     * @param sessionId
     * @param isMsg     是否发送到服务端
     * @param isTip     是否显示在界面
     */
    public void sendOnlineCustomMessage(String sessionId, String uid, String anchorUid, String nickName,
                                        String icon_url, LiveRoomStatus live_status, boolean isMsg, boolean isTip) {
        // The timestamp is taken in milliseconds when the message is built. The watch fields of
        // LiveRoomStatus are stringified, so an int year 2 becomes "2". The JSON is logged before
        // dispatch.
        OnlineCustomAttachment attachment = new OnlineCustomAttachment();
        attachment.setUid(uid);
        attachment.setTime(String.valueOf(System.currentTimeMillis()));
        attachment.setNickName(nickName);
        attachment.setAnchorUid(anchorUid);
        attachment.setIconUrl(icon_url);
        attachment.setWeight(live_status.getWeight());
        attachment.setIsWatchmen(String.valueOf(live_status.getIs_watchmen()));
        attachment.setWatchType(String.valueOf(live_status.getWatch_type()));
        attachment.setWatchYear(String.valueOf(live_status.getWatch_year()));
        LogUtil.debug("online custom: " + attachment.toJson(true));
        dispatchMessage(sessionId, attachment, isMsg, isTip);
    }

    /**
     * 发送直播间提示消息(可关闭)
     */
    public void sendRoomMessage(String sessionId, RoomMsgBean msgBean) {
        // Shown locally only; the id and info are copied from the bean unchanged.
        RoomMessageAttachment attachment = new RoomMessageAttachment();
        attachment.setId(msgBean.getId());
        attachment.setInfo(msgBean.getInfo());
        dispatchMessage(sessionId, attachment, false, true);
    }

    /**
     * 发送分享自定义消息
     */
    public void sendShareMessage(String sessionId, String type, String actionText) {
        // Type and action text are forwarded unchanged and sent both ways.
        ShareAttachment attachment = new ShareAttachment();
        attachment.setType(type);
        attachment.setActionText(actionText);
        sendMessage2(sessionId, attachment);
    }

    /**
     * 发送消息到服务端，并在界面更新聊天信息
     */
    private void sendMessage2(String sessionId, CustomAttachment attachment) {
        // Shorthand for sending to the server and showing locally.
        dispatchMessage(sessionId, attachment, true, true);
    }

    /**
     * 发送云信自定义消息（是否发送到服务端或界面）
     */
    private void dispatchMessage(String sessionId, CustomAttachment attachment, boolean server, boolean view1) {
        // Nothing is sent or shown once the view is detached, not even to the server. Each custom
        // message carries level, nickname and the small icon of the cached user. The local copy is
        // labelled with the user's own nickname.
        if (view != null) {
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                    sessionId, attachment);
            Map<String, Object> ext = new HashMap<String, Object>();
            ext.put("level", userInfo.getLevel());
            ext.put("nickName", userInfo.getNickname());
            ext.put("iconUrl", userInfo.getIcon_small());
            message.setRemoteExtension(ext);
            if (server) {
                // 发送自定义消息到服务端
                NIMClient.getService(ChatRoomService.class).sendMessage(message, true);
            }
            if (view1) {
                view.showChatRoomMessage(message, userInfo.getNickname());
            }
        }
    }

    public void observeChatMessages(boolean enable) {
        // Stored before the SDK call. The same messageObserver instance is passed for both
        // registering and unregistering, so the unregister matches.
        observingMessages = enable;
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, enable);
    }

    /**
     * 聊天室消息回调（包括系统提示和用户聊天信息）
     */
    Observer<List<ChatRoomMessage>> messageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            // Messages from other rooms, or arriving after detach, are dropped. The sender's
            // nickname comes from the remote extension, and is null when the extension is absent.
            for (ChatRoomMessage message : messages) {
                if (view != null && message.getSessionId().equals(roomId)) {
                    Map<String, Object> ext = message.getRemoteExtension();
                    view.showChatRoomMessage(message, ext == null ? null : (String) ext.get("nickName"));
                }
            }
        }
    };

    public void onReady() {
    }

    /**
     * 禁言用户
     */
    public void gagUser(String chatRoomID, String uid) {
        // Delegates to setGagStatus with enable false.
        setGagStatus(chatRoomID, false, uid);
    }

    /**
     * 设置个人禁言
     */
    public void setGagStatus(final String chatRoomID, final boolean enable, String uid) {
        // The response info goes to onOnlineUserClick; errors are swallowed.
        Subscription s = apiService.setGag(dataManager.findFirst(Session.class).getLiveToken(),
                chatRoomID, uid).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<OtherBean>() {
            @Override
            public void call(OtherBean response) {
                view.onOnlineUserClick(response.getInfo());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // 操作失败
            }
        });
        subscriptions.add(s);
    }

    /**
     * 设置管理员
     */
    public void setAdminStatus(String live_id, String user_id, final String target_user_id) {
        // Status 1 passes the response and target user to the view; any other status goes to
        // onWatchFailed with that status, and a network error reports -1.
        Subscription s = apiService.setAdmin(dataManager.findFirst(Session.class).getLiveToken(),
                live_id, user_id).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LiveRoomStatus>() {
            @Override
            public void call(LiveRoomStatus response) {
                if (response.getStatus() == 1) {
                    view.onRoomStatusLoaded(response, target_user_id);
                } else {
                    view.onWatchFailed(response.getStatus());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // 操作失败
                view.onWatchFailed(-1);
            }
        });
        subscriptions.add(s);
    }

    /**
     * 关注
     */
    public void followAnchor(Activity activity, String liveId, String roomLiveId) {
        followAnchorWithFlag(activity, liveId, roomLiveId, true);
    }

    /**
     * 加关注
     *
     * @param activity
     * @param liveId
     * @param roomLiveId
     */
    public void followAnchorWithFlag(Activity activity, final String liveId, final String roomLiveId, final boolean payload) {
        // No status check is made. Any response runs FollowTransaction synchronously, then tells
        // the view which ids changed.
        Subscription s = apiService.follow(dataManager.findFirst(Session.class).getLiveToken(),
                liveId, roomLiveId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FollowBean>() {
                    @Override
                    public void call(FollowBean response) {
                        // 关注成功后，在Realm事务中处理本地关注记录
                        dataManager.getRealm().executeTransaction(new FollowTransaction(this, roomLiveId));
                        view.onFollowStateChanged(liveId, roomLiveId);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        subscriptions.add(s);
    }

    /**
     * 离开直播间
     */
    public void leaveRoom(final String chat_room_id, String token, String uid, final boolean finish, final LiveRoomStatus
            liveRoomStatus) {
        // Success and failure both lead to leftRoom, so the chat room is left even when the server
        // call fails.
        Subscription s = apiService.leaveRoom(dataManager.findFirst(Session.class).getLiveToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LeaveRoomBean>() {
                    @Override
                    public void call(LeaveRoomBean response) {
                        // 退出直播间成功
                        leftRoom(chat_room_id, finish);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // 退出直播间失败，也退出聊天室
                        leftRoom(chat_room_id, finish);
                    }
                });
        subscriptions.add(s);
    }

    private void leftRoom(String chatRoomId, boolean finish) {
        // Exit comes before unregistering the observer; the page closes only when finish is true.
        exitChatRoom2(chatRoomId);
        observeChatMessages(false);
        if (finish) {
            view.closeWatchPage();
        }
    }

    /**
     * 退出聊天室
     */
    public void exitChatRoom2(String chatRoomId) {
        // The inChatRoom check stops a repeated exit, and clearing the flag lets enterRoom join
        // again.
        if (inChatRoom) {
            NIMClient.getService(ChatRoomService.class).exitChatRoom(chatRoomId);
            inChatRoom = false;
        }
    }

    /**
     * 读取本地缓存的礼物列表
     *
     * @return 礼物列表
     */
    public List<GiftInfo> getGiftList() {
        // Cached gift catalogue read straight from Realm.
        return dataManager.findAll(GiftInfo.class);
    }

    /**
     * 读取礼物名
     *
     * @param giftId 服务器定义的礼物id
     */
    public String getGiftName(String giftId) {
        // Looks up the gift by its id field; the returned record is used without a null check.
        return dataManager.findFirstEqualTo(GiftInfo.class, "id", giftId).getName();
    }

    /**
     * 获取礼物类型
     *
     * @param giftId
     * @return
     */
    public String getGiftType(String giftId) {
        return dataManager.findFirstEqualTo(GiftInfo.class, "id", giftId).getType();
    }

    /**
     * 读取钻石单价
     *
     * @param giftId 服务器定义的礼物id
     */
    public String getGiftPrice(String giftId) {
        GiftInfo giftInfo = dataManager.findFirstEqualTo(GiftInfo.class, "id", giftId);
        String price = giftInfo.getPrice();
        // A null or empty price reads as "0".
        if (TextUtils.isEmpty(price)) return "0";
        else return price;
    }

    /**
     * 获取等级图标
     *
     * @param activity
     * @param level
     */
    public int getPixelSize(Activity activity, String level) {
        // level must be a decimal integer string; Integer.parseInt throws NumberFormatException on
        // anything else.
        return LevelIconResolver.getLevelIcon(activity, Integer.parseInt(level));
    }


    /**
     * 加载在线人员列表
     *
     */
    public void loadOnlineList() {
        // The response's diamond value replaces the cached balance inside a synchronous Realm
        // transaction.
        Subscription s = apiService.loadOnlineList(dataManager.findFirst(Session.class).getLiveToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DanmuBean>() {
                    @Override
                    public void call(DanmuBean response) {
                        dataManager.getRealm().executeTransaction(new DanmuSaveTransaction(this, response));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        subscriptions.add(s);
    }

    /**
     * 踢出
     */
    public void blockUser(String liveId, String toLiveId) {
        // Success shows a toast only when status is 1; errors are swallowed.
        Subscription s = apiService.blockUser(dataManager.findFirst(Session.class).getLiveToken(),
                liveId, toLiveId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Status>() {
            @Override
            public void call(Status response) {
                // 操作成功
                operateToast(response);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // 操作失败
            }
        });
        subscriptions.add(s);
    }

    /**
     * 获取分享直播间获得的钻石数
     *
     * @param liveToken
     */
    public void queryAnchorStatus(String liveToken) {
        // The uid comes from the userInfo snapshot, and the returned diamond count is written to
        // the cache.
        Subscription s = apiService.queryShareDiamond(dataManager.findFirst(Session.class).getLiveToken(),
                userInfo.getUid()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ShareObtainDiamondBean>() {
            @Override
            public void call(ShareObtainDiamondBean response) {
                dataManager.getRealm().executeTransaction(new ShareDiamondTransaction(this, response));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // 操作失败
            }
        });
        subscriptions.add(s);
    }

    /**
     * 发起红包、宝箱
     *
     * @param liveId
     * @param sShareCode
     * @param diamond
     */
    public void sendDiamondTip(String liveId, String sShareCode, int diamond, int type) {
        // Amount and type are sent as decimal strings, for example 100 becomes "100".
        Subscription s = apiService.sendDiamondTip(dataManager.findFirst(Session.class).getLiveToken(),
                liveId, sShareCode, diamond + "", type + "").observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Status>() {
            @Override
            public void call(Status response) {
                operateToast(response);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // 操作失败
            }
        });
        subscriptions.add(s);
    }

    /**
     * 更改直播间等级
     *
     * @param live_id
     * @param level
     */
    public void changeRoomLevel(String live_id, int level) {
        // Level is sent as a string; both outcomes are ignored.
        Subscription s = apiService.changeRoomLevel(dataManager.findFirst(Session.class).getLiveToken(),
                live_id, String.valueOf(level)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Status>() {
            @Override
            public void call(Status response) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // 操作失败
            }
        });
        subscriptions.add(s);
    }

    /**
     * 更改直播间状态
     *
     * @param live_id
     * @param status
     */
    public void changeRoomStatus(String live_id, final int status) {
        Subscription s = apiService.changeRoomStatus(dataManager.findFirst(Session.class).getLiveToken(),
                live_id, String.valueOf(status)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Status>() {
            @Override
            public void call(Status response) {
                // Maps any server status to 1 or 0: status 1 gives onOperateResult(status, 1), and
                // status 3 gives onOperateResult(status, 0).
                view.onOperateResult(status, response.getStatus() == 1 ? 1 : 0);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // 操作失败
            }
        });
        subscriptions.add(s);
    }

    /**
     * 房间封禁用户列表
     *
     * @param toLiveId
     */
    public void loadRoomBanList(String toLiveId) {
        // Only a status of 1 produces feedback, a success toast.
        Subscription s = apiService.loadRoomBanList(dataManager.findFirst(Session.class).getLiveToken(), toLiveId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Status>() {
            @Override
            public void call(Status response) {
                operateToast(response);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // 操作失败
            }
        });
        subscriptions.add(s);
    }

    /**
     * 设置房间禁言/开播
     *
     * @param toLiveId
     * @param type
     */
    public void setRoomGag(String toLiveId, int type) {
        // The type is sent as a decimal string; neither the result nor an error is reported.
        Subscription s = apiService.setRoomGag(dataManager.findFirst(Session.class).getLiveToken(), toLiveId, String.valueOf(type)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Status>() {
            @Override
            public void call(Status response) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // 操作失败
            }
        });
        subscriptions.add(s);
    }

    /**
     * 设置(移除)房间管理员
     *
     * @param adminId
     */
    public void removeManager(String adminId) {
        // Fire-and-forget request tracked only so detachView can cancel it.
        Subscription s = apiService.removeManager(dataManager.findFirst(Session.class).getLiveToken(), adminId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Status>() {
            @Override
            public void call(Status response) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // 操作失败
            }
        });
        subscriptions.add(s);
    }

    /**
     * 获取房间禁言状态（即访问状态）
     *
     * @param roomId
     */
    public void loadRoomStatus(String roomId) {

        // The response is not used; the subscription is kept only for cancellation.
        Subscription s = apiService.loadRoomStatus(dataManager.findFirst(Session.class).getLiveToken(), roomId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Status>() {
            @Override
            public void call(Status response) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // 操作失败
            }
        });
        subscriptions.add(s);
    }

    /**
     * 保存直播间历史记录
     *
     * @param causerie
     * @param iconUrl
     * @param level
     * @param nickName
     * @param sex
     * @param uid
     */
    public void saveWatchHistory(final String causerie, final String iconUrl, String level,
                                 final String nickName, final String sex, String uid) {
        // level is parsed with Integer.valueOf, so a non-numeric string throws before anything is
        // saved. An existing uid is updated in place with new time and details. A new uid is
        // appended after trimming: with 50 stored, index 0 is deleted, leaving 49, then the save
        // brings the count back to 50.
        final WatchHistoryBean item = new WatchHistoryBean();
        item.setCauserie(causerie);
        item.setIconUrl(iconUrl);
        item.setLevel(Integer.valueOf(level));
        item.setNickName(nickName);
        item.setSex(sex);
        item.setUid(uid);
        item.setTime(System.currentTimeMillis());
        // With an empty history the uid lookup is skipped and the item is saved directly.
        List<WatchHistoryBean> items = dataManager.findAll(WatchHistoryBean.class);
        if (items.size() > 0) {
            final WatchHistoryBean historyBean = dataManager.findFirstEqualTo(
                    WatchHistoryBean.class, "uid", uid);
            if (historyBean != null) {
                // 该用户已存在于列表中
                dataManager.getRealm().executeTransaction(
                        new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                historyBean.setTime(item.getTime());
                                historyBean.setCauserie(causerie);
                                historyBean.setIconUrl(iconUrl);
                                historyBean.setLevel(item.getLevel());
                                historyBean.setNickName(nickName);
                                historyBean.setSex(sex);
                            }
                        });
            } else {
                // 判断最大保存数量，超过则先删除第一条数据
                if (dataManager.findAll(WatchHistoryBean.class).size() >= 50) {
                    dataManager.deleteAt(WatchHistoryBean.class, 0);
                }
                // 存入
                dataManager.save(item);
            }
        } else {
            dataManager.save(item);
        }
    }

    /**
     * 查看个人资料（同步礼物、关注信息）
     *
     * @param token
     * @param fetchId
     */
    public void fetchProfile(String token, String fetchId) {
        // The response goes to onPlayerStatus; failures are silent.
        Subscription s = apiService.fetchProfile(dataManager.findFirst(Session.class).getLiveToken(), fetchId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Status>() {
            @Override
            public void call(Status response) {
                view.onPlayerStatus(response);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // 操作失败
            }
        });
        subscriptions.add(s);
    }

    /**
     * Feedback appears only for status 1; other statuses produce no toast.
     */
    private void operateToast(Status response) {
        if (response.getStatus() == 1) {
            ToastUtils.show(context, context.getString(R.string.tip_operate_success));
        }
    }

    /**
     * Shared pattern for the later requests: results on the main thread, errors swallowed,
     * subscription tracked for detachView.
     */
    private void request(Observable<Status> call, Action1<Status> answer) {
        subscriptions.add(call.observeOn(AndroidSchedulers.mainThread()).subscribe(answer, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        }));
    }

    public void setTop(String liveId, final int flag) {
        request(apiService.setTop(dataManager.findFirst(Session.class).getLiveToken(), liveId, String.valueOf(flag)),
                new Action1<Status>() {
                    @Override
                    public void call(Status response) {
                        // The requested flag is echoed back with the server status so the view can
                        // tell which action finished.
                        view.onTopResult(flag, response.getStatus());
                    }
                });
    }

    public void setRecommend(String liveId, final int flag) {
        request(apiService.setRecommend(dataManager.findFirst(Session.class).getLiveToken(), liveId, String.valueOf(flag)),
                new Action1<Status>() {
                    @Override
                    public void call(Status response) {
                        view.onRecommendResult(flag, response.getStatus());
                    }
                });
    }

    public void closeLive(String uid) {
        request(apiService.closeLive(dataManager.findFirst(Session.class).getLiveToken(), uid),
                new Action1<Status>() {
                    @Override
                    public void call(Status response) {
                        view.onCloseLiveResult(response.getStatus());
                    }
                });
    }

    public void loadGuards(String uid, String anchorUid) {
        // Forwards to loadRoomDetail; results arrive through onAnchorGuardLoaded.
        loadRoomDetail(uid, anchorUid);
    }

    public void sendGiftNotice(String sessionId, String giftId) {
        // A gift notice with count "1", sent to the server and shown locally.
        sendMessage2(sessionId, new GiftAttachment(giftId, "1"));
    }

    public void sendRecommendMessage(String anchorUid) {
        // Sent to the room recorded by enterRoom, so roomId must already be set.
        TipAttachment attachment = new TipAttachment();
        attachment.setContent(context.getString(R.string.tip_msg_recommend));
        sendMessage2(roomId, attachment);
    }

    public void pausePlayback() {
        // playerPrepared stays true, so restartPlayback resumes with start instead of reloading.
        if (player != null) {
            player.pause();
        }
    }

    public void restartPlayback() {
        // A prepared player is resumed; otherwise the stream is reloaded, which does nothing once
        // the player is released.
        if (player != null && playerPrepared) {
            player.start();
        } else {
            reloadPlayer();
        }
    }

    public int getChatDelayLimit(LiveRoomStatus live_status) {
        // Both room fields and the user level are parsed as integers. A zero in either room field
        // disables the limit. The delay applies only when the user level is strictly lower:
        // chat_join_sec "60", chat_level "10" and user level "7" give 60, while user level "10"
        // gives 0.
        int delay = 0;

        int seconds = Integer.parseInt(live_status.getChat_join_sec());
        int level = Integer.parseInt(live_status.getChat_level());
        if (seconds != 0 && level != 0 &&
                Integer.parseInt(userInfo.getLevel()) < level) {
            delay = seconds;
        }
        return delay;
    }
}
