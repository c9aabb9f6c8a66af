/*
 * Calls ApiService endpoints for one moment's data: the moment list, likes, comments, replies, a
 * user's status and deletion. Each result is handed to the attached MomentsView. attachView must
 * be called before results arrive, or they are dropped, because every view-touching callback first
 * checks that view is non-null. detachView unsubscribes every request recorded so far and clears
 * the view, which stops callbacks after the screen goes away. Every request reads the Session from
 * realmManager synchronously before subscribing, so one must be stored first.
 */
package com.zennetro.kay.youchat.ui.moments.presenter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.bean.anchor.Status;
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.bean.momoents.CommentListBean;
import com.zennetro.kay.youchat.bean.momoents.MomentsBean;
import com.zennetro.kay.youchat.bean.momoents.ReleaseBean;
import com.zennetro.kay.youchat.bean.momoents.SupportListBean;
import com.zennetro.kay.youchat.bean.relam.Session;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.ui.moments.view.MomentsView;
import com.zennetro.kay.youchat.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Presenter for the moment detail screen. Each request reads the live token from the first stored
 * Session and observes on AndroidSchedulers.mainThread(). It then passes a result callback and an
 * error callback, and adds the returned Subscription to subscriptions.
 */
public class MomentsDetailPresenter {

    /**
     * This is null until attachView runs and again after detachView; callbacks depend on that to
     * decide whether to update the UI.
     */
    private MomentsView view;
    private RealmManager realmManager;
    private ApiService apiService;
    /**
     * One entry is added per request. detachView unsubscribes the entries but does not remove
     * them.
     */
    private List<Subscription> subscriptions;
    private Context context;

    @Inject
    public MomentsDetailPresenter(ApiService apiService, RealmManager realmManager, Context context) {
        // The list is created here, before any request method can run, so the add at the end of
        // each request never meets a null list.
        subscriptions = new ArrayList<>();
        this.realmManager = realmManager;
        this.apiService = apiService;
        this.context = context;
    }

    public void attachView(@NonNull MomentsView view) {
        this.view = view;
    }

    public void detachView() {
        // Unsubscribing stops pending responses from reaching the callbacks. Setting view to null
        // afterwards also makes any guarded callback skip the UI.
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        view = null;
    }

    /**
     * Returns whatever the first stored UserInfo is; loadMoments dereferences the result directly.
     */
    public UserInfo getUserInfo() {
        return realmManager.findFirst(UserInfo.class);
    }

    public void loadMoments(String page) {
        // The token and uid are read on the caller's thread at call time, before the network
        // request starts. Only the result and error callbacks are moved to the main thread.
        Subscription k = apiService.getReleaseList(realmManager.findFirst(Session.class).getLiveToken(), getUserInfo().getUid(), page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ReleaseBean>() {
                    static {
                        fixHelper.fixfunc(new int[]{4253, 4254, 4255});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    // Each anonymous class runs its static block once, when it is first loaded.
                    @Override
                    public void call(ReleaseBean httpResult) {
                        if (view != null) {
                            // A missing group becomes an empty list, so the view always gets a
                            // list here. For example, a response with no group shows zero moments.
                            view.showMoments(httpResult.getGroup() != null ? httpResult.getGroup() : new ArrayList<MomentsBean>());
                        }
                    }
                }, new Action1<Throwable>() {
                    static {
                        fixHelper.fixfunc(new int[]{3987, 3988, 3989});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("moments: " + throwable);
                        if (view != null) {
                            // On failure this method also shows an empty list, so the view sees
                            // the same thing as an empty result. The other request methods only
                            // log on failure.
                            view.showMoments(new ArrayList<MomentsBean>());
                        }
                    }
                });
        subscriptions.add(k);
    }

    //查看指定动态点赞列表
    public void loadSupports(String momentId) {
        // This overload requests likes without a page through getSupportList. The two-argument
        // overload uses getSupportListPage, and both deliver to showSupports.
        Subscription k = apiService.getSupportList(realmManager.findFirst(Session.class).getLiveToken(), momentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SupportListBean>() {
                    static {
                        fixHelper.fixfunc(new int[]{4036, 4037, 4038});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void call(SupportListBean httpResult) {
                        if (view != null) {
                            view.showSupports(httpResult);
                        }
                    }
                }, new Action1<Throwable>() {
                    static {
                        fixHelper.fixfunc(new int[]{4778, 4779, 4780});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("moments: " + throwable);
                    }
                });
        subscriptions.add(k);
    }

    //评论回复
    public void replyToComment(String momentId, String content, String replyUserId) {
        // The API receives replyUserId before content, which is the reverse of this method's
        // parameter order.
        Subscription k = apiService.replyComment(realmManager.findFirst(Session.class).getLiveToken(), momentId, replyUserId, content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommentListBean>() {
                    static {
                        fixHelper.fixfunc(new int[]{4907, 4908, 4909});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void call(CommentListBean httpResult) {
                        if (view != null) {
                            // A reply returns a CommentListBean and goes to showComments, the same
                            // path loadComments uses.
                            view.showComments(httpResult);
                        }
                    }
                }, new Action1<Throwable>() {
                    static {
                        fixHelper.fixfunc(new int[]{4981, 4982, 4983});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("moments: " + throwable);
                    }
                });
        subscriptions.add(k);
    }


    /**
     * userId is final because the anonymous success callback reads it for its log message.
     */
    public void checkStatus(final String userId) {
        Subscription k = apiService.getStatus(realmManager.findFirst(Session.class).getLiveToken(), userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Status>() {
                    static {
                        fixHelper.fixfunc(new int[]{6879, 6880, 6881});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void call(Status httpResult) {
                        // The status is only logged and never reaches the view, so no view check
                        // is needed here.
                        LogUtil.debug("status of " + userId + ": " + httpResult.getStatus());
                    }
                }, new Action1<Throwable>() {
                    static {
                        fixHelper.fixfunc(new int[]{6908, 6909, 6910});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("moments: " + throwable);
                    }
                });
        subscriptions.add(k);
    }

    //查看指定动态评论列表
    public void loadComments(String momentId, String page) {
        // The page is passed through to the API as a string without any checks.
        Subscription k = apiService.getCommentList(realmManager.findFirst(Session.class).getLiveToken(), momentId, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommentListBean>() {
                    static {
                        fixHelper.fixfunc(new int[]{7030, 7031, 7032});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void call(CommentListBean httpResult) {
                        if (view != null) {
                            // The view check drops a page that arrives after detachView.
                            view.showComments(httpResult);
                        }
                    }
                }, new Action1<Throwable>() {
                    static {
                        fixHelper.fixfunc(new int[]{4328, 4329, 4330});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("moments: " + throwable);
                    }
                });
        subscriptions.add(k);
    }

    //查看指定动态点赞列表
    public void loadSupports(String momentId, String page) {
        // This is the paged variant; its results replace or extend the likes however showSupports
        // handles them.
        Subscription k = apiService.getSupportListPage(realmManager.findFirst(Session.class).getLiveToken(), momentId, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SupportListBean>() {
                    static {
                        fixHelper.fixfunc(new int[]{3857, 3858, 3859});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void call(SupportListBean httpResult) {
                        if (view != null) {
                            view.showSupports(httpResult);
                        }
                    }
                }, new Action1<Throwable>() {
                    static {
                        fixHelper.fixfunc(new int[]{3917, 3918, 3919});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("moments: " + throwable);
                    }
                });
        subscriptions.add(k);
    }

    public void deleteMoment(String momentId) {
        // The subscription is tracked in subscriptions like the others, so detachView cancels a
        // pending delete callback too.
        subscriptions.add(apiService.deleteMoment(realmManager.findFirst(Session.class).getLiveToken(), momentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Status>() {
                    @Override
                    public void call(Status status) {
                        if (view != null) {
                            // The Status content is not inspected; any successful emission makes
                            // the view remove the moment.
                            view.removeMoment();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed delete is only logged, and the view is not told.
                        LogUtil.error("moments: " + throwable);
                    }
                }));
    }
}
