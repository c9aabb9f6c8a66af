/*
 * Creates a MomentsDetailPresenter on every get() from three providers, resolving each provider at
 * that moment and caching nothing. create is a static wrapper around the constructor, and the
 * constructor only stores the providers.
 */
package com.zennetro.kay.youchat.ui.moments.presenter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MomentsDetailPresenterFactory implements Factory<MomentsDetailPresenter> {
    private static boolean $assertionsOff;
    private Provider<ApiService> apiServiceProvider;
    private Provider<RealmManager> realmManagerProvider;
    private Provider<Context> contextProvider;

    static {
        fixHelper.fixfunc(new int[]{7532, 7533, 7534});
        $assertionsOff = !MomentsDetailPresenterFactory.class.desiredAssertionStatus();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public static Factory<MomentsDetailPresenter> create(Provider<ApiService> apiServiceProvider, Provider<RealmManager> realmManagerProvider, Provider<Context> contextProvider) {
        return new MomentsDetailPresenterFactory(apiServiceProvider, realmManagerProvider, contextProvider);
    }

    /**
     * These asserts check for null providers only when assertions are enabled. Otherwise a null
     * provider fails with a NullPointerException on the first get().
     */
    public MomentsDetailPresenterFactory(Provider<ApiService> apiServiceProvider, Provider<RealmManager> realmManagerProvider, Provider<Context> contextProvider) {
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert realmManagerProvider != null;
        this.realmManagerProvider = realmManagerProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public MomentsDetailPresenter get() {
        // The arguments follow the presenter constructor's order (ApiService, RealmManager,
        // Context). Each call returns a new presenter with its own empty subscription list.
        return new MomentsDetailPresenter(apiServiceProvider.get(), realmManagerProvider.get(), contextProvider.get());
    }
}
