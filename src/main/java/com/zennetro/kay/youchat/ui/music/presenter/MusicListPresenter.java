/*
 * Wraps the two ApiService track calls. Each sends the live token from the stored Session, maps
 * the answer to its inner list of tracks, and moves delivery to the Android main thread so
 * subscribers can update views. The token is read when the method is called, not when the
 * Observable is subscribed.
 */
package com.zennetro.kay.youchat.ui.music.presenter;

import com.zennetro.kay.youchat.bean.MusicBean;
import com.zennetro.kay.youchat.bean.relam.Session;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/** Loads track lists from the server: the hot list, and the tracks a word finds. */
public class MusicListPresenter {
    private final ApiService apiService;
    private final RealmManager dataManager;

    @Inject
    public MusicListPresenter(ApiService apiService, RealmManager dataManager) {
        this.apiService = apiService;
        this.dataManager = dataManager;
    }

    public Observable<List<MusicBean.MusicInfo>> loadHotMusic() {
        // token() is evaluated here, while the Observable is being built, so the token used is the
        // one stored at call time.
        return apiService.loadHotMusic(token()).map(new Func1<MusicBean, List<MusicBean.MusicInfo>>() {
            @Override
            public List<MusicBean.MusicInfo> call(MusicBean bean) {
                return bean.getList();
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<MusicBean.MusicInfo>> searchMusic(String keyword) {
        // Same chain as loadHotMusic, with the keyword sent as given; trimming and emptiness are
        // the caller's concern.
        return apiService.searchMusic(token(), keyword).map(new Func1<MusicBean, List<MusicBean.MusicInfo>>() {
            @Override
            public List<MusicBean.MusicInfo> call(MusicBean bean) {
                return bean.getList();
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private String token() {
        // Reads the first Session in the local database. Each call reads it again, so a token
        // stored since the last call is used.
        return dataManager.findFirst(Session.class).getLiveToken();
    }
}
