/*
 * Callbacks through which the watch presenter reports results to the watch screen: incoming chat
 * messages with the sender's nick, room and follow state, gift sending, viewing charges, guard
 * lists, mic changes, player status and the results of top, recommend and close operations. Many
 * of these pass the presenter's integer codes unchanged, so the implementation decides what each
 * code shows.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.zennetro.kay.youchat.bean.BuyAnchorGuardBean;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.bean.anchor.Status;
import com.zennetro.kay.youchat.bean.chat.SendGiftResult;
import com.zennetro.kay.youchat.bean.main.LiveRoomStatus;

import java.util.List;

/** What the watch presenter tells the watch screen. */
public interface WatchLiveView {
    /**
     * The nick is passed separately from the message, so the screen does not need to read it from
     * the message.
     */
    void showChatRoomMessage(ChatRoomMessage message, String nickName);

    void onRoomStatusLoaded(LiveRoomStatus status, String uid);

    void onWatchFailed(int code);

    void onFollowStateChanged(String uid, String isfollow);

    void closeWatchPage();

    void onGiftSent(SendGiftResult result, String giftId);

    void onLiveClosed();

    void showBottomTip();

    void showTopGuard(List<OtherInfo> list);

    void onWatchBillStatus(int status, int isWatchBill, int freeWatchTime);

    void onGuardListLoaded(List<OtherInfo> list);

    void onVideoPrepared();

    void onAnchorGuardLoaded(BuyAnchorGuardBean anchorGuard);

    void onCloseLiveResult(int status);

    void onTopResult(int flag, int status);

    void onOperateResult(int type, int resultCode);

    void onRecommendResult(int flag, int status);

    void onMicChanged(String type, int userCount, int seatNum);

    void onPlayerStatus(Status status);

    void onOnlineUserClick(OtherInfo info);
}
