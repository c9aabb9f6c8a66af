/*
 * An Observer of Status whose constructor and all three callbacks do nothing. The presenter
 * argument is not stored.
 */
package com.zennetro.kay.youchat.ui.anchor.presenter;

import com.zennetro.kay.youchat.bean.anchor.Status;

import rx.Observer;

class StatusSubscriber implements Observer<Status> {

    StatusSubscriber(AnchorPresenter presenter) {
    }

    @Override
    public void onNext(Status status) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
