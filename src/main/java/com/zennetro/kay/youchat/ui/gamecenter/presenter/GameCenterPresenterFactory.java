/*
 * Builds a new GameCenterPresenter on each provide or get call, taking one value from each of its
 * three providers in constructor order. The static block sets $assertionsOff once per class load.
 * The constructor uses that flag to decide whether null providers are rejected with AssertionError
 * or stored as given.
 */
package com.zennetro.kay.youchat.ui.gamecenter.presenter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds GameCenterPresenter from three providers. get returns provide().
 */
public final class GameCenterPresenterFactory implements Factory {

    /**
     * True when assertions are disabled for this class, and then the constructor's null checks are
     * skipped. The false initializer runs before the static block sets it again through
     * __clinit__.
     */
    private static boolean $assertionsOff = false;
    private Provider<ApiService> dataManagerProvider;
    private Provider<RealmManager> cacheManagerProvider;
    private Provider<Context> contextProvider;

    static {
        fixHelper.fixfunc(new int[]{3838, 3839, 3840});
        __clinit__();
        // never true; keeps the class reference
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    static void __clinit__() {
        $assertionsOff = !GameCenterPresenterFactory.class.desiredAssertionStatus();
    }

    @Override
    public Object get() {
        return provide();
    }

    public static Factory<GameCenterPresenter> create(Provider<ApiService> dataManager, Provider<RealmManager> cacheManager, Provider<Context> context) {
        return new GameCenterPresenterFactory(dataManager, cacheManager, context);
    }

    public GameCenterPresenterFactory(Provider<ApiService> dataManager, Provider<RealmManager> cacheManager, Provider<Context> context) {
        // Each provider is checked and then stored in order. With assertions on, a null context
        // therefore fails only after the first two fields are assigned.
        if (!$assertionsOff && dataManager == null) {
            throw new AssertionError();
        }
        this.dataManagerProvider = dataManager;
        if (!($assertionsOff || cacheManager != null)) {
            throw new AssertionError();
        }
        this.cacheManagerProvider = cacheManager;
        if ($assertionsOff || context != null) {
            this.contextProvider = context;
        } else {
            throw new AssertionError();
        }
    }

    /**
     * Nothing is cached here: each call gets fresh values from all three providers and returns a
     * new presenter.
     */
    public GameCenterPresenter provide() {
        return new GameCenterPresenter(dataManagerProvider.get(), cacheManagerProvider.get(), contextProvider.get());
    }
}
