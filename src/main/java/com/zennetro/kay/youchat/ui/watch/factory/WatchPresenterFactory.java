/*
 * Supplies WatchLivePresenter instances through Dagger's Factory interface from three injected
 * providers. The constructor stores only the providers, and each get or getPresenter call pulls
 * current values from them to build a new presenter.
 */
package com.zennetro.kay.youchat.ui.watch.factory;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WatchPresenterFactory implements Factory {
    private static boolean $assertionsOff = false;
    private Provider<ApiService> repoProvider;
    private Provider<RealmManager> configProvider;
    private Provider<Context> contextProvider;

    static {
        // Runs once at class load, before any instance exists, so it precedes every call to the
        // get() and getPresenter().
        fixHelper.fixfunc(new int[]{8388, 8389, 8390});
        __clinit__();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    static void __clinit__() {
        // Holds the inverse of this class's desired assertion status, computed once when the class
        // loads.
        $assertionsOff = !WatchPresenterFactory.class.desiredAssertionStatus();
    }

    /**
     * Returns the factory typed as Factory<WatchLivePresenter>, though the class itself implements
     * the raw Factory.
     */
    public static Factory<WatchLivePresenter> create(Provider<ApiService> repoProvider, Provider<RealmManager> configProvider, Provider<Context> contextProvider) {
        return new WatchPresenterFactory(repoProvider, configProvider, contextProvider);
    }

    public WatchPresenterFactory(Provider<ApiService> repoProvider, Provider<RealmManager> configProvider, Provider<Context> contextProvider) {
        // These asserts run only with assertions enabled; otherwise a null provider is stored and
        // fails with NullPointerException at getPresenter.
        assert repoProvider != null;
        this.repoProvider = repoProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public WatchLivePresenter getPresenter() {
        // Each call builds a new presenter, reading the providers in the order ApiService,
        // RealmManager, Context.
        return new WatchLivePresenter(repoProvider.get(), configProvider.get(), contextProvider.get());
    }

    @Override
    public Object get() {
        return getPresenter();
    }
}
