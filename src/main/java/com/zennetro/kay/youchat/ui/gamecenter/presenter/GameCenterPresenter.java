/*
 * Holds the game center's API service, Realm manager and context, all taken in through the
 * constructor, plus the view that the activity attaches after injection; none of its code calls
 * any of them.
 */
package com.zennetro.kay.youchat.ui.gamecenter.presenter;

import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.ui.gamecenter.view.GameCenterView;

import javax.inject.Inject;

public class GameCenterPresenter {
    /**
     * Null until attachView runs, because the constructor leaves it unset.
     */
    private GameCenterView view;
    private ApiService dataManager;
    private RealmManager cacheManager;
    private Context context;

    /**
     * Dagger builds each presenter through this constructor, by way of
     * GameCenterPresenterFactory.provide.
     */
    @Inject
    public GameCenterPresenter(ApiService dataManager, RealmManager cacheManager, Context context) {
        this.dataManager = dataManager;
        this.cacheManager = cacheManager;
        this.context = context;
    }

    /**
     * GameCenterActivity.initUIAndListener calls this with the activity as the view.
     */
    public void attachView(@NonNull GameCenterView view) {
        this.view = view;
    }

    static {
        fixHelper.fixfunc(new int[]{708, 709});
        // never true; keeps the class reference
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }
}
