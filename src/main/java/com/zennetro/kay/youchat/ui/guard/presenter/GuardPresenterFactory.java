/*
 * Builds a new GuardPresenter from one API service and one Realm manager each time provide or get
 * is called. $assertionsOff, set during class load, decides whether the constructor rejects null
 * providers with AssertionError. DaggerGuardComponent wraps this factory in a ScopedProvider, and
 * that wrapper is what limits it to one presenter per component.
 */
package com.zennetro.kay.youchat.ui.guard.presenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.data.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds GuardPresenter from the API and Realm providers. get returns provide().
 */
public final class GuardPresenterFactory implements Factory {

    /**
     * True when assertions are disabled for this class, which skips both null checks.
     */
    private static boolean $assertionsOff = false;
    private Provider<ApiService> dataManagerProvider;
    private Provider<RealmManager> cacheManagerProvider;

    static {
        fixHelper.fixfunc(new int[]{4821, 4822, 4823});
        __clinit__();
        // never true; keeps the class reference
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    static void __clinit__() {
        $assertionsOff = !GuardPresenterFactory.class.desiredAssertionStatus();
    }

    @Override
    public Object get() {
        return provide();
    }

    public static Factory<GuardPresenter> create(Provider<ApiService> dataManager, Provider<RealmManager> cacheManager) {
        return new GuardPresenterFactory(dataManager, cacheManager);
    }

    public GuardPresenterFactory(Provider<ApiService> dataManager, Provider<RealmManager> cacheManager) {
        if (!$assertionsOff && dataManager == null) {
            throw new AssertionError();
        }
        this.dataManagerProvider = dataManager;
        if ($assertionsOff || cacheManager != null) {
            this.cacheManagerProvider = cacheManager;
        } else {
            throw new AssertionError();
        }
    }

    /**
     * Each provider's get runs on every call, so any caching comes from those providers or from a
     * wrapper around this factory.
     */
    public GuardPresenter provide() {
        return new GuardPresenter(dataManagerProvider.get(), cacheManagerProvider.get());
    }
}
