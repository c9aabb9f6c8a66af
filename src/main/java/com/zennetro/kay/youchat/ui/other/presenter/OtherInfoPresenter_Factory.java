/*
 * Builds OtherInfoPresenter instances for Dagger from two providers. The static block sets
 * assertionsOff once per class load, and the constructor rejects null providers only when
 * assertions are enabled. Each get call asks both providers again and constructs a new presenter.
 */
package com.zennetro.kay.youchat.ui.other.presenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherInfoPresenter_Factory implements Factory {
    private static boolean assertionsOff;
    private Provider<RealmManager> apiServiceProvider;
    private Provider<ApiService> repositoryProvider;

    static {
        // Loads the native implementations of this class's methods.
        fixHelper.fixfunc(new int[]{2238, 2239, 2240});
        initAssertions();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    static void initAssertions() {
        boolean z;
        // desiredAssertionStatus returns true when assertions are on, which makes assertionsOff
        // false so the constructor's null checks apply.
        if (OtherInfoPresenter_Factory.class.desiredAssertionStatus()) {
            z = false;
        } else {
            z = true;
        }
        assertionsOff = z;
    }

    public static Factory<OtherInfoPresenter> create(Provider<RealmManager> apiServiceProvider, Provider<ApiService> repositoryProvider) {
        return new OtherInfoPresenter_Factory(apiServiceProvider, repositoryProvider);
    }

    public OtherInfoPresenter_Factory(Provider<RealmManager> apiServiceProvider, Provider<ApiService> repositoryProvider) {
        // With assertions on, a null apiServiceProvider throws AssertionError below; with them
        // off, nulls are stored and fail later in newInstance with NullPointerException.
        if (assertionsOff || apiServiceProvider != null) {
            this.apiServiceProvider = apiServiceProvider;
            if (assertionsOff || repositoryProvider != null) {
                this.repositoryProvider = repositoryProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public OtherInfoPresenter newInstance() {
        // Argument order matches the presenter constructor: RealmManager first, then ApiService.
        return new OtherInfoPresenter(apiServiceProvider.get(), repositoryProvider.get());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
