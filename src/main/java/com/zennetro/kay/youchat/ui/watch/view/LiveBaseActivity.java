/*
 * Shared base for the live screens. It owns the view fields, dialogs and room counters, and leaves
 * room actions to empty hooks that subclasses override. Building a LivePagerAdapter fills the view
 * fields from the two pages and, through Listeners and ControlHolder, attaches the click, key and
 * touch handlers that call back into this class. The user card, tip dialog, exit popup and end
 * page are rebuilt when shown and stored in fields, so handlers reach the latest instance. RxBus
 * registration lasts from onCreate to onDestroy.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.bean.main.LiveRoomStatus;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.message.view.MessageActivity;
import com.zennetro.kay.youchat.ui.recharge.view.RechageActivity;
import com.zennetro.kay.youchat.widget.CommonDialog;
import com.zennetro.kay.youchat.widget.CustomDialog;
import com.zennetro.kay.youchat.widget.EnterEffectView;
import com.zennetro.kay.youchat.widget.XBubbleView;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;
import com.zennetro.kay.youchat.widget.gift.GiftShowView;
import com.zennetro.kay.youchat.widget.live.DanmakuManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Base of the watch and anchor screens: the two-page pager, header, chat list, input panel,
 * viewer gallery, admin panel, user card, exit confirm and end page. Subclasses fill the hooks.
 */
public abstract class LiveBaseActivity extends BaseActivity {
    protected String currentUid, activityIcon, activityUrl, roomId, liveId, anchorUid, anchorIcon, anchorNickname,
            liveKind, liveCost, anchorLevel, anchorSex, anchorSignature;
    /**
     * hideType is what HideTypeListener passes to applyLiveState. onlineCount and unreadCount back
     * the online and unread counter texts.
     */
    protected int hideType, specialType, unreadCount, onlineCount;
    protected long latestBill;
    /**
     * danmakuMode is flipped by DanmakuSwitchListener. While followPending is true,
     * updateFollowView leaves the blacklist label alone.
     */
    protected boolean pausedInBackground, danmakuMode, galleryUpdating, autoScrollOnline = true, followPending, isManager;

    protected XBubbleView bubbleView;
    protected ImageButton exitButton;
    protected RecyclerView onlineRecyclerView;
    protected LinearLayoutManager onlineLayoutManager;
    protected WatchGalleryAdapter galleryAdapter;
    protected View livePage, chatPage;
    protected List<View> pagerViews = new ArrayList<>();
    protected View pageInfoLayout;
    protected TextView pageUidText, pageTimeText, timeText, anchorUidText;
    protected ListView chatListView;
    protected List<ChatRoomMessage> chatMessages = new ArrayList<>();
    protected LiveChatAdapter chatAdapter = new LiveChatAdapter();
    protected GiftShowView giftShowView;
    protected DanmakuView danmakuView;
    protected DanmakuManager danmakuManager;
    protected RelativeLayout carEffectLayout, giftEffectLayout, popupGiftGifLayout;
    protected Button topButton, recommendButton, passButton, hideButton, specialButton, banButton;
    protected View bottomToolbar, inputLayout, billLayout, topGuardLayout, bottomTipView, followIcon;
    protected EditText inputEditText;
    protected TextView billText, onlineCountText, guardText, unreadText, blacklistButton, followButton, cardFollowButton,
            endBillText, careText;
    protected ImageView anchorIconView, authBadgeView, topGuardIcon;
    protected EnterEffectView enterEffectView;
    /**
     * Each dialog is replaced by a new instance when shown, so handlers read these fields at click
     * time to reach the current one.
     */
    protected Dialog tipDialog, userCard, endDialog;
    /**
     * Both are null until built: confirmButton comes from the latest tip dialog and danmakuSwitch
     * from ControlHolder.bind.
     */
    protected Button confirmButton, danmakuSwitch;
    protected CompoundButton muteButton, managerButton;
    protected PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate, so events posted while the base class creates
        // the screen already reach this activity; onDestroy undoes it.
        RxBus.get().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        // A dialog still showing when its activity is destroyed causes Android's leaked-window
        // error, so the end page is closed here if it is up.
        if (endDialog != null && endDialog.isShowing()) {
            endDialog.dismiss();
        }
        super.onDestroy();
    }

    /** End-page cleanup before the screen finishes. */
    static void dismissEndPage(LiveBaseActivity activity) {
        // Assumes showEndPage has run, since endDialog is used without a null check.
        // danmakuManager may be absent and is released only if set.
        activity.endDialog.dismiss();
        if (activity.danmakuManager != null) {
            activity.danmakuManager.release();
        }
    }

    void showTipDialog(String msg) {
        // Every call builds a fresh dialog and overwrites tipDialog and confirmButton. The cancel
        // button's Dismiss holds this exact dialog instance.
        tipDialog = new CustomDialog(this, R.layout.view_alertdialog, R.style.dialog_tran);
        ((TextView) tipDialog.findViewById(R.id.txt_msg)).setText(msg);
        confirmButton = (Button) tipDialog.findViewById(R.id.btn_pos);
        tipDialog.findViewById(R.id.btn_neg).setOnClickListener(new Listeners.Dismiss(tipDialog));
        tipDialog.show();
    }

    public String getTime() {
        // A new formatter is made per call because SimpleDateFormat instances must not be shared
        // across threads. The result has minute precision in the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }

    public void updateUnreadCount() {
        // Zero or negative counts hide the badge; with unreadCount 3 it shows "3". The text is set
        // even when hidden, so it is current when the badge reappears.
        unreadText.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        unreadText.setText(String.valueOf(unreadCount));
    }

    public boolean isAppInBackground() {
        // getMyMemoryState fills in the importance of this process. Anything other than
        // IMPORTANCE_FOREGROUND, including a merely visible state, counts as background.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /** Back key: asks before leaving; confirming calls exitRoom. */
    public void confirmExit() {
        View view = getLayoutInflater().inflate(R.layout.popup_exit_confirm, null);
        view.findViewById(R.id.btn_exit_confirm).setOnClickListener(new ExitConfirmListener(this));
        view.findViewById(R.id.btn_exit_cancel).setOnClickListener(new ExitCancelListener(this));
        // The last argument makes the popup focusable, so it takes touches and the back key. The
        // new instance replaces popupWindow, which both button handlers read at click time.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    void onPopupConfirm() {
        exitRoom();
    }

    public void showInput() {
        // showInput and hideInputPanel toggle the same three views in opposite directions, and the
        // keyboard opens on inputEditText once the row is visible.
        bottomToolbar.setVisibility(View.GONE);
        exitButton.setVisibility(View.GONE);
        inputLayout.setVisibility(View.VISIBLE);
        openSoftKeyboard(inputEditText);
    }

    void hideInputPanel() {
        inputLayout.setVisibility(View.GONE);
        bottomToolbar.setVisibility(View.VISIBLE);
        exitButton.setVisibility(View.VISIBLE);
        closeSoftKeyboard(this);
    }

    public void showPrivateChat() {
        startActivity(new Intent(this, MessageActivity.class));
    }

    public void showRechargeDialog(String msg) {
        // The only action is the positive button, which starts RechageActivity through
        // Listeners.Open.
        new CommonDialog(this).builder().setTitle(getString(R.string.title_warm_title)).setMsg(msg).setCancelable(true)
                .setPositiveButton(getString(R.string.btn_txt_recharge), new Listeners.Open(this, new Intent(this, RechageActivity.class))).show();
    }

    /** Opens the user card once the card's data arrives (onOnlineUserClick). */
    public void showUserPopup(View anchor, String liveType) {
        // The body only closes a card that is still on screen; showUserCard is what builds a new
        // one.
        if (userCard != null && userCard.isShowing()) {
            userCard.dismiss();
        }
    }

    /** enterRoomType 41 viewer, 42 room manager, 43 super manager: the last two may mute and set managers. */
    public void showUserCard(String myUid, String liveId, String roomId, OtherInfo info, int enterRoomType, String liveType) {
        // A new card is built per call and stored in userCard. The shared fields below
        // (blacklistButton, muteButton, followIcon and others) then point at this card's views, so
        // later updates reach only the newest card.
        Dialog card = userCard = new CustomDialog(this, R.layout.dialog_user_card, R.style.bottom_dialog_tran);
        GlideImageLoader.loadImage(this, info.getIcon_small(), (ImageView) card.findViewById(R.id.iv_card_icon));
        ((TextView) card.findViewById(R.id.tv_card_nick)).setText(info.getNickname());
        ((TextView) card.findViewById(R.id.tv_card_uid)).setText(info.getUid());
        blacklistButton = (TextView) card.findViewById(R.id.tv_card_blacklist);
        // The blacklisted label is chosen only when getBlacklist() equals 1; any other value gives
        // the plain label.
        blacklistButton.setText(info.getBlacklist() == 1 ? "已拉黑" : "拉黑");
        muteButton = (CompoundButton) card.findViewById(R.id.cb_card_mute);
        managerButton = (CompoundButton) card.findViewById(R.id.cb_card_manager);
        // Only type 41 hides the mute and manager toggles; every other value, not just 42 and 43,
        // shows them.
        muteButton.setVisibility(enterRoomType == 41 ? View.GONE : View.VISIBLE);
        managerButton.setVisibility(enterRoomType == 41 ? View.GONE : View.VISIBLE);
        followIcon = card.findViewById(R.id.iv_card_follow);
        cardFollowButton = (TextView) card.findViewById(R.id.tv_card_follow);
        // Set before updateFollowView, so that call changes only the follow icon and text and
        // keeps the blacklist label chosen above. For getFriend() 1, the icon is selected.
        followPending = true;
        updateFollowView(String.valueOf(info.getFriend()), "");
        // Each action gets its own listener holding this card's user, so a click acts on the user
        // the card was built for.
        card.findViewById(R.id.btn_card_report).setOnClickListener(new CardReportListener(this, myUid, info));
        blacklistButton.setOnClickListener(new CardBlacklistListener(this, myUid, info, roomId));
        muteButton.setOnClickListener(new CardMuteListener(this, myUid, info, liveId, enterRoomType, liveType, roomId));
        // The viewer's own level from the stored UserInfo goes straight to Integer.parseInt, so it
        // must be a numeric string. The card user's level goes through parseLevel, which maps null
        // or empty to 0.
        int myLevel = Integer.parseInt(getAppComponent().dataRepository().findFirst(UserInfo.class).getLevel());
        managerButton.setOnClickListener(new CardManagerListener(this, myLevel, parseLevel(info.getLevel()), liveId, info));
        card.findViewById(R.id.ll_card_follow).setOnClickListener(new CardFollowListener(this, myUid, info, roomId));
        card.findViewById(R.id.btn_card_at).setOnClickListener(new CardMentionListener(this, myUid, info));
        card.findViewById(R.id.btn_card_home).setOnClickListener(new CardHomeListener(this, info));
        card.findViewById(R.id.btn_card_follows).setOnClickListener(new CardFollowsListener(this, info));
        card.findViewById(R.id.btn_card_message).setOnClickListener(new CardMessageListener(this, myUid, info));
        card.findViewById(R.id.btn_card_contribution).setOnClickListener(new CardContributionListener(this, info));
        card.show();
    }

    private static int parseLevel(String level) {
        // null or an empty string gives 0 and "12" gives 12; any other non-numeric text throws
        // NumberFormatException.
        return level == null || level.isEmpty() ? 0 : Integer.parseInt(level);
    }

    public String formatDanmakuText(String text) {
        // Returns the text exactly as given.
        return text;
    }

    /** The end page: follow (if not yet) and close. */
    public void showEndPage(Activity activity, boolean showFollow, String anchorUid, String type, String roomId,
            boolean isAnchor, boolean unused, int code) {
        // A second call while the end page is up returns at once, so only one end page and one set
        // of its handlers exist.
        if (endDialog != null && endDialog.isShowing()) {
            return;
        }
        endDialog = new CustomDialog(activity, R.layout.dialog_live_end, R.style.dialog_tran);
        // Back presses and outside taps do not close it, so the close button, which also finishes
        // the activity, is the way out.
        endDialog.setCancelable(false);
        endBillText = (TextView) endDialog.findViewById(R.id.tv_end_bill);
        careText = (TextView) endDialog.findViewById(R.id.tv_end_care);
        Button follow = (Button) endDialog.findViewById(R.id.btn_end_follow);
        follow.setVisibility(showFollow ? View.VISIBLE : View.GONE);
        // The follow handler gets this exact button so it can restyle it after the click. The
        // close handler captures isAnchor now, not at click time.
        follow.setOnClickListener(new EndPageFollowListener(this, follow));
        endDialog.findViewById(R.id.btn_end_close).setOnClickListener(new EndPageCloseListener(this, isAnchor));
        endDialog.show();
    }

    /** Card follow state: "1" followed. */
    public void updateFollowView(String isfollow, String unused) {
        // No user card has been built yet, since followIcon is set only in showUserCard.
        if (followIcon == null) {
            return;
        }
        followIcon.setSelected("1".equals(isfollow));
        cardFollowButton.setText("1".equals(isfollow) ? R.string.txt_follow_over : R.string.details_key_follow);
        // The blacklist label changes only while followPending is false and the state is not "1".
        // Example: isfollow "2" unselects the icon, shows the follow text and sets the blacklisted
        // label.
        if (!followPending && !"1".equals(isfollow)) {
            blacklistButton.setText("2".equals(isfollow) ? "已拉黑" : "拉黑");
        }
    }

    public void updateBillState(boolean billing) {
        // The layout's selected state is true while billing.
        billLayout.setSelected(billing);
    }

    private LiveRoomStatus.LookBean look(String nick, String level, String icon, int weight, String account) {
        // The caller supplies the weight. Level goes through parseLevel, and account must be
        // numeric because the uid is stored as an int.
        LiveRoomStatus.LookBean bean = new LiveRoomStatus.LookBean();
        bean.setNickname(nick);
        bean.setLevel(parseLevel(level));
        bean.setIcon_small(icon);
        bean.setWeight(weight);
        bean.setUid(Integer.parseInt(account));
        return bean;
    }

    public void addOnlineUser(String nick, String level, String icon, String speak, String reward1, String reward2,
            int rewardNumber, String account) {
        // Only nick, level, icon, rewardNumber and account are used; the other arguments are
        // ignored.
        galleryAdapter.addLook(look(nick, level, icon, rewardNumber, account));
    }

    public void removeOnlineUser(String nick, String level, String icon, String speak, String reward1, String reward2,
            int rewardNumber, String account) {
        // Removal builds a fresh LookBean from the same fields, so matching an existing entry is
        // left to WatchGalleryAdapter.removeLook.
        galleryAdapter.removeLook(look(nick, level, icon, rewardNumber, account));
    }

    public void addEnterUser(String nick, String level, String icon, String auth, String vipLevel, String badge,
            String badgeLevel, String account) {
        // For an entering user, the VIP level, parsed like the level, becomes the weight in place
        // of a reward number.
        galleryAdapter.updateLook(look(nick, level, icon, parseLevel(vipLevel), account));
    }

    public void increaseOnlineCount() {
        // Pre-increment: with onlineCount 7, the text becomes "8".
        onlineCountText.setText(String.valueOf(++onlineCount));
    }

    public void decreaseOnlineCount() {
        // Clamped at zero: 3 shows 2 and 0 stays 0, so an extra leave event cannot show a negative
        // count.
        onlineCountText.setText(String.valueOf(onlineCount = Math.max(0, onlineCount - 1)));
    }

    void runDelayedAction() {
        // This forwards to the refreshRoomInfo hook, and onFollowCompleted below forwards to
        // followAnchor.
        refreshRoomInfo();
    }

    void onFollowCompleted() {
        followAnchor();
    }

    /**
     * This is the only abstract method, so every subclass must supply it.
     */
    public abstract void mentionUser(String nickName);

    // Hooks the screens fill in.
    public void exitRoom() {}
    /**
     * followAnchor is reached from both the header follow button and the end page. operateLive
     * gets 5 from HideLiveListener, and applyLiveState gets hideType from HideTypeListener.
     */
    public void followAnchor() {}
    public void onShareClick() {}
    public void onGiftButtonClick() {}
    public void banLive() {}
    public void onLockRoomClick() {}
    public void operateLive(int state) {}
    public void onRecommendClick() {}
    public void onTopClick() {}
    public void onPassReviewClick() {}
    public void onCloseLiveClick() {}
    public void applyLiveState(int state) {}
    public void onUserClick(String uid) {}
    /**
     * Receives the reported uid from CardReportConfirmListener.
     */
    public void onBlockUser(String uid) {}
    public void kickUser(String uid, String y, String tid, int roomId, int role) {}
    public void manageUser(String uid, String y, String tid, int roomId, int role, int enterRoomType) {}
    public void onGagUser(String uid, String destAccid, String role, String status) {}
    public void followUser(Activity activity, String uid, String flag, String roomId) {}
    protected void refreshRoomInfo() {}
    public void sendChatMessage() {}
    public void doubleClickScreen(View v) {}
    public void onAnchorIconClick() {}
    public void onGuardClick() {}

    /** Pages: 0 the live page, 1 the chat page; the constructor binds their views at once. */
    public class LivePagerAdapter extends PagerAdapter {
        /**
         * The same View objects are added and removed by position, and each page's key is the view
         * itself.
         */
        private final List<View> pages;

        public LivePagerAdapter(List<View> pages, String uid, String status, int auth, boolean isAnchor) {
            this.pages = pages;
            // Index 0 must be the live page and 1 the chat page; a list shorter than two throws
            // IndexOutOfBoundsException here.
            View live = pages.get(0), chat = pages.get(1);
            // As an inner class, the adapter writes straight into the activity's view fields, so
            // those fields stay null until this constructor has run.
            pageInfoLayout = live.findViewById(R.id.ll_page_info);
            pageUidText = (TextView) live.findViewById(R.id.tv_page_uid);
            pageTimeText = (TextView) live.findViewById(R.id.tv_page_time);
            anchorIconView = (ImageView) chat.findViewById(R.id.anchor_icon);
            authBadgeView = (ImageView) chat.findViewById(R.id.iv_auth_badge);
            followButton = (TextView) chat.findViewById(R.id.follow_anchor);
            onlineCountText = (TextView) chat.findViewById(R.id.tv_online_count);
            onlineRecyclerView = (RecyclerView) chat.findViewById(R.id.rv_online);
            onlineLayoutManager = new LinearLayoutManager(LiveBaseActivity.this);
            billLayout = chat.findViewById(R.id.ll_bill);
            billText = (TextView) chat.findViewById(R.id.tv_bill);
            guardText = (TextView) chat.findViewById(R.id.tv_guard);
            topGuardLayout = chat.findViewById(R.id.ll_top_guard);
            topGuardIcon = (ImageView) chat.findViewById(R.id.iv_top_guard);
            timeText = (TextView) chat.findViewById(R.id.tv_time);
            anchorUidText = (TextView) chat.findViewById(R.id.tv_anchor_uid);
            chatListView = (ListView) chat.findViewById(R.id.lv_chat);
            danmakuView = (DanmakuView) chat.findViewById(R.id.danmaku_view);
            carEffectLayout = (RelativeLayout) chat.findViewById(R.id.rl_car_effect);
            giftEffectLayout = (RelativeLayout) chat.findViewById(R.id.rl_gift_effect);
            giftShowView = (GiftShowView) chat.findViewById(R.id.gift_show_view);
            enterEffectView = (EnterEffectView) chat.findViewById(R.id.enter_effect_view);
            bottomTipView = chat.findViewById(R.id.tv_bottom_tip);
            bottomToolbar = chat.findViewById(R.id.ll_bottom_toolbar);
            unreadText = (TextView) chat.findViewById(R.id.tv_unread);
            inputLayout = chat.findViewById(R.id.ll_input);
            inputEditText = (EditText) chat.findViewById(R.id.et_input);
            topButton = (Button) chat.findViewById(R.id.btn_top);
            recommendButton = (Button) chat.findViewById(R.id.btn_recommend);
            passButton = (Button) chat.findViewById(R.id.btn_pass);
            hideButton = (Button) chat.findViewById(R.id.btn_hide);
            specialButton = (Button) chat.findViewById(R.id.btn_special);
            banButton = (Button) chat.findViewById(R.id.btn_ban);
            // The admin panel shows only for status exactly "10"; any other value, including null,
            // hides it.
            chat.findViewById(R.id.ll_admin).setVisibility("10".equals(status) ? View.VISIBLE : View.GONE);
            followButton.setVisibility(isAnchor ? View.GONE : View.VISIBLE);
            // INVISIBLE rather than GONE keeps the badge's space in the layout when auth is 0.
            authBadgeView.setVisibility(auth == 0 ? View.INVISIBLE : View.VISIBLE);
            // Listeners attaches the header, toolbar and admin handlers, then ControlHolder
            // attaches the input ones. They set different listener kinds on et_input (editor
            // action, key, click), so neither overwrites the other.
            new Listeners(LiveBaseActivity.this).bind(chat);
            new ControlHolder(LiveBaseActivity.this).bind(chat);
            // danmakuManager must exist before this adapter is built to be initialised with the
            // view; if it is still null here, init is skipped.
            if (danmakuManager != null) {
                danmakuManager.init(danmakuView);
            }
            // Hands the like area to the doubleClickScreen hook, which is empty in this class.
            doubleClickScreen(chat.findViewById(R.id.v_like_area));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view is added as is; destroyItem must remove it before it can be added
            // again, since a View can have only one parent.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }
    }

    /** The header, toolbar and admin panel clicks. */
    static class Listeners {
        /**
         * As a static nested class it holds the activity explicitly, and every handler built in
         * bind reaches the activity through this field.
         */
        LiveBaseActivity activity;

        Listeners(LiveBaseActivity activity) {
            this.activity = activity;
        }

        void bind(View chat) {
            chat.findViewById(R.id.anchor_icon).setOnClickListener(new AnchorIconListener(this));
            chat.findViewById(R.id.follow_anchor).setOnClickListener(new FollowAnchorListener(this));
            chat.findViewById(R.id.imb_input).setOnClickListener(new OpenInputListener(this));
            chat.findViewById(R.id.rl_privatechat).setOnClickListener(new PrivateChatListener(this));
            chat.findViewById(R.id.imb_music).setOnClickListener(new GiftButtonListener(this));
            chat.findViewById(R.id.imb_more).setOnClickListener(new ShareListener(this));
            ((TextView) chat.findViewById(R.id.et_input)).setOnEditorActionListener(new SendActionListener(this));
            // The back-key handler takes the activity directly, not this Listeners.
            chat.findViewById(R.id.et_input).setOnKeyListener(new InputBackKeyListener(activity));
            chat.findViewById(R.id.tv_bottom_tip).setOnClickListener(new BottomTipListener(this));
            chat.findViewById(R.id.btn_top).setOnClickListener(new TopListener(this));
            chat.findViewById(R.id.btn_recommend).setOnClickListener(new RecommendListener(this));
            chat.findViewById(R.id.btn_pass).setOnClickListener(new PassReviewListener(this));
            chat.findViewById(R.id.btn_hide).setOnClickListener(new HideLiveListener(this));
            chat.findViewById(R.id.btn_special).setOnClickListener(new SpecialLiveListener(this));
            chat.findViewById(R.id.btn_ban).setOnClickListener(new BanLiveListener(this));
            chat.findViewById(R.id.btn_lock).setOnClickListener(new LockRoomListener(this));
            chat.findViewById(R.id.btn_close_live).setOnClickListener(new CloseLiveListener(this));
            chat.findViewById(R.id.btn_hide_type).setOnClickListener(new HideTypeListener(this));
            chat.findViewById(R.id.btn_special_type).setOnClickListener(new SpecialTypeListener(this));
            // One instance serves both the guard text and the top guard layout, so both call the
            // same onGuardClick hook.
            View.OnClickListener guards = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onGuardClick();
                }
            };
            chat.findViewById(R.id.tv_guard).setOnClickListener(guards);
            chat.findViewById(R.id.ll_top_guard).setOnClickListener(guards);
        }

        /** Dismisses a dialog. */
        static class Dismiss implements View.OnClickListener {
            /**
             * Bound to one dialog instance; a later tip dialog gets its own Dismiss.
             */
            final Dialog dialog;

            Dismiss(Dialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }

        /** Opens a screen. */
        static class Open implements View.OnClickListener {
            final Activity activity;
            /**
             * The same Intent is started on every click.
             */
            final Intent intent;

            Open(Activity activity, Intent intent) {
                this.activity = activity;
                this.intent = intent;
            }

            @Override
            public void onClick(View v) {
                activity.startActivity(intent);
            }
        }
    }

    /** The input panel: danmaku switch, send, close, and the chat list touch. */
    class ControlHolder {
        /**
         * Inner class: bind writes danmakuSwitch on the enclosing activity, while the handlers use
         * this field, which LivePagerAdapter sets to that same activity.
         */
        LiveBaseActivity activity;

        ControlHolder(LiveBaseActivity activity) {
            this.activity = activity;
        }

        void bind(View chat) {
            danmakuSwitch = (Button) chat.findViewById(R.id.btn_danmaku_switch);
            danmakuSwitch.setOnClickListener(new DanmakuSwitchListener(this));
            chat.findViewById(R.id.btn_send).setOnClickListener(new SendButtonListener(this));
            chat.findViewById(R.id.btn_input_close).setOnClickListener(new CloseInputListener(this));
            // The touch handler returns false, so the list still scrolls after the panel closes.
            chat.findViewById(R.id.lv_chat).setOnTouchListener(new ChatTouchListener(this));
            chat.findViewById(R.id.et_input).setOnClickListener(new InputClickListener(this));
        }
    }
}
