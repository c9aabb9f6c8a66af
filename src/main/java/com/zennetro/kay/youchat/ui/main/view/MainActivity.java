/*
 * Hosts the three bottom-tab fragments in one container and switches them with showHideFragment,
 * while position tracks which one is visible. It also routes a chosen live room into the viewer.
 * initWatchData copies the room into fields. checkPayLive then either opens WatchLiveActivity at
 * once or asks MainPresenter for the follow list, and the MainView callbacks (showFollowList,
 * entryLiveRoom, updateFollow) drive a pay-entry popup that ends in startWatchLiveActivity. Bus
 * subscriptions registered in initUIAndListener show toasts and a forced-logout dialog. onDestroy
 * undoes the registration, the update handler and the polling alarm.
 */
package com.zennetro.kay.youchat.ui.main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.wireless.security.jaq.SecurityCipher;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.iapppay.sdk.main.IAppPay;
import com.zhanshow.library.bus.RxBusHelper;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.NewClientBean;
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.bean.main.LiveRoom;
import com.zennetro.kay.youchat.utils.ActivityHelper;
import com.zennetro.kay.youchat.util.LogUtil;
import com.zennetro.kay.youchat.utils.PreferenceUtils;
import com.zennetro.kay.youchat.util.ToastUtils;
import com.zennetro.kay.youchat.injector.HasComponent;
import com.zennetro.kay.youchat.thirdplatform.StringResolver;
import com.zennetro.kay.youchat.thirdplatform.im.ImSession;
import com.zennetro.kay.youchat.thirdplatform.unicorn.UnicornManager;
import com.zennetro.kay.youchat.ui.ActivityStack;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.BaseFragment;
import com.zennetro.kay.youchat.ui.albums.view.AlbumsActivity;
import com.zennetro.kay.youchat.ui.anchor.view.AnchorActivity;
import com.zennetro.kay.youchat.ui.editmoments.view.EditMomentsActivity;
import com.zennetro.kay.youchat.ui.main.alarmmanagerservice.AlarmScheduler;
import com.zennetro.kay.youchat.ui.main.alarmmanagerservice.PollingService;
import com.zennetro.kay.youchat.ui.main.component.MainComponentImpl;
import com.zennetro.kay.youchat.ui.main.component.MainComponent;
import com.zennetro.kay.youchat.ui.main.presenter.MainPresenter;
import com.zennetro.kay.youchat.ui.update.UpdateManager;
import com.zennetro.kay.youchat.ui.watch.view.WatchLiveActivity;
import com.zennetro.kay.youchat.widget.CommonDialog;
import com.zennetro.kay.youchat.widget.PriLivePopWindow;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements HasComponent<MainComponent>, MainViewInterface.MainView {

    /**
     * Slots indexed by FIRST, SECOND and THIRD, filled once in onCreate and read by every tab
     * switch.
     */
    private BaseFragment[] mFragments = new BaseFragment[3];

    public static final String TAG = "MainActivity";

    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    /**
     * Index of the fragment now shown; each tab handler passes mFragments[position] as the one to
     * hide, then updates this.
     */
    private int position = 0;
    public MainComponent mainComponent;
    @Inject
    MainPresenter mMainPresenter;
    private CommonDialog alertDialog;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.iv_hall)
    ImageView iv_hall;
    @BindView(R.id.iv_live)
    ImageView iv_live;
    @BindView(R.id.iv_me)
    ImageView iv_me;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Created only in showUpdateDialog, so it stays null unless an update dialog was shown;
     * onDestroy checks for that.
     */
    MyHandler handler;
    /**
     * Uptime of the last two back presses, oldest first, which onKeyDown uses to detect a double
     * press.
     */
    private final long[] mHits = new long[2];
    private final long[] mInterval = new long[2];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debug("timetest 3: "+System.currentTimeMillis());
        // A fresh start creates and loads all three fragments with FIRST visible. After recreation
        // the fragments already exist, so they are looked up by class instead of being added a
        // second time.
        if (savedInstanceState == null) {
            mFragments[FIRST] = HomeFragment.newInstance();
            mFragments[SECOND] = LivePrepareFragment.newInstance();
            mFragments[THIRD] = MeFragment.newInstance();

            loadMultipleRootFragment(R.id.fl_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD]);
        } else {
            mFragments[FIRST] = findFragment(HomeFragment.class);
            mFragments[SECOND] = findFragment(LivePrepareFragment.class);
            mFragments[THIRD] = findFragment(MeFragment.class);
        }

    }

    @Override
    public int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initInjector() {
        // mMainPresenter stays null until this injection runs, and every presenter call in this
        // class depends on it.
        mainComponent =  MainComponentImpl.builder().appComponent(getAppComponent()).activityModule(getActivityModule()).build();
        mainComponent.injectMainActivity(this);
    }

    @Override
    public void initUIAndListener() {
        // Binding must come before the selected states below, since the ImageView fields are null
        // until then.
        ButterKnife.bind(this);
        mMainPresenter.attachView((MainViewInterface.View) null);
        RxBusHelper.getInstance().register(this);
        // 定时器服务
        AlarmScheduler.scheduleRepeating(this, 50, PollingService.class,
                "PollingService");
        // The alarm scheduled just above is cancelled in onDestroy with the same class and tag, so
        // the two calls must stay in step.
        System.out.println("Start polling service...");
        // This start state matches onCreate, where FIRST is the fragment loaded as visible.
        position = MainActivity.FIRST;
        iv_hall.setSelected(true);
        iv_live.setSelected(false);
        iv_me.setSelected(false);
        mMainPresenter.checkLocation(this);
        mMainPresenter.loadSplash(this);
        mMainPresenter.loadSensitiveWords();
        // 加固相关
        new SecurityCipher(getApplicationContext());
        // app在爱贝开通的appid
        IAppPay.init(this, 1, "YOUR_IAPPPAY_APP_ID");
    }

    /**
     * Static, so it holds no implicit reference to the activity; recyle drops the explicit one,
     * and after that every message is ignored.
     */
    public static class MyHandler extends Handler {
        private MainActivity mActivity;

        public MyHandler(MainActivity activity) {
            mActivity = activity;
        }

        public void recyle() {
            mActivity = null;
        }

        @Override
        public void handleMessage(Message msg) {
            if (null == mActivity) {
                return;
            }
            // Only what 31 is handled: arg1 carries a download percentage that is passed on as
            // text, so arg1 = 42 becomes "42".
            switch (msg.what) {
                // 下载进度
                case 31:
                    int percent = msg.arg1;
                    UpdateManager.getInstance().setProgress(String.valueOf(percent));
                    break;

                default:
                    break;
            }
        }
    }

    public void initToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    public FragmentManager obtainFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Copies the room into fields, then chooses between direct entry and the pay-entry path;
     * special_type only reaches startWatchLiveActivity on the direct path.
     */
    public void mainWatchLive(LiveRoom room,int special_type) {
        initWatchData(room);
        checkPayLive(special_type);
    }

    public void mainWatchLive(LiveRoom room) {
        initWatchData(room);
        checkPayLive(0);
    }

    /**
     * These hold the room chosen last by initWatchData; the popup, the presenter callbacks and
     * startWatchLiveActivity all read them, so a later call overwrites the earlier room.
     */
    private String mSex;
    private String mAnchorId;
    private String mCauserie;
    private String mRowId;
    private String mLiveType;
    private String mLiveCost;
    private String mFriend;// 是否关注
    private String mIconUrl;
    private String mNickName;// 主播昵称
    private String mRtmpurl;// 直播流地址
    private String mChatRoomId; // 聊天室Id
    private String mText;
    private String mLevel; //主播等级


    protected void initWatchData(LiveRoom room) {
        mRtmpurl = room.getRtmpurl();
        mChatRoomId = room.getRoomid();
        mRowId = room.getId();
        mAnchorId = room.getUid();
        mIconUrl = room.getIcon();
        mNickName = room.getNickname();
        mLevel = room.getLevel();
        // Concatenation with "" turns the values into strings, so live_type 1 becomes "1", which
        // checkPayLive compares against; getExt() must return non-null here.
        mLiveType = ""+room.getExt().getLive_type();
        mLiveCost = ""+room.getExt().getLive_cost();
        mFriend = ""+room.getFriend();
        mSex = room.getSex();
        mCauserie = room.getCauserie();
    }

    public void checkPayLive(int special_type) {
        // Live type "1" goes through the follow list and popup first, and the popup's entry button
        // starts the viewer with 0, so special_type is not carried on that path.
        if( "1".equals(mLiveType)) {
            mMainPresenter.loadFollowList(MainActivity.this, mRowId);
        } else {
            startWatchLiveActivity(special_type);
        }
    }

    @Override
    public void entryLiveRoom(String result) {
        if( "0".equals(result)) {
            // For result "0", the user's diamonds and mLiveCost are parsed as integers and
            // compared: with 30 diamonds and cost 50 a toast is shown, and with 50 and 50
            // loadMainInfo is called. Any other result enters the room directly.
            int myDiamond = Integer.valueOf(mMainPresenter.getUserInfo().getDiamond()).intValue();
            int liveCost = Integer.valueOf(mLiveCost).intValue();
            if( myDiamond < liveCost) {
                ToastUtils.show(this, getString(R.string.tip_watch_prilive_error));
            } else {
                mMainPresenter.loadMainInfo(this);
            }
         } else {
            startWatchLiveActivity(0);
         }
    }

    /**
     * Kept while shown so that back press, close, entry and updateFollow can reach it; null means
     * no popup is open.
     */
    private PriLivePopWindow mPriLivePopWindow;
    @Override
    public void showFollowList(List<String> followingList) {
        // 添加是否关注标签
        if( followingList != null) {
            mFriend = "0";// 没有关注
            for( int i = 0; i < followingList.size(); i++) {
                if( mAnchorId != null && mAnchorId.equals(followingList.get(i))) {
                    mFriend = "1";
                    break;
                }
            }
        } else {
            mFriend = "-1";
        }
        showPayLiveWindow();
    }

    protected void showPayLiveWindow() {
        PriLivePopWindow.LiveEntryPopupBuilder builder = new PriLivePopWindow.LiveEntryPopupBuilder();
        builder.setCost(mLiveCost);
        builder.setFriend(mFriend);
        builder.setIcon(mIconUrl);
        builder.setLevel(mLevel);
        builder.setNickName(mNickName);
        // One popup instance is reused while it exists; close and entry null the field, so the
        // next call builds a new one.
        if( mPriLivePopWindow == null ) {
            mPriLivePopWindow = new PriLivePopWindow(this, fl_container);
        }
        mPriLivePopWindow.show(builder);
        // The listener is set after show on every call and replaces the previous one.
        mPriLivePopWindow.setListener(new PriLivePopWindow.LiveEntryPopupListener() {

            @Override
            public void onClickFollow(String follow) {
                // The follow value chosen in the popup is sent on together with the current anchor
                // id.
                mMainPresenter.loadFollowingRooms(MainActivity.this, MainActivity.this, mAnchorId, follow);
            }

            @Override
            public void onClickClose() {
                if( mPriLivePopWindow != null) {
                    mPriLivePopWindow.dismiss();
                    mPriLivePopWindow = null;
                }
            }

            @Override
            public void onClickEntry() {
                if( mPriLivePopWindow != null) {
                    mPriLivePopWindow.dismiss();
                    mPriLivePopWindow = null;
                }
                startWatchLiveActivity(0);
            }
        });
    }

    /**
     * Passes the stored room fields as extras. special_type 4 adds hide_type 52, 5 adds
     * special_type 54, and any other value, such as the 0 most callers use, adds neither.
     */
    public void startWatchLiveActivity(int special_type) {
        LogUtil.debug("liveUrl: "+mRtmpurl);
        Intent intent = new Intent(this, WatchLiveActivity.class);
        intent.putExtra("rtmpurl",mRtmpurl);
        intent.putExtra("roomid",mChatRoomId);
        intent.putExtra("id", mRowId);
        intent.putExtra("uid", mAnchorId);
        intent.putExtra("icon", mIconUrl);
        intent.putExtra("nickname", mNickName);
        intent.putExtra("level", mLevel);
        intent.putExtra("friend",mFriend);
        intent.putExtra("sex", mSex);
        if( special_type == 4 ) {
            intent.putExtra("hide_type", 52);
        }
        if( special_type == 5 ) {
            intent.putExtra("special_type", 54);
        }
        startActivity(intent);
    }

    @OnClick(R.id.iv_hall)
    void showHall() {
        // Hides whatever fragment position points at; when the hall is already shown, both
        // arguments are the same fragment.
        showHideFragment(mFragments[FIRST],mFragments[position]);
        position = MainActivity.FIRST;
        iv_hall.setSelected(true);
        iv_me.setSelected(false);
    }

    @OnClick(R.id.iv_live)
    void showLive() {
        startLive();
    }

    @OnClick(R.id.iv_me)
    void showMe() {
        showHideFragment(mFragments[THIRD],mFragments[position]);
        position = MainActivity.THIRD;
        iv_hall.setSelected(false);
        iv_me.setSelected(true);
    }


    public void logFragments() {
        logFragmentStackHierarchy("在水一方");
    }

    @Override
    public MainComponent getComponent() {
        return mainComponent;
    }

    @Override
    protected void onDestroy() {
        // Tear-down runs in this order: the presenter's view is detached, pending handler messages
        // are removed before the handler drops its activity reference, the bus registration is
        // removed, and the polling alarm is cancelled last.
        mMainPresenter.detachView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.recyle();
            handler = null;
        }
        RxBusHelper.getInstance().unregister(this);
        super.onDestroy();
        // 在这里停止定时器服务//轮询服务
        AlarmScheduler.cancelAlarm(this, PollingService.class,
                "PollingService");
        System.out.println("Stop polling service...");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored. Request 0 comes from gotoZhanleMoment and
        // request 2 is handed to HomeFragment; other codes, such as 1 from EditMomentsActivity,
        // are not handled here.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 0) {
            ArrayList<String> list = (ArrayList) data.getSerializableExtra("intent_selected_picture");
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    LogUtil.debug("path"+i+": "+list.get(i));
                }
                // The picked paths are passed on unchanged to EditMomentsActivity with request
                // code 1.
                Intent intent = new Intent(this.getActivity(), EditMomentsActivity.class);
                intent.putStringArrayListExtra("intent_selected_picture", list);
                startActivityForResult(intent, 1);
            }
        } else if (requestCode == 2) {
            HomeFragment homeFragment = findFragment(HomeFragment.class);
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
    public void showHomeFragment() {
        // Always hides SECOND rather than mFragments[position], then sets the hall icon as the
        // only selected one.
        showHideFragment(mFragments[FIRST],mFragments[SECOND]);
        position = MainActivity.FIRST;
        iv_hall.setSelected(true);
        iv_live.setSelected(false);
        iv_me.setSelected(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the pay-entry popup if one is open; otherwise the press counts toward
        // the double press.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if( mPriLivePopWindow != null) {
                mPriLivePopWindow.dismiss();
                mPriLivePopWindow = null;
            } else {
                /**
                 * 此方法用来判断是否按了两次后退的按钮，若是则进程退出
                 */
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                // With presses at 10000 and 11500 ms, mHits becomes [10000, 11500], and since
                // 10000 is within 2000 ms of now the app exits. A lone press leaves an old or zero
                // first entry and only shows the toast.
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] >= (SystemClock.uptimeMillis() - 2000)) {
                    ActivityStack.getInstance().exitApp();
                } else {
                    ToastUtils.show(this, MainActivity.this.getString(R.string.tip_out_to_press_back));
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            // 在线客服推送，进入主界面智能跳转到七鱼界面
            UnicornManager.getInstance().goQiyuServices(StringResolver.getInstance().getContext(), StringResolver.getInstance().getString(R.string.help_serices_from_noti));
            // Replacing the intent keeps this extra from being acted on again through getIntent.
            setIntent(new Intent());
        }
    }

    public UserInfo getUserInfo() {
        return mMainPresenter.getUserInfo();
    }

    @Override
    public void showUpdateDialog(NewClientBean bean) {
        // A new handler is made for each dialog shown and given to it; MyHandler passes what 31
        // messages to UpdateManager as progress.
        handler = new MyHandler(this);
        UpdateManager.getInstance().createUpdateDialog(this, bean, handler).show();
    }

    @Override
    public void updateFollow() {
        // The entry window may be gone; after close or entry the field is null.
        if (mPriLivePopWindow != null) {
            mPriLivePopWindow.refreshFollow();
        }
    }

    /**
     * This and the next subscribers ignore their payload and show a fixed string resource through
     * the StringResolver context.
     */
    @Subscribe(tags = @Tag("show_tip_text_return"))
    public void show_tip_text_return(String msg) {
        ToastUtils.show(StringResolver.getInstance().getContext(),  StringResolver.getInstance().getString(R.string.tip_text_return));
    }

    @Subscribe(tags = @Tag("msg_too_fase"))
    public void msg_too_fase(String msg) {
        ToastUtils.show(StringResolver.getInstance().getContext(),  StringResolver.getInstance().getString(R.string.send_too_fast));
    }

    @Subscribe(tags = @Tag("private_msg_level"))
    public void show_private_msg_level(String msg) {
        // The level is read from preferences under "private_msg_level" and formatted into the
        // string resource.
        ToastUtils.show(StringResolver.getInstance().getContext(),  String.format(StringResolver.getInstance().getString(R.string.private_msg_level), PreferenceUtils.getString(StringResolver.getInstance().getContext(), "private_msg_level")));
    }

    @Subscribe(tags = @Tag("private_msg_num"))
    public void show_private_msg_num(String msg) {
        ToastUtils.show(StringResolver.getInstance().getContext(),  StringResolver.getInstance().getString(R.string.private_chat_times));
    }

    @Subscribe(tags = @Tag("neteasekickoff"))
    public void netease_kickoff(String msg) {
        // A new dialog is built only when none is showing, so repeated kick-off events do not
        // stack dialogs; it attaches to the top activity from ActivityStack, which may not be this
        // one.
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new CommonDialog(ActivityStack.getInstance().currentActivity()).builder()
                    .setTitle(StringResolver.getInstance().getString(R.string.title_warm_title)).setCancelable(false)
                    .setMsg(StringResolver.getInstance().getString(R.string.kick_off))
                    .setPositiveButton(StringResolver.getInstance().getString(R.string.btn_txt_i_known), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ImSession.getInstance().logout();
                            ActivityHelper.reset();
                        }
                    });
            alertDialog.show();
        }
    }

    public  void showPopInBottom(View v, Context context) {
        // The window is dimmed to 0.5 while the sheet is open, and the dismiss listener restores
        // alpha 1 whichever way the sheet is closed.
        final View popView = LayoutInflater.from(context).inflate(R.layout.main_select_popwindow, null);
        final PopupWindow popupWindow = new PopupWindow();
        popupWindow.setContentView(popView);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets a touch outside the sheet
        // dismiss it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);

        LinearLayout ll_start_live = (LinearLayout) popView.findViewById(R.id.ll_start_live);
        LinearLayout ll_open_photo = (LinearLayout) popView.findViewById(R.id.ll_open_photo);
        Button btn_cancle = (Button) popView.findViewById(R.id.btn_cancle);

        // Each action dismisses the sheet before acting, so the dim is cleared before the next
        // screen opens.
        ll_start_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                startLive();
            }
        });
        ll_open_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                gotoZhanleMoment();
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        //设置窗口高度为包裹内容，宽度为充满父布局
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);//设置获取焦点

        backgroundAlpha(0.5f);
        //显示在窗口底部居中
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void backgroundAlpha(float alpha) {
        // Changes the alpha of the whole activity window, not of the popup; 1 is fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    protected void startLive() {
        Intent intent = new Intent(this, AnchorActivity.class);
        startActivity(intent);
    }
    /**
     * Opens the picker for a single item; its result comes back as request 0 in onActivityResult.
     */
    protected void gotoZhanleMoment() {
        Intent intent = new Intent(this, AlbumsActivity.class);
        intent.putExtra("intent_max_num", 1);
        intent.putExtra("selected_type", 1);
        startActivityForResult(intent, 0);
    }

    @Subscribe(tags = @Tag("goto_my_publish"))
    public void gotoMyPublish(String str) {
        // Switches to the hall tab before asking HomeFragment to show its follow view.
        showHall();
        HomeFragment homeFragment = findFragment(HomeFragment.class);
        homeFragment.showFollowFragment();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each ACTION_DOWN is passed, with the focused view (possibly null), to HomeFragment,
        // if it is there. The event then continues normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            HomeFragment home = findFragment(HomeFragment.class);
            if (home != null) {
                home.dispatchTouchEvent(v, ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * These null checks cover calls made before binding or after unbind, when ll_bottom is null.
     */
    public void hideBottom() {
        if( ll_bottom != null ) {
            ll_bottom.setVisibility(View.GONE);
        }
    }
    public void showBottom() {
        if( ll_bottom != null ) {
            ll_bottom.setVisibility(View.VISIBLE);
        }
    }

}
