/*
 * Runs the anchor side of a live broadcast. It configures a KSYStreamer that previews the camera
 * and pushes audio and video to a URL, and joins a NIM chat room whose messages it relays to
 * AnchorView. It also calls ApiService to create, poll, configure and finish the live room and to
 * follow, mute or promote users. The session token, user info, gifts and stored room messages are
 * read from RealmManager. Every Rx subscription goes into one list that detachView unsubscribes,
 * and results reach the view only while mView is non-null. The expected order is attachView,
 * initStreamer (the streamer methods dereference mStreamer), startLiveStreaming2 and
 * startHeartbeat, enterChatRoom2, and finally finishLive and detachView.
 */
package com.zennetro.kay.youchat.ui.anchor.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.opengl.GLSurfaceView;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Log;

import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.util.audio.KSYBgmPlayer;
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
import com.yunxin.uikit.attachment.gag.GagAttachment;
import com.yunxin.uikit.attachment.manage.ManageAttachment;
import com.yunxin.uikit.attachment.notice.NoticeAttachment;
import com.yunxin.uikit.attachment.room.RoomMessageAttachment;
import com.zhanshow.library.LevelIconResolver;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.bean.ActivityListBean;
import com.zennetro.kay.youchat.bean.DanmuBean;
import com.zennetro.kay.youchat.bean.FollowPeopleList;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.bean.RoomMsgBean;
import com.zennetro.kay.youchat.bean.anchor.LiveFinishBean;
import com.zennetro.kay.youchat.bean.anchor.Status;
import com.zennetro.kay.youchat.bean.chat.FollowBean;
import com.zennetro.kay.youchat.bean.chat.OtherBean;
import com.zennetro.kay.youchat.bean.login.GiftInfo;
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.bean.main.CreateLiveRoomData;
import com.zennetro.kay.youchat.bean.main.LiveRoomStatus;
import com.zennetro.kay.youchat.bean.relam.Session;
import com.zennetro.kay.youchat.components.holder.ComponentHolder;
import com.zennetro.kay.youchat.utils.DebugFlags;
import com.zennetro.kay.youchat.util.LogUtil;
import com.zennetro.kay.youchat.injector.ActivityScope;
import com.zennetro.kay.youchat.thirdplatform.StringResolver;
import com.zennetro.kay.youchat.ui.anchor.view.AnchorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 主播
 */
@ActivityScope
public class AnchorPresenter {

    private static final String TAG = "AnchorPresenter";
    private Activity hostActivity;
    private RealmManager dataStore;
    private AnchorView mView;
    private ComponentHolder componentHolder;
    private ApiService liveApi;
    /**
     * Set back to 3 by streamInfoListener each time the streamer reports the stream open.
     */
    private int retryCount = 3;
    /**
     * Kept so that startHeartbeat can restart the stream at the same URL after an error.
     */
    private String pushUrl;
    private KSYStreamer mStreamer; //ksy推流
    private KSYBgmPlayer mBgmPlayer; //背景音乐播放器
    /**
     * True once the streamer reports info code 0, false after any streamer error. The heartbeat
     * reconnects only while this is false, and detachView skips resetCheckState while it is true.
     */
    private boolean streaming;
    private boolean stopped;
    /**
     * Records whether chatMessageObserver is registered, so detachView unregisters it only when
     * needed.
     */
    private boolean observing;
    /**
     * Guards startLiveCheck so that at most one 3-second interval is ever created. It is never
     * reset, so the check cannot be restarted after detachView unsubscribes it.
     */
    private boolean checkStarted;
    /**
     * Only the value 2 makes the live check call scheduleOwnerLeftHint. resetCheckState sets it to
     * 0.
     */
    private int checkState;
    private String anchorId;
    private String chatRoomId; //聊天室id
    /**
     * Every Rx subscription made by this presenter is appended here. detachView unsubscribes the
     * ones still active, but the list is never cleared.
     */
    private List<Subscription> subscriptions = new ArrayList<>();
    private boolean retryPending;
    private boolean pushStarted = false;
    private Activity mActivity;
    /**
     * Set through setStreamEnabled. When false, stream errors show no dialog and the heartbeat
     * does not reconnect.
     */
    private boolean enabled = true;
    /**
     * Set only by a successful enter. Once true, enterChatRoom2 no longer tries to enter again.
     */
    private boolean chatRoomEntered = false;
    private boolean started = true;
    private GLSurfaceView mPreviewView;
    private boolean beautyEnabled = true;
    /**
     * Starts false and is flipped locally on each switchCamera, so it tracks the number of toggles
     * rather than querying the streamer.
     */
    private boolean frontCamera = false;
    /**
     * Set by startLiveStreaming2 and cleared by stopPushing. The heartbeat's filter reads it 2
     * seconds after startHeartbeat.
     */
    private boolean pushing;
    /**
     * After a successful enter, marks the room entered, starts receiving its messages, tells the
     * view, replays the stored room messages and starts the live check.
     */
    RequestCallback<EnterChatRoomResultData> enterCallback = new RequestCallback<EnterChatRoomResultData>() {
        @Override
        public void onSuccess(EnterChatRoomResultData data) {
            chatRoomEntered = true;
            observeChatMessages(true);
            if (mView != null) {
                mView.onChatRoomJoined();
            }
            // Each message gets its own 1-second timer, all started in the same loop. With three
            // stored messages, all three are posted about one second after entry rather than one
            // per second.
            for (RoomMsgBean msgData : getRoomMessages()) {
                subscriptions.add(Observable.timer(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .subscribe(new RoomMsgSubscriber(AnchorPresenter.this, msgData)));
            }
            // The owner-left check begins only once the room has been joined.
            startLiveCheck();
        }

        @Override
        public void onFailed(int code) {
            // chatRoomEntered stays false here, so a later enterChatRoom2 call tries again.
            LogUtil.error(TAG, "enterChatRoom failed: " + code);
        }

        @Override
        public void onException(Throwable exception) {
            LogUtil.error(TAG, "enterChatRoom: " + exception);
        }
    };
    /**
     * Listens for ACTION_HEADSET_PLUG. It keeps the plug state for startBgm and forwards it to the
     * streamer when one exists.
     */
    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "state" extra is 1 when a headset is plugged in. A value of 0, or a missing
            // extra, counts as unplugged.
            headsetPlugged = intent.getIntExtra("state", 0) == 1;
            if (mStreamer != null) {
                mStreamer.setHeadsetPlugged(headsetPlugged);
            }
        }
    };
    private boolean headsetPlugged;
    private Subscription timerSubscription;
    /**
     * 背景音乐播放回调
     */
    private KSYBgmPlayer.OnBgmPlayerListener bgmListener = new KSYBgmPlayer.OnBgmPlayerListener() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(int what) {
        }
    };
    /**
     * 接收聊天室消息
     */
    Observer<List<ChatRoomMessage>> chatMessageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            for (ChatRoomMessage message : messages) {
                if (mView != null && message.getSessionId().equals(chatRoomId)) {
                    Map<String, Object> ext = message.getRemoteExtension();
                    // The nickname comes from the remote extension map that senders fill in, as
                    // sendTextMessage and sendChatMessage do. If the map is missing, null is
                    // passed.
                    mView.showChatRoomMessage(message, ext == null ? null : (String) ext.get("nickName"));
                }
            }
        }
    };
    /**
     * Code 0 means the stream opened. The presenter marks itself streaming, resets the retry count
     * and closes the alert dialog.
     */
    private KSYStreamer.OnInfoListener streamInfoListener = new KSYStreamer.OnInfoListener() {
        @Override
        public void onInfo(int what, int msg1, int msg2) {
            // 0: the stream is open.
            if (what == 0) {
                streaming = true;
                retryCount = 3;
                if (mView != null) {
                    mView.dismissAlertDialog(false);
                }
            }
        }
    };
    /**
     * 推流错误监听
     */
    private KSYStreamer.OnErrorListener streamErrorListener = new KSYStreamer.OnErrorListener() {
        // Clearing streaming lets a pending heartbeat restart the stream. The error tip is shown
        // only while the stream is enabled and a view is attached.
        @Override
        public void onError(int what, int msg1, int msg2) {
            streaming = false;
            if (enabled && mView != null) {
                mView.showStreamError(hostActivity.getString(R.string.tip_net_error), what);
            }
        }
    };

    /**
     * Activity-scoped and injected, so one instance serves one host activity.
     */
    @Inject
    public AnchorPresenter(ApiService liveApi, RealmManager dataStore, ComponentHolder componentHolder, Activity
            hostActivity) {
        this.liveApi = liveApi;
        this.dataStore = dataStore;
        this.componentHolder = componentHolder;
        this.hostActivity = hostActivity;
    }

    /**
     * 绑定 View
     * 只是单纯的初始化一个 View，包括注册一个用于接受 headset 事件的 BroadcastReceiver。
     *
     * @param view 主界面View
     */
    public void attachView(@NonNull AnchorView view) {
        // registerReceiver here must be matched by the unregister in detachView, or the host
        // activity leaks the receiver.
        mView = view;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        hostActivity.registerReceiver(headsetReceiver, filter);
    }

    /**
     * 取消 View
     * <p>
     * 取消一个 MvpView，包括取消对于可以取消的订阅，检查检测状态，从云信接受信息中 取消注册
     * <p>
     */
    public void detachView() {
        // The receiver is nulled after unregistering, so a second detachView call does not
        // unregister it again.
        if (headsetReceiver != null) {
            hostActivity.unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
        // The check state is reset only when no stream is open; while streaming it is kept as is.
        if (!streaming) {
            resetCheckState();
        }
        if (observing) {
            observeChatMessages(false);
        }
        for (Subscription sub : subscriptions) {
            if (!sub.isUnsubscribed()) {
                sub.unsubscribe();
                LogUtil.debug(TAG, "detachView: ");
            }
        }
        // The streamer is released but not recreated; initStreamer must run again before any
        // streamer method is used.
        if (mStreamer != null) {
            mStreamer.release();
        }
        mView = null;
        enterCallback = null;
    }

    /**
     * 初始化推流器：码率、帧率、分辨率、预览视图及事件监听器
     */
    public void initStreamer(Activity activity, GLSurfaceView glSurfaceView) {

        // The preview fps and the target fps are both 18, with a keyframe every 3 seconds, which
        // is one I-frame per 54 frames. Audio is 44100 Hz at 32 kbps. The preview is drawn into
        // the given GLSurfaceView, and both listeners are attached here.
        mActivity = activity;
        mPreviewView = glSurfaceView;
        mStreamer = new KSYStreamer(activity);
        mStreamer.setVideoKBitrate(400, 700, 500);
        mStreamer.setPreviewFps(18f);
        mStreamer.setTargetFps(18f);
        mStreamer.setIFrameInterval(3.0f);
        mStreamer.setAudioSampleRate(44100);
        mStreamer.setAudioKBitrate(32);
        mStreamer.setFrontCameraMirror(true);
        mStreamer.setTargetResolution(1);
        mStreamer.setPreviewResolution(1);
        mStreamer.setEncodeMethod(3);
        mStreamer.setDisplayPreview(glSurfaceView);
        mStreamer.setOnInfoListener(streamInfoListener);
        mStreamer.setOnErrorListener(streamErrorListener);
        // Debug logging follows DebugFlags for the host activity.
        mStreamer.enableDebugLog(DebugFlags.isDebug(hostActivity));
        // 19 is the same filter that setBeautyEnabled(true) applies, which matches beautyEnabled
        // starting true.
        mStreamer.setBeautyFilter(19);
    }

    /**
     * 开启推流
     */
    public void startLiveStreaming2(String pullUri) {
        // The parameter is used as the push address. It is stored in pushUrl so the heartbeat can
        // reuse it.
        LogUtil.debug(TAG, "startLiveStreaming() called with: " + "pushUrl = [" + pullUri + "]");
        pushUrl = pullUri;
        pushing = true;
        pushStarted = true;
        mStreamer.setUrl(pullUri);
        mStreamer.startStream();
    }

    /**
     * 开始心跳
     */
    public void startHeartbeat() {
        // A one-shot reconnect, not a repeating one. Called at t=0, the filter checks pushing at
        // t=2s, and if that passes, onNext runs at t=7s and restarts the stream only if it is
        // still not streaming and is enabled.
        if (pushing) {
            Subscription sub = Observable
                    .timer(2L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .filter(new Func1<Long, Boolean>() {
                        @Override
                        public Boolean call(Long aLong) {

                            return pushing;
                        }
                    })
                    .delay(5L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            // pushing is not checked again here, so a stopPushing call between
                            // t=2s and t=7s does not stop this restart.
                            if (!streaming && enabled) {
                                mStreamer.setUrl(pushUrl);
                                mStreamer.startStream();
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
            subscriptions.add(sub);
        }
    }

    /**
     * ksyut 前/后置摄像头切换
     *
     * @return 是否是前置摄像头
     */
    public boolean switchCamera() {
        // Returns the new flag value. The first call returns true because the flag starts false.
        mStreamer.switchCamera();
        frontCamera = !frontCamera;
        return frontCamera;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    /**
     * 闪关灯切换
     *
     * @param hasFocused
     */
    public void toggleTorch(boolean hasFocused) {
        // The flag is passed straight to the streamer's torch toggle.
        mStreamer.toggleTorch(hasFocused);
    }

    /**
     * 美颜切换
     *
     * @param isEnable true时 开启美颜滤镜，false 关闭
     */
    public void setBeautyEnabled(boolean isEnable) {
        // On applies filter 19 and off applies 0. The flag is stored so isBeautyEnabled can report
        // it.
        beautyEnabled = isEnable;
        if (isEnable) {
            mStreamer.setBeautyFilter(19);
        } else {
            mStreamer.setBeautyFilter(0);
        }
    }

    public boolean isBeautyEnabled() {
        return beautyEnabled;
    }

    /**
     * Ksyut 恢复直播流
     */
    public void resumeStreaming() {
        // Both methods do nothing before initStreamer. They are meant to pair with the host
        // activity's resume and pause.
        if (mStreamer != null) {
            mStreamer.onResume();
            mStreamer.startCameraPreview();
        }
    }

    /**
     * ksyut 暂停直播流
     */
    public void pauseStreaming() {
        if (mStreamer != null) {
            mStreamer.onPause();
            mStreamer.stopCameraPreview();
        }
    }

    /**
     * 重新设置检测结果状态
     */
    public void resetCheckState() {
        // 0 stops the live check from firing, because that check passes only when the state is 2.
        setCheckState(0);
        Subscription sub = Observable
                .timer(0L, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribe(new rx.Observer<Long>() {
                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        subscriptions.add(sub);
    }

    /**
     * 创建直播间
     */
    public void createLiveRoom(Activity activity, String name, String notice, String url) {
        // Requires a stored Session; its live token authenticates the create request.
        Session session = dataStore.findFirst(Session.class);
        String liveToken = session.getLiveToken();
        requestLiveRoom(activity, liveToken, name, notice, url);
    }

    private void requestLiveRoom(Activity activity, String sessionId, String name, String notice, String
            url) {
        // The sessionId parameter carries the live token, not a chat session id.
        LogUtil.debug("token: " + sessionId);
        Subscription sub = liveApi
                .createLiveRoom(sessionId, name, notice, url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CreateLiveRoomData>() {
                    @Override
                    public void call(CreateLiveRoomData liveRoomData) {
                        // The view is notified only when the status is 1. Errors are swallowed, so
                        // a failed create gives the view no callback.
                        if (liveRoomData.getStatus() == 1 && mView != null) {
                            mView.onLiveRoomCreated(liveRoomData.getInfo());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        subscriptions.add(sub);
    }

    /**
     * 获取直播间状态
     *
     * @param liveRoomToken 直播Token
     * @param pageIndex     分页页码
     * @param pageSize      分页大小
     */
    public void fetchRoomStatus(String liveRoomToken, int pageIndex, int pageSize) {
        Session session = dataStore.findFirst(Session.class);
        String liveToken = session.getLiveToken();
        // The page index goes to the API as a string. The online count is converted to a string
        // for the view.
        Subscription subscription = liveApi.getLiveRoomStatus(liveToken, liveRoomToken, pageIndex + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveRoomStatus>() {
                    @Override
                    public void call(LiveRoomStatus roomStatus) {
                        if (mView != null) {
                            mView.showLookers(roomStatus.getLook(), String.valueOf(roomStatus.getOnline()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        subscriptions.add(subscription);
    }


    /**
     * 主播下播
     *
     * @param activity
     * @param token
     */
    public void finishLive(Activity activity, String token) {
        // The check state is reset and the chat room is left before the stream stops. The server
        // finish call uses the stored live token, not the token argument.
        resetCheckState();
        Log.e("AnchorPresenter", "8");
        NIMClient.getService(ChatRoomService.class).exitChatRoom(token);
        Log.e("AnchorPresenter", "9");
        if (mStreamer != null) {
            mStreamer.stopStream();
        }
        Subscription sub = liveApi
                .finishLive(dataStore.findFirst(Session.class).getLiveToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveFinishBean>() {
                    @Override
                    public void call(LiveFinishBean liveFinishBean) {
                        if (mView != null) {
                            // The view receives the finish bean on success and null on any error,
                            // so showLiveFinishInfo must accept null.
                            mView.showLiveFinishInfo(liveFinishBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mView != null) {
                            mView.showLiveFinishInfo(null);
                        }
                    }
                });
        subscriptions.add(sub);
    }

    public void enterChatRoom2(String token, String id) {
        // The token argument is the chat room id. It is stored even when entering is skipped, so
        // later messages still target it.
        LogUtil.debug("chatRoomId: " + token);
        chatRoomId = token;
        anchorId = id;
        // Entry is skipped silently if the room is already entered, no view is attached, or the
        // NIM client is not logged in.
        if (!chatRoomEntered && mView != null && NIMClient.getStatus() == StatusCode.LOGINED) {
            // The reconnect tip is shown locally before entering, because sendRoomMessage does not
            // send it to the room.
            sendResourceTip(R.string.chat_reconnect);
            EnterChatRoomData roomData = new EnterChatRoomData(token);
            NIMClient.getService(ChatRoomService.class)
                    .enterChatRoom(roomData)
                    .setCallback(enterCallback);
        }
    }

    /**
     * 获取直播房间消息
     *
     * @return
     */
    public List<RoomMsgBean> getRoomMessages() {
        // Returns every stored RoomMsgBean. These are replayed one second after the room is
        // joined.
        return dataStore.findAll(RoomMsgBean.class);
    }

    /**
     * 向直播间发送消息
     *
     * @param token    直播Token
     * @param info     聊天信息
     * @param textType 消息类型
     */
    public void sendTextMessage(Activity activity, String token, String info, int
            textType) {
        ChatRoomMessage message =
                ChatRoomMessageBuilder.createChatRoomTextMessage(token, info);
        // Receivers read "nickName" from this map, as chatMessageObserver does. iconUrl is added
        // only for textType 1. Each getUserInfo call is a separate Realm query and needs a stored
        // UserInfo.
        Map<String, Object> map = new HashMap<>();
        map.put("level", getUserInfo().getLevel());
        map.put("nickName", getUserInfo().getNickname());
        map.put("textType", textType);
        if (textType == 1) {
            map.put("iconUrl", dataStore.findFirst(UserInfo.class).getIcon());
        }
        message.setRemoteExtension(map);
        NIMClient.getService(ChatRoomService.class)
                .sendMessage(message, true);

//        把自己发送的消息添加到列表中
        if (mView != null) {
            // The sent message is also added to the local list, labelled with the user's own
            // nickname.
            mView.showChatRoomMessage(message, getUserInfo().getNickname());
        }
    }

    /**
     * 向直播间发送公告
     *
     * @param token
     * @param title
     * @param info
     */
    public void sendNoticeMessage(Activity activity, String token, String title, String info) {
        // Goes through sendChatMessage with send set to true, so the notice reaches the room and
        // the local list.
        CustomAttachment attachment = new NoticeAttachment();
        ((NoticeAttachment) attachment).setTitle(title);
        ((NoticeAttachment) attachment).setContent(info);
        //注意：要有第三个参数true
        sendChatMessage(token, attachment, true);
    }

    /**
     * 生成直播间欢迎信息
     *
     * @param token
     * @param msgData
     */
    public void sendRoomMessage(String token, RoomMsgBean msgData) {
        RoomMessageAttachment attachment = new RoomMessageAttachment();
        attachment.setId(msgData.getId());
        attachment.setInfo(msgData.getInfo());
        // send is false, so the welcome text appears only in the local view and never reaches the
        // room.
        sendChatMessage(token, attachment, false);
    }

    /**
     * 向直播间发送禁言消息
     *
     * @param token      直播token
     * @param toId       toId
     * @param toNickName toNickName
     * @param status     status
     */
    public void sendGagMessage(String token, String toId, String toNickName, String status) {
        GagAttachment attachment = new GagAttachment();
        // A status of "1" produces the gag text. Any other value, including null, produces the
        // cancel text.
        if ("1".equals(status))
            attachment.setContent(toNickName + hostActivity.getString(R.string.tip_gag_by_anchor));
        else
            attachment.setContent(toNickName + hostActivity.getString(R.string.tip_cancel_gag_by_anchor));
        // The status goes into the attachment's action and the target id into its type field.
        attachment.setAction(status);
        attachment.setType(toId);
        sendCustomMessage(token, attachment);
    }

    /**
     * 任命房间管理员
     *
     * @param token      直播token
     * @param toId       toId
     * @param toNickName toNickName
     * @param deg        deg - 1 任命为管理员 0 取消管理员
     */
    public void sendManageMessage(String token, String toId, String toNickName, String deg) {
        ManageAttachment attachment = new ManageAttachment();
        attachment.setToId(toId);
        attachment.setDeg(deg);
        // A deg of "1" appoints and "0" cancels. Any other value leaves the message text unset,
        // but the attachment is still sent.
        if ("1".equals(deg)) {
            attachment.setMessage(toNickName + hostActivity.getString(R.string.tip_improve_manage_room));
        } else if ("0".equals(deg)) {
            attachment.setMessage(toNickName + hostActivity.getString(R.string.tip_cancel_manage_room));
        }
        sendCustomMessage(token, attachment);
    }

    private void sendResourceTip(@StringRes int tipRes) {
        // The id "11" marks this as a resource tip. The text is resolved through StringResolver
        // and shown locally in the current room.
        RoomMsgBean stuff = new RoomMsgBean();
        stuff.setId("11");
        stuff.setInfo(StringResolver.getInstance().getString(tipRes));
        sendRoomMessage(chatRoomId, stuff);
    }

    /**
     * Always sends to the room and also shows the message locally.
     */
    private void sendCustomMessage(String token, CustomAttachment attachment) {
        sendChatMessage(token, attachment, true);
    }

    private void sendChatMessage(String token, CustomAttachment attachment, boolean send) {
        // The extension always carries level, nickName and iconUrl, read from the stored UserInfo.
        // send only controls the network send; the attached view always gets the message.
        ChatRoomMessage message =
                ChatRoomMessageBuilder.createChatRoomCustomMessage(token, attachment);
        Map<String, Object> map = new HashMap<>();
        map.put("level", getUserInfo().getLevel());
        map.put("nickName", getUserInfo().getNickname());
        map.put("iconUrl", dataStore.findFirst(UserInfo.class).getIcon());
        message.setRemoteExtension(map);
        if (send) {
            NIMClient.getService(ChatRoomService.class).sendMessage(message, true);
        }
        if (mView != null) {
            mView.showChatRoomMessage(message, getUserInfo().getNickname());
        }
    }

    public UserInfo getUserInfo() {
        return dataStore.findFirst(UserInfo.class);
    }

    public ActivityListBean getActivityList() {
        return dataStore.findFirst(ActivityListBean.class);
    }

    public void observeChatMessages(boolean observe) {
        // The flag is recorded so that detachView unregisters only after a registration.
        observing = observe;
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeReceiveMessage(chatMessageObserver, observe);
    }

    public void muteUser(String sourceToken, String targetToken) {
        Subscription sub = liveApi
                .muteUser(dataStore.findFirst(Session.class).getLiveToken(), sourceToken, targetToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OtherBean>() {
                    @Override
                    public void call(OtherBean other) {
                        if (mView != null) {
                            // The info returned by the mute call is shown as the user's info card.
                            mView.showUserInfo(other.getInfo());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        subscriptions.add(sub);
    }

    public void followUser(Activity activity, String sourceToken, String targetToken, String extra) {
        Subscription sub = liveApi
                .followUser(dataStore.findFirst(Session.class).getLiveToken(), sourceToken, targetToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FollowBean>() {
                    @Override
                    public void call(FollowBean follow) {
                        // Only status 1 stores the returned member through FollowSaveTransaction
                        // and then refreshes the follow button for targetToken. Other statuses and
                        // errors change nothing.
                        if (follow.getStatus() == 1) {
                            dataStore.getRealm().executeTransaction(
                                    new FollowSaveTransaction(AnchorPresenter.this, follow.getChange().getMember()));
                            if (mView != null) {
                                mView.updateFollowView(targetToken, "");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        subscriptions.add(sub);
    }

    public void updateLiveSettings(String token, String name, final String notice, final String url, final int quality, final int privacy) {
        // quality and privacy go to the API as strings; url is not sent. The view gets the
        // returned status, or 0 when the request fails.
        Subscription sub = liveApi
                .updateLiveSettings(dataStore.findFirst(Session.class).getLiveToken(), name, notice, quality + "", privacy + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Status>() {
                    @Override
                    public void call(Status status) {
                        if (mView != null) {
                            mView.onRoomStatusChanged(status.getStatus(), quality, privacy);
                        }
                        // With status 1 and quality 1, a manage message is sent with notice as the
                        // target id, url as the nickname and the privacy value as deg.
                        if (status.getStatus() == 1 && quality == 1) {
                            sendManageMessage(chatRoomId, notice, url, privacy + "");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mView != null) {
                            mView.onRoomStatusChanged(0, quality, privacy);
                        }
                    }
                });
        subscriptions.add(sub);
    }

    public String getGiftName(String token) {
        // Requires a GiftInfo with this id in the store. The gift type lookup below has the same
        // requirement.
        return dataStore.findFirstEqualTo(GiftInfo.class, "id", token).getName();
    }

    public String getGiftType(String token) {
        return dataStore.findFirstEqualTo(GiftInfo.class, "id", token).getType();
    }


    public String getGiftPrice(String giftId) {
        String price = dataStore.findFirstEqualTo(GiftInfo.class, "id", giftId).getPrice();
        // A null or empty price becomes "0", so callers can always parse a number.
        return TextUtils.isEmpty(price) ? "0" : price;
    }

    public int toPixels(Activity activity, String level) {
        // A level that is not a decimal integer throws NumberFormatException.
        return LevelIconResolver.getLevelIcon(activity, Integer.parseInt(level));
    }

    public void loadAnchorStatus() {
        // Nothing is shown. The diamond count from the response is written onto the stored
        // UserInfo inside a Realm transaction.
        Subscription sub = liveApi.getDanmuStatus(dataStore.findFirst(Session.class).getLiveToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DanmuBean>() {
                    @Override
                    public void call(DanmuBean danmuBean) {
                        dataStore.getRealm().executeTransaction(new DanmuSaveTransaction(AnchorPresenter.this, danmuBean));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        subscriptions.add(sub);
    }

    public void setRoomManager(String sourceToken, String targetToken) {
        // Both the result and any error are ignored.
        Subscription sub = liveApi
                .setRoomManager(dataStore.findFirst(Session.class).getLiveToken(), sourceToken, targetToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Status>() {
                    @Override
                    public void call(Status status) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        subscriptions.add(sub);
    }

    public void updateStatus(String token, int devNum) {
        // devNum is sent as a string, and the response is ignored.
        Subscription sub = liveApi.updateStatus(dataStore.findFirst(Session.class).getLiveToken(), token, String.valueOf(devNum))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Status>() {
                    @Override
                    public void call(Status status) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        subscriptions.add(sub);
    }

    private boolean isHeadsetPlugged() {
        return headsetPlugged;
    }

    //音乐播放器信息
    public void startBgm(float volumn, String musicPath) {
        // The music player comes from the streamer's audio capture. The mix is started with its
        // boolean flag set to true, and the current headset state is passed along.
        mBgmPlayer = mStreamer.getAudioPlayerCapture().getBgmPlayer();
        mBgmPlayer.setOnBgmPlayerListener(bgmListener);
        mBgmPlayer.setVolume(volumn);
        if (mStreamer != null) {
            mStreamer.startMixMusic(musicPath, true);
            mStreamer.setHeadsetPlugged(isHeadsetPlugged());
        }
    }

    /**
     * 停止音乐播放和音乐播放器
     */
    public void stopBgm() {
        // Mixing is stopped only if startBgm has set the player.
        if (mStreamer != null && mBgmPlayer != null) {
            mStreamer.stopMixMusic();
        }
    }

    /**
     * 暂停音乐播放器
     */
    public void pauseBgm() {
        if (mBgmPlayer != null) {
            mBgmPlayer.pause();
        }
    }

    /**
     * 继续音乐播放
     */
    public void resumeBgm() {
        if (mBgmPlayer != null) {
            mBgmPlayer.resume();
        }
    }

    /**
     * 获取音乐播放位置
     *
     * @return 播放位置
     */
    public long getBgmPosition() {
        // Returns 0 when no player exists or when reading the position throws.
        long position = 0;
        try {
            if (mBgmPlayer != null) {
                position = mBgmPlayer.getPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    /**
     * 获取关注列表
     *
     * @param userToken
     */
    public void fetchFollowList(String userToken) {
        Subscription sub = liveApi.getFollowList(dataStore.findFirst(Session.class).getLiveToken(), userToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FollowPeopleList>() {
                    @Override
                    public void call(FollowPeopleList followPeopleList) {
                        // A null list becomes an empty list, so both view calls always get a
                        // non-null list.
                        List<OtherInfo> list = followPeopleList.getList() == null
                                ? new ArrayList<OtherInfo>() : followPeopleList.getList();
                        if (mView != null) {
                            mView.updateGuardList(list);
                            mView.showGuardAvatar(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        subscriptions.add(sub);
    }

    private void startStatusPolling() {
        Subscription sub = Observable
                .interval(5L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        return null;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Long, Observable<Status>>() {
                    @Override
                    public Observable<Status> call(Long aLong) {
                        return null;
                    }
                })
                .subscribe(new Action1<Status>() {
                        @Override
                        public void call(Status status) {

                        }
                    }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        subscriptions.add(sub);
    }

    /**
     * 设置检测状态
     *
     * @param checkState
     */
    public void setCheckState(int checkState) {
        // The log prints the previous value, because it runs before the assignment.
        LogUtil.debug("weitherCheck: " + this.checkState);
        this.checkState = checkState;
    }

    public void setStreamEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Package-private so RoomMsgSubscriber can read the room id at the moment its timer fires.
     */
    String getChatRoomId() {
        return chatRoomId;
    }

    public boolean isPushing() {
        return pushing;
    }

    /**
     * 暂停推流 Pause pushing to stream.
     *
     * @param paused
     */
    public void stopPushing(boolean paused) {
        // A heartbeat whose 2-second filter has not yet run will now drop its reconnect.
        pushing = false;
    }

    /**
     * 开启直播检测： 定时器 每3秒钟 订阅信息
     */
    public void startLiveCheck() {
        // Every 3 seconds on the main thread, while a view is attached and checkState is 2, the
        // view is asked to schedule the owner-left hint. It keeps firing every 3 seconds for as
        // long as the state stays 2.
        if (!checkStarted) {
            checkStarted = true;
            Subscription sub = Observable
                    .interval(3L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<Long, Boolean>() {
                        @Override
                        public Boolean call(Long aLong) {
                            return mView != null;
                        }
                    })
                    .filter(new Func1<Long, Boolean>() {
                        @Override
                        public Boolean call(Long aLong) {
                            return checkState == 2;
                        }
                    })
                    .subscribe(new rx.Observer<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            mView.scheduleOwnerLeftHint();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
            subscriptions.add(sub);
        }

    }

}
