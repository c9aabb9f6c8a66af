/*
 * Builds the rows for the not-followed chat list. loadSessions takes the live token from the first
 * stored Session and asks the IM SDK for recent contacts. For each contact it fetches that user's
 * info and keeps only users whose info exists and whose friend flag is not 1. The kept users
 * become uid, name and content maps, which are delivered as one list on the main thread.
 * attachView starts a reload on each received message; detachView stops it, cancels the current
 * load and drops the view.
 */
package com.zennetro.kay.youchat.ui.message.view;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zennetro.kay.youchat.bean.chat.OtherBean;
import com.zennetro.kay.youchat.bean.relam.Session;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The chats with users the signed-in user does not follow: uid, name and last message of each, loaded again
 * when a message arrives.
 */
public class NoCocernPresenter {
    private final ApiService apiService;
    private final RealmManager realmManager;
    private NoCocernFragment view;
    /**
     * Replaced by each successful contact query, so it always holds the newest load, which is the
     * one detachView cancels.
     */
    private Subscription subscription;
    /**
     * One instance, so the same observer object is registered in attachView and unregistered in
     * detachView.
     */
    private final Observer<List<IMMessage>> incoming = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            loadSessions();
        }
    };

    public NoCocernPresenter(ApiService apiService, RealmManager realmManager) {
        this.apiService = apiService;
        this.realmManager = realmManager;
    }

    public void attachView(NoCocernFragment view) {
        this.view = view;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
    }

    public void detachView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        view = null;
    }

    public void loadSessions() {
        // The token is read once and shared by every info request of this load.
        final String token = realmManager.findFirst(Session.class).getLiveToken();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> contacts) {
                // concatMap runs the info requests one at a time and keeps contact order, e.g.
                // contacts A, B, C with B followed give rows A, C.
                subscription = Observable.from(contacts).concatMap(new Func1<RecentContact, Observable<Map<String, String>>>() {
                    @Override
                    public Observable<Map<String, String>> call(final RecentContact contact) {
                        return apiService.getOtherInfo(token, contact.getContactId()).filter(new Func1<OtherBean, Boolean>() {
                            @Override
                            public Boolean call(OtherBean bean) {
                                // A missing info object is dropped here instead of failing in the
                                // map step below.
                                return bean.getInfo() != null && bean.getInfo().getFriend() != 1;
                            }
                        }).map(new Func1<OtherBean, Map<String, String>>() {
                            @Override
                            public Map<String, String> call(OtherBean bean) {
                                Map<String, String> row = new HashMap<>();
                                row.put("uid", contact.getContactId());
                                row.put("name", bean.getInfo().getNickname());
                                row.put("content", contact.getContent());
                                return row;
                            }
                        });
                    }
                }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Map<String, String>>>() {
                    // toList waits for every contact, so rows show only after all requests end,
                    // and no contacts gives an empty list and the empty text.
                    @Override
                    public void call(List<Map<String, String>> rows) {
                        // The view may have been detached while requests ran, in which case the
                        // rows are discarded.
                        if (view != null) {
                            view.showSessions(rows);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // One failed info request ends the whole load here, leaving the previous
                        // list on screen.
                        LogUtil.error("sessions: " + throwable);
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                LogUtil.error("sessions: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.error("sessions: " + exception);
            }
        });
    }
}
