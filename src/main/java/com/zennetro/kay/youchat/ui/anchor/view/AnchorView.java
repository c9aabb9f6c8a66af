/*
 * Callbacks AnchorPresenter uses to drive the anchor screen. They cover setting up the room and
 * chat room, incoming chat messages with the sender's nickname, the audience and guard lists, the
 * finish summary, a user's card, status changes and error dialogs.
 */
package com.zennetro.kay.youchat.ui.anchor.view;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.bean.anchor.LiveFinishBean;
import com.zennetro.kay.youchat.bean.main.CreateLiveRoomData;
import com.zennetro.kay.youchat.bean.main.LiveRoomStatus;

import java.util.List;

/**
 * What AnchorPresenter hands to the anchor screen.
 */
public interface AnchorView {
    void onLiveRoomCreated(CreateLiveRoomData.InfoBean info);

    void showChatRoomMessage(ChatRoomMessage message, String nickName);

    void onChatRoomJoined();

    /**
     * Receives the current lookers together with the online figure as text.
     */
    void showLookers(List<LiveRoomStatus.LookBean> looks, String online);

    void showLiveFinishInfo(LiveFinishBean finishBean);

    void showUserInfo(OtherInfo otherInfo);

    void onRoomStatusChanged(int status, int type, int value);

    void updateGuardList(List<OtherInfo> guards);

    void showGuardAvatar(List<OtherInfo> guards);

    void showNetErrorDialog();

    void showStreamError(String reason, int code);

    void dismissAlertDialog(boolean force);

    void scheduleOwnerLeftHint();

    /** The user card's follow state after a follow, unfollow or block: "1" followed, "2" blocked. */
    void updateFollowView(String isfollow, String unused);
}
