package com.zennetro.kay.youchat.ui.guard.presenter;

import android.support.annotation.NonNull;

import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.bean.relam.Session;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.injector.ActivityScope;
import com.zennetro.kay.youchat.ui.guard.view.GuardView;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * One instance per activity scope. Every request method adds its subscription to the one composite.
 */
@ActivityScope
public class GuardPresenter {
    private GuardView view;
    private ApiService dataManager;
    private RealmManager cacheManager;
    private CompositeSubscription subscription = new CompositeSubscription();

    /**
     * Static accessors that give classes in this package access to the private view and cache
     * fields.
     */
    static GuardView getView(GuardPresenter presenter) {
        return presenter.view;
    }

    static RealmManager getCacheManager(GuardPresenter presenter) {
        return presenter.cacheManager;
    }

    @Inject
    public GuardPresenter(ApiService apiService, RealmManager realmManager) {
        this.dataManager = apiService;
        this.cacheManager = realmManager;
    }

    public void attachView(@NonNull GuardView view) {
        this.view = view;
    }

    /**
     * Cancels every load and buy still running.
     */
    public void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
    }

    public UserInfo getUserInfo() {
        return cacheManager.findFirst(UserInfo.class);
    }

    public void loadGuardList(String type) {
        // Uses the live token of the cached Session, not a value supplied by the caller.
        requestGuardList(cacheManager.findFirst(Session.class).getLiveToken(), type);
    }

    private void requestGuardList(String token, String type) {
        // Success goes to GuardPresenter$1 and errors to GuardPresenter$2, observed on the main
        // thread.
        subscription.add(dataManager.getGuardList(token, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GuardPresenter$1(this), new GuardPresenter$2(this)));
    }

    public void loadFollowPeople(String token) {
        // The caller's token is sent second, after the session's live token.
        subscription.add(dataManager.getFollowPeopleList(cacheManager.findFirst(Session.class).getLiveToken(), token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GuardPresenter$3(this), new GuardPresenter$4(this)));
    }

    public void buyGuard(String token, final String level) {
        subscription.add(dataManager.buyGuard(cacheManager.findFirst(Session.class).getLiveToken(), token, level)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GuardPresenter$5(this), new GuardPresenter$6(this)));
    }

    public void buyGuardForAnchor(String level, final String token, String name, final String guard) {
        // level, token and name are sent in that order. name and guard are also handed to the
        // success callback.
        subscription.add(dataManager.buyAnchorGuard(cacheManager.findFirst(Session.class).getLiveToken(), level, token, name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GuardPresenter$7(this, name, guard), new GuardPresenter$8(this)));
    }
}
