/*
 * Presenter for the main screens that turns calls from the views into ApiService requests and
 * RealmManager reads and writes, and hands each result to a view callback on the main thread. Most
 * requests first read the live token from the stored Session through findFirst. Every Subscription
 * is added to one shared list, which detachView cancels. attachView registers two NIM SDK
 * listeners and detachView removes them, so the two calls come in pairs. loadSplash saves server
 * settings and the newest client record before checkUpdate reads them, and loadSensitiveWords
 * keeps its word-list version in preferences between runs.
 */
package com.zennetro.kay.youchat.ui.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zennetro.kay.youchat.bean.IPLocationBean;
import com.zennetro.kay.youchat.bean.NewClientBean;
import com.zennetro.kay.youchat.bean.SensitiveBean;
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.bean.relam.Session;
import com.zennetro.kay.youchat.bean.relam.WatchHistoryBean;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.injector.ActivityScope;
import com.zennetro.kay.youchat.thirdplatform.json.JsonManager;
import com.zhanshow.library.TextFilter;
import com.zennetro.kay.youchat.thirdplatform.StringResolver;
import com.zennetro.kay.youchat.ui.main.view.MainViewInterface;
import com.zennetro.kay.youchat.ui.review.ReviewModeChecker;
import com.zennetro.kay.youchat.utils.PreferenceUtils;
import com.zennetro.kay.youchat.util.VersionUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class MainPresenter implements MainViewInterface {

    /**
     * Each request method appends its Subscription here so that detachView can cancel it; a
     * request that is left out keeps running and can still call a view after detach.
     */
    private List<Subscription> subscriptions = new ArrayList<>();
    public ApiService api;
    private RealmManager dataStore;
    /**
     * Registered as the unread-count listener on the system-message service; it is a field because
     * unregistering must pass the same instance that was registered.
     */
    Observer<Integer> unreadObserver = new Observer<Integer>() {

        @Override
        public void onEvent(Integer integer) {
        }
    };


    /**
     * Incoming-message listener for MsgServiceObserve; kept as a field so that detachView removes
     * the very object that attachView added.
     */
    Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {

        @Override
        public void onEvent(List<IMMessage> imMessages) {
        }
    };

    /**
     * Both collaborators are supplied by the injector; api is public, so other code can use the
     * same service instance.
     */
    @Inject
    public MainPresenter(ApiService api, RealmManager dataStore) {
        this.api = api;
        this.dataStore = dataStore;
    }

    /**
     * Adds both SDK listeners; each call should be matched by detachView, which passes false to
     * remove them again.
     */
    public void attachView(@Nullable MainViewInterface.View view) {

        registerMessageObserver(true);
        registerUnreadObserver(true);

    }

    public void checkLocation(Context context) {
        // Resolves the IP location in the background and delivers it on the main thread
        String token = dataStore.findFirst(Session.class).getLiveToken();
        // just("") only starts the chain; because subscribeOn(io) is applied below, the blocking
        // request in the first map runs on an IO thread and not on the caller's thread.
        Subscription s = Observable.just("")
                .<String>map((String str) -> {
                    // Any exception from the request or from reading the body becomes null, which
                    // the next filter drops, so the subscriber then gets neither onNext nor
                    // onError.
                    try {
                        return api.getIPLocation(token).toBlocking().first().string();
                    } catch (Exception e) {
                        return null;
                    }
                })
                .filter((String str) -> {
                    // TextUtils.isEmpty is true for both null and "", so a failed request and an
                    // empty body both stop here, before Gson sees them.
                    return !TextUtils.isEmpty(str);
                })
                .<IPLocationBean>map((String isPackage) -> {
                    return JsonManager.getInstance().getGson().fromJson(isPackage, IPLocationBean.class);
                })
                .filter((IPLocationBean address) -> {
                    // Gson's fromJson can return null, and this guard keeps onNext from reading a
                    // city off a null bean.
                    return address != null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<IPLocationBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(IPLocationBean location) {
                        // Only the city is kept, under the "city" key; a later successful call
                        // overwrites it.
                        PreferenceUtils.putString(context, "city", location.getCity());

                    }
                });
        subscriptions.add(s);
    }

    /**
     * Sends the session token, liveUid and page, and passes res.getList() to the Me view; a failed
     * request is ignored and the list stays as it was.
     */
    public void loadContributions(MainViewInterface.MeView v, String liveUid, String page) {
        Subscription s = api.getContributions(dataStore.findFirst(Session.class).getLiveToken(),
                liveUid, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    v.updatacontributionslist(res.getList());

                }, err -> {

                });
        subscriptions.add(s);
    }

    /**
     * Requests the paid-live status for the given page and passes its is_pay value to
     * entryLiveRoom; on error the view is not called.
     */
    public void loadFollowList(MainViewInterface.MainView v, String page) {
        Subscription s = api.getPayLiveStatus(dataStore.findFirst(Session.class).getLiveToken(), page)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(res -> {
                    v.entryLiveRoom(res.getIs_pay());

                }, err -> {

                });
        subscriptions.add(s);
    }

    public void detachView() {
        registerMessageObserver(false);
        registerUnreadObserver(false);
        // Subscriptions that have already finished are skipped; the entries remain in the list
        // after the loop.
        for (Subscription subscription : subscriptions) {
            if (!subscription.isUnsubscribed()) subscription.unsubscribe();
        }
    }

    /**
     * Returns the single client record that loadSplash keeps, which checkUpdate reads.
     */
    public NewClientBean getNewClientBean() {
        NewClientBean newClientBean = dataStore.findFirst(NewClientBean.class);
        return newClientBean;
    }

    /**
     * The session token is passed into fetchLiveRoomsByType's areaId parameter, so getLiveRooms
     * receives the token first, then this areaId, then the page.
     */
    public void loadLiveRooms(Activity activity, View view, String areaId, int page, int limit) {
        fetchLiveRoomsByType(activity, view, getSession(activity).getLiveToken(), areaId, page, limit);
    }

    /**
     * Goes through postComment, which sends the token, areaId and type as the first three
     * arguments of getLiveRoomsByCategory.
     */
    public void loadLiveRoomsByType(Activity activity, View view, String areaId, String type, int page, int limit) {
        postComment(activity, view, getSession(activity).getLiveToken(), areaId, type, page, limit);
    }

    /**
     * Reads every WatchHistoryBean, ordered by findAllSorted on the "time" field with false as its
     * flag.
     */
    public List<WatchHistoryBean> getWatchHistory() {
        List<WatchHistoryBean> watchHistory = dataStore.findAllSorted(WatchHistoryBean.class, "time", false);
        return watchHistory;
    }

    /**
     * Deletes all watch-history rows, so getWatchHistory then returns none.
     */
    public void clearWatchHistory() {
        dataStore.deleteAll(WatchHistoryBean.class);
    }

    /**
     * Reads the Session twice, once for the uid and once for the token, and leaves the request to
     * fetchMeInfo.
     */
    public void loadMeInfo(Activity activity, MeView view) {
        fetchMeInfo(view, getSession(activity).getLiveUid(), getSession(activity).getLiveToken());
    }

    public UserInfo getUserInfo() {
        return dataStore.findFirst(UserInfo.class);
    }

    /**
     * Sends the same request as loadMeInfo but reads the Session straight from the store.
     */
    public void refreshMeInfo(MeView view) {
        fetchMeInfo(view, dataStore.findFirst(Session.class).getLiveUid(), dataStore.findFirst(Session.class).getLiveToken());
    }

    /**
     * On success the response is saved to the store before the view is updated; an error changes
     * neither.
     */
    private void fetchMeInfo(MeView view, String liveUid, String liveToken) {
        Subscription s = api.getLiveData(liveUid, liveToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    dataStore.save(res);
                    view.updateUserInfo(res);

                }, err -> {

                });
        subscriptions.add(s);
    }

    /**
     * Returns the first stored Session, the same record the other methods read their token from.
     */
    public Session getSession(Activity activity) {
        Session session = dataStore.findFirst(Session.class);
        return session;
    }

    /**
     * On failure showFollowList receives null, so the view has to treat null as the error case.
     */
    public void loadMainInfo(MainView view) {
        Subscription s = api.getFollowList(dataStore.findFirst(Session.class).getLiveToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    view.showFollowList(res);

                }, err -> {
                    view.showFollowList(null);

                });
        subscriptions.add(s);
    }

    /**
     * Sends areaId, uid and content as the first three arguments of getLiveRoomsByCategory, with
     * the page as text; limit is not sent and only reaches showLiveRoomList.
     */
    public void postComment(Activity activity, View view, String areaId, String uid, String content, int page, int limit) {
        Subscription s = api.getLiveRoomsByCategory(areaId, uid, content, String.valueOf(page))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    view.showLiveRoomList(res, limit);

                }, err -> {
                    view.showLiveRoomListError();

                });
        subscriptions.add(s);
    }

    /**
     * Same shape as postComment but calls getLiveRooms with type as its second argument; on error
     * it calls showLiveRoomListError.
     */
    private void fetchLiveRoomsByType(Activity activity, View view, String areaId, String type, int page, int limit) {
        Subscription s = api.getLiveRooms(areaId, type, String.valueOf(page))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    view.showLiveRoomList(res, limit);

                }, err -> {
                    view.showLiveRoomListError();

                });
        subscriptions.add(s);
    }

    public void loadRecommendRooms(Activity activity, View view, int page, int limit) {
        fetchRecommendRooms(activity, view, getSession(activity).getLiveToken(), page, limit);
    }

    /**
     * Calls getFollowLiveRooms with the token, received here as areaId, and the page, and uses the
     * group-news callbacks for both success and failure.
     */
    private void fetchRecommendRooms(Activity activity, View view, String areaId, int page, int limit) {
        Subscription s = api.getFollowLiveRooms(areaId, String.valueOf(page))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    view.showGroupNewsList(res, limit);

                }, err -> {
                    view.showGroupNewsError();

                });
        subscriptions.add(s);
    }

    /**
     * true adds messageObserver to the SDK's incoming-message listeners and false removes it.
     */
    private void registerMessageObserver(boolean register) {
        NIMClient.getService(MsgServiceObserve.class)
                .observeReceiveMessage(messageObserver, register);
    }

    /**
     * Sends followUser with token, uid and page; updateFollow is called only when the response
     * status is 1, and any other status or an error is ignored.
     */
    public void loadFollowingRooms(Activity activity, MainView view, String uid, String page) {
        Subscription s = api.followUser(dataStore.findFirst(Session.class).getLiveToken(), uid, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.getStatus() == 1) view.updateFollow();
                }, err -> {
                });
        subscriptions.add(s);

    }

    /**
     * currPage + "" sends the page as text, so 3 becomes "3"; limit is not sent and only goes to
     * showGroupNewsList.
     */
    public void loadGroupNews(View view, int currPage, int limit) {
        Subscription s = api.getGroupNews(dataStore.findFirst(Session.class)
                .getLiveToken(), currPage + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    view.showGroupNewsList(res, limit);

                }, err -> {
                    view.showGroupNewsError();

                });
        subscriptions.add(s);
    }

    /**
     * Adds or removes unreadObserver on the system-message service, following the same flag rule
     * as the message listener.
     */
    private void registerUnreadObserver(boolean register) {
        NIMClient.getService(SystemMessageObserver.class)
                .observeUnreadCountChange(unreadObserver, register);
    }

    /**
     * Shows the dialog only when a stored client has status 1, its ver is above the installed
     * version code, a view is given and review mode is off.
     */
    public void checkUpdate(MainView mainView) {
        NewClientBean bean = getNewClientBean();
        if (bean != null && bean.getStatus() == 1) {
            Context context = StringResolver.getInstance().getContext();
            int versionNow = VersionUtils.getVersionCode(context);
            // Example: installed code 12 with ver "13" gives 12 < 13, so the dialog can show; ver
            // "12" shows nothing. Integer.parseInt throws NumberFormatException when ver is not a
            // decimal integer.
            if (versionNow < Integer.parseInt(bean.getVer())) {
                if (mainView != null && !ReviewModeChecker.isInReview()) {
                    mainView.showUpdateDialog(bean);
                }
            }
        }

    }

    /**
     * Fetches the start-up answer and stores each setting under the name its screens read it by,
     * and the newest client in place of the stored one; the update check runs after that (on a
     * failed fetch, against what an earlier start stored).
     */
    public void loadSplash(MainView mainView) {
        Subscription s = api.getSplash()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    Context context = StringResolver.getInstance().getContext();
                    // All eight values are written as strings; a later successful splash
                    // overwrites each key.
                    PreferenceUtils.putString(context, "watchmen", res.getWatchmen());
                    PreferenceUtils.putString(context, "watchmen_max_num", res.getWatchmen_max_num());
                    PreferenceUtils.putString(context, "chat_send_sec", res.getChat_send_sec());
                    PreferenceUtils.putString(context, "send_msg_level", res.getSend_msg_level());
                    PreferenceUtils.putString(context, "private_live", res.getPrivate_live());
                    PreferenceUtils.putString(context, "private_msg_level", res.getPrivate_msg_level());
                    PreferenceUtils.putString(context, "private_msg_num", res.getPrivate_msg_num());
                    PreferenceUtils.putString(context, "isreview", String.valueOf(res.getIsreview()));
                    // Clearing first keeps at most one NewClientBean, so findFirst in
                    // getNewClientBean sees this response's client; when new_client is null the
                    // store stays empty and checkUpdate shows nothing.
                    dataStore.deleteAll(NewClientBean.class);
                    if (res.getNew_client() != null) {
                        dataStore.save(res.getNew_client());
                    }
                    // Runs after the store is updated so that the check reads this response's
                    // client record.
                    checkUpdate(mainView);

                }, err -> {
                    checkUpdate(mainView);

                });
        subscriptions.add(s);
    }

    public void loadSensitiveWords() {
        String version = PreferenceUtils.getString(StringResolver.getInstance()
                .getContext(), "mask_version");
        // Falls back to version "1" when none has been stored yet
        if (TextUtils.isEmpty(version)) {
            version = "1";
        }
        Subscription s = api.getSensitiveWords(version)
                .observeOn(Schedulers.io())
                .subscribe(new rx.Observer<SensitiveBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SensitiveBean sensitiveBean) {
                        // The words are set before the version is saved, so if setWords throws,
                        // the old version stays and the next call requests the list again.
                        TextFilter.getInstance().setWords(sensitiveBean.getWords());
                        PreferenceUtils.putString(StringResolver.getInstance().getContext(), "mask_version", sensitiveBean.getVersion());

                    }
                });
        subscriptions.add(s);
    }

    /**
     * Passes limit before page to getCommentList, and hands liveType unchanged to
     * updateAllCommentList along with the response.
     */
    public void loadComments(View view, String roomId, String page, String limit, int liveType) {
        Subscription s = api.getCommentList(dataStore.findFirst(Session.class).getLiveToken(), roomId, limit, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    view.updateAllCommentList(res, liveType);

                }, err -> {

                });
        subscriptions.add(s);
    }

    /**
     * Sends the session token and passes the response directly to updataNoticeDetails; errors are
     * ignored.
     */
    public void loadNotices(ServiceView view) {
        Subscription s = api.getNotices(dataStore.findFirst(Session.class).getLiveToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> view.updataNoticeDetails(res), err -> {
                });
        subscriptions.add(s);
    }

    /**
     * Fetches the support list for roomId; only a successful response reaches the view.
     */
    public void loadSupports(View view, String roomId) {
        Subscription s = api.getSupportList(dataStore.findFirst(Session.class).getLiveToken(), roomId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    view.updateAllSupportList(res);

                }, err -> {

                });
        subscriptions.add(s);
    }
}
