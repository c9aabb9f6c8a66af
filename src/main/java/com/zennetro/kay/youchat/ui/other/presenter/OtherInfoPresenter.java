/*
 * Drives the screen that shows another user's profile: it reads the stored session token through
 * the RealmManager, calls ApiService with it, and hands each response to the OtherInfoView on the
 * Android main thread. All three requests share one CompositeSubscription, so unsubscribe cancels
 * them together. setView must be called before any response arrives, because every success
 * callback writes to the view. A follow that succeeds also raises the local UserInfo's follow
 * count and follow list inside a Realm transaction.
 */
package com.zennetro.kay.youchat.ui.other.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.zennetro.kay.youchat.bean.IsPayLiveBean;
import com.zennetro.kay.youchat.bean.chat.FollowBean;
import com.zennetro.kay.youchat.bean.chat.OtherBean;
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.bean.relam.Session;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.injector.ActivityScope;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.other.view.OtherInfoView;

import io.realm.Realm;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

@ActivityScope
public class OtherInfoPresenter {

    /**
     * Local store, read for the Session token and for the current UserInfo.
     */
    private RealmManager apiService;
    /**
     * Remote API used for the profile, follow and paid-live requests.
     */
    private ApiService repository;
    private OtherInfoView view;
    private CompositeSubscription subscription = new CompositeSubscription();

    @Inject
    public OtherInfoPresenter(RealmManager apiService, ApiService repository) {
        this.apiService = apiService;
        this.repository = repository;
    }

    public void setView(@NonNull OtherInfoView view) {
        // Must run before a response arrives; every success callback calls this view without a
        // null check.
        this.view = view;
    }

    /**
     * Cancels every request still in flight, so no answer reaches a closed screen.
     */
    public void unsubscribe() {
        // After this call the composite stays unsubscribed, and RxJava unsubscribes anything added
        // to it later at once, so a later load or follow on this presenter never delivers a
        // result.
        subscription.unsubscribe();
    }

    public UserInfo getUserInfo() {
        // Reads only the local store: the first UserInfo record it holds, with no network call.
        return apiService.findFirst(UserInfo.class);
    }

    public void loadOtherInfo(String toUid) {
        // Needs a stored Session; a null result here throws NullPointerException before any
        // request starts.
        String token = apiService.findFirst(Session.class)
                .getLiveToken();
        requestOtherInfo(token, toUid);
    }

    private void requestOtherInfo(String token, String toUid) {
        // Results arrive on the Android main thread. The field keeps every subscription until
        // unsubscribe.
        subscription.add(repository.getOtherInfo(token, toUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OtherBean>() {
                    @Override
                    public void call(OtherBean otherBean) {
                        // The view receives the profile info first, then the live state only when
                        // the response carries a live object, and the contribution list last.
                        view.onOtherInfoLoaded(otherBean.getInfo());
                        if (otherBean.getLive() != null) {
                            view.showLiveState(otherBean);
                        }
                        view.onContributionList(otherBean.getContribution());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }));
    }


    /**
     * Follows the given user.
     *
     * @param uid
     * @param servicesuide
     */
    public void followUser(final Activity activity, String uid, String servicesuide) {
        String token = apiService.findFirst(Session.class)
                .getLiveToken();

        // This is kept beside the subscriptions stored before. Only a successful response
        // changes the local UserInfo; an error leaves it as it was.
        subscription.add(repository.follow(token, uid, servicesuide)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FollowBean>() {
                    @Override
                    public void call(FollowBean followBean) {
                        // Read when the response arrives, so the increment starts from the latest
                        // stored count; the activity must be a BaseActivity or the cast below
                        // throws ClassCastException.
                        final UserInfo userInfo = apiService.findFirst(UserInfo.class);
                        ((BaseActivity) activity).getRealm().executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                //userinfo的用户的关注数+1
                                userInfo.setTotal_follow(userInfo.getTotal_follow() + 1);
                                //userinfo的用户关注列表+1被关注者的uid
                                userInfo.getFallows().add(uid);
                            }
                        });
                        // Runs only after the transaction has returned, so the view sees the
                        // updated data; for example a total_follow of 4 is already 5 here.
                        view.onActionSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }));

    }

    /**
     * Like the other requests, this subscription is kept in the subscription field.
     */
    public void checkPaidLive(String uid, final OtherBean otherInfo) {
        // Same precondition as loadOtherInfo: a Session must be stored, or this line throws.
        String token = apiService.findFirst(Session.class)
                .getLiveToken();

        subscription.add(repository.isPayLive(token, uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsPayLiveBean>() {
                    @Override
                    public void call(IsPayLiveBean isPayLiveBean) {
                        // The caller's otherInfo is passed back unchanged with the is_pay flag, so
                        // the view decides with the same profile it asked about.
                        view.handleWatchLiveResult(isPayLiveBean.getIs_pay(), otherInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }));
    }
}
