/*
 * The observer for the one-second timers set up after the chat room is joined. On each tick it
 * posts its stored room message through sendRoomMessage, which shows it only locally, using the
 * chat room id read when the timer fires.
 */
package com.zennetro.kay.youchat.ui.anchor.presenter;

import com.zennetro.kay.youchat.bean.RoomMsgBean;

import rx.Observer;

class RoomMsgSubscriber implements Observer<Long> {

    private final AnchorPresenter presenter;
    private final RoomMsgBean msgData;

    RoomMsgSubscriber(AnchorPresenter presenter, RoomMsgBean msgData) {
        this.presenter = presenter;
        this.msgData = msgData;
    }

    @Override
    public void onNext(Long aLong) {
        presenter.sendRoomMessage(presenter.getChatRoomId(), msgData);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
