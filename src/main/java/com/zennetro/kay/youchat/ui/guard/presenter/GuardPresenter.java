package com.zennetro.kay.youchat.ui.guard.presenter;

import a.does.not.Exists0;

import android.os.Build;
import android.support.annotation.NonNull;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.bean.BuyAnchorGuardBean;
import com.zennetro.kay.youchat.bean.FollowPeopleList;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.bean.chat.OtherBean;
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.bean.relam.Session;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.injector.ActivityScope;
import com.zennetro.kay.youchat.ui.guard.view.GuardView;
import com.zennetro.kay.youchat.util.LogUtil;

import io.realm.Realm;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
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
        // Success goes to GuardListLoaded and errors to GuardListFailed, observed on the main
        // thread.
        subscription.add(dataManager.getGuardList(token, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GuardListLoaded(this), new GuardListFailed(this)));
    }

    public void loadFollowPeople(String token) {
        // The caller's token is sent second, after the session's live token.
        subscription.add(dataManager.getFollowPeopleList(cacheManager.findFirst(Session.class).getLiveToken(), token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FollowPeopleLoaded(this), new FollowPeopleFailed(this)));
    }

    public void buyGuard(String token, final String level) {
        subscription.add(dataManager.buyGuard(cacheManager.findFirst(Session.class).getLiveToken(), token, level)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GuardBought(this), new GuardBuyFailed(this)));
    }

    public void buyGuardForAnchor(String level, final String token, String name, final String guard) {
        // level, token and name are sent in that order. name and guard are also handed to the
        // success callback.
        subscription.add(dataManager.buyAnchorGuard(cacheManager.findFirst(Session.class).getLiveToken(), level, token, name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AnchorGuardBought(this, name, guard), new AnchorGuardBuyFailed(this)));
    }

    /**
     * Success callback for requestGuardList. call receives the result, and onResult takes an OtherBean
     * and hands its info to the view.
     */
    static class GuardListLoaded implements Action1 {
        GuardPresenter presenter;

        static {
            fixHelper.fixfunc(new int[]{4995, 4996, 4997});
            // never true; keeps the class reference
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        GuardListLoaded(GuardPresenter presenter) {
            this.presenter = presenter;
        }

        public void onResult(OtherBean otherBean) {
            GuardView view = GuardPresenter.getView(presenter);
            if (view != null) view.setTargetInfo(otherBean.getInfo());
        }

        @Override
        public void call(Object value) {
            onResult((OtherBean) value);
        }
    }

    /**
     * Error callback for requestGuardList that logs the Throwable.
     */
    static class GuardListFailed implements Action1 {
        GuardPresenter presenter;

        static {
            fixHelper.fixfunc(new int[]{5068, 5069, 5070});
            // never true; keeps the class reference
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        GuardListFailed(GuardPresenter presenter) {
            this.presenter = presenter;
        }

        public void onError(Throwable throwable) {
            LogUtil.error("GuardPresenter", "guard list: " + throwable);
        }

        @Override
        public void call(Object value) {
            onError((Throwable) value);
        }
    }

    /**
     * Success callback for loadFollowPeople. call receives the result, and onResult takes a
     * FollowPeopleList and shows its guards.
     */
    static class FollowPeopleLoaded implements Action1 {
        GuardPresenter presenter;

        static {
            fixHelper.fixfunc(new int[]{4446, 4447, 4448});
            // never true; keeps the class reference
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        FollowPeopleLoaded(GuardPresenter presenter) {
            this.presenter = presenter;
        }

        public void onResult(FollowPeopleList followPeopleList) {
            GuardView view = GuardPresenter.getView(presenter);
            if (view != null) view.showGuardList(followPeopleList.getList() == null ? new ArrayList<OtherInfo>() : followPeopleList.getList());
        }

        @Override
        public void call(Object value) {
            onResult((FollowPeopleList) value);
        }
    }

    /**
     * Error callback for loadFollowPeople that logs the Throwable.
     */
    static class FollowPeopleFailed implements Action1 {
        GuardPresenter presenter;

        static {
            fixHelper.fixfunc(new int[]{4554, 4555, 4556});
            // never true; keeps the class reference
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        FollowPeopleFailed(GuardPresenter presenter) {
            this.presenter = presenter;
        }

        public void onError(Throwable throwable) {
            LogUtil.error("GuardPresenter", "guards: " + throwable);
        }

        @Override
        public void call(Object value) {
            onError((Throwable) value);
        }
    }

    /**
     * Success callback for buyGuard. Like the anchor purchase callback, it is typed for
     * BuyAnchorGuardBean. The answer also carries the balance, which goes into the cached UserInfo.
     */
    static class GuardBought implements Action1 {
        GuardPresenter presenter;
        BuyAnchorGuardBean bean;

        static {
            fixHelper.fixfunc(new int[]{4600, 4601, 4602});
            // never true; keeps the class reference
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        GuardBought(GuardPresenter presenter) {
            this.presenter = presenter;
        }

        public void onResult(BuyAnchorGuardBean buyAnchorGuardBean) {
            bean = buyAnchorGuardBean;
            GuardView view = GuardPresenter.getView(presenter);
            if (view != null) view.setGuardBean(buyAnchorGuardBean);
            GuardPresenter.getCacheManager(presenter).getRealm().executeTransaction(new DiamondSaveTransaction(this));
        }

        @Override
        public void call(Object value) {
            onResult((BuyAnchorGuardBean) value);
        }
    }

    /**
     * Realm transaction that holds a buyGuard success callback. execute receives the Realm passed in
     * and keeps the balance the callback carries in the cached UserInfo.
     */
    static class DiamondSaveTransaction implements Realm.Transaction {
        GuardBought callback;

        static {
            fixHelper.fixfunc(new int[]{10106, 10107});
            // never true; keeps the class reference
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        DiamondSaveTransaction(GuardBought callback) {
            this.callback = callback;
        }

        @Override
        public void execute(Realm bgRealm) {
            UserInfo user = bgRealm.where(UserInfo.class).findFirst();
            if (user != null && callback.bean.getDiamond() != null) user.setDiamond(callback.bean.getDiamond());
        }
    }

    /**
     * Error callback for buyGuard that logs the Throwable.
     */
    static class GuardBuyFailed implements Action1 {
        GuardPresenter presenter;

        static {
            fixHelper.fixfunc(new int[]{4693, 4694, 4695});
            // never true; keeps the class reference
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        GuardBuyFailed(GuardPresenter presenter) {
            this.presenter = presenter;
        }

        public void onError(Throwable throwable) {
            LogUtil.error("GuardPresenter", "guard prices: " + throwable);
        }

        @Override
        public void call(Object value) {
            onError((Throwable) value);
        }
    }

    /**
     * Success callback for buyGuardForAnchor. It keeps name and guard from the call.
     */
    static class AnchorGuardBought implements Action1 {
        GuardPresenter presenter;
        String name;
        String guard;

        static {
            fixHelper.fixfunc(new int[]{4111, 4112, 4113});
            // never true; keeps the class reference
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        AnchorGuardBought(GuardPresenter presenter, String name, String guard) {
            super();
            this.presenter = presenter;
            this.name = name;
            this.guard = guard;
        }

        public void onResult(BuyAnchorGuardBean buyAnchorGuardBean) {
            GuardView view = GuardPresenter.getView(presenter);
            if (view != null) view.onBuyResult(Integer.parseInt(name), buyAnchorGuardBean.getStatus(), name, guard);
        }

        @Override
        public void call(Object value) {
            onResult((BuyAnchorGuardBean) value);
        }
    }

    /**
     * Error callback for buyGuardForAnchor that logs the Throwable.
     */
    static class AnchorGuardBuyFailed implements Action1 {
        GuardPresenter presenter;

        static {
            fixHelper.fixfunc(new int[]{4212, 4213, 4214});
            // never true; keeps the class reference
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        AnchorGuardBuyFailed(GuardPresenter presenter) {
            this.presenter = presenter;
        }

        public void onError(Throwable throwable) {
            LogUtil.error("GuardPresenter", "buy guard: " + throwable);
        }

        @Override
        public void call(Object value) {
            onError((Throwable) value);
        }
    }
}
