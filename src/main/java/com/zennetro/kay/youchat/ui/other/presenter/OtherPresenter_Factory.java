/*
 * Dagger factory that builds OtherPresenter from three providers, for RealmManager, ApiService and
 * Context. The static initializer computes assertionsOff once. The constructor checks the
 * providers in that order and, with assertions enabled, throws on the first null. get delegates to
 * newInstance, which asks every provider again, so each call yields a new presenter.
 */
package com.zennetro.kay.youchat.ui.other.presenter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherPresenter_Factory implements Factory {
    private static boolean assertionsOff;
    private Provider<RealmManager> apiServiceProvider;
    private Provider<ApiService> repositoryProvider;
    private Provider<Context> contextProvider;

    static {
        // Loads the native implementations of this class's methods.
        fixHelper.fixfunc(new int[]{2599, 2600, 2601});
        initAssertions();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    static void initAssertions() {
        boolean z;
        // The flag is the inverse of desiredAssertionStatus: it is true when assertions are
        // disabled.
        if (OtherPresenter_Factory.class.desiredAssertionStatus()) {
            z = false;
        } else {
            z = true;
        }
        assertionsOff = z;
    }

    public static Factory<OtherPresenter> create(Provider<RealmManager> apiServiceProvider, Provider<ApiService> repositoryProvider, Provider<Context> contextProvider) {
        return new OtherPresenter_Factory(apiServiceProvider, repositoryProvider, contextProvider);
    }

    public OtherPresenter_Factory(Provider<RealmManager> apiServiceProvider, Provider<ApiService> repositoryProvider, Provider<Context> contextProvider) {
        // Example with assertions on: non-null first and second providers but a null
        // contextProvider pass two checks and throw at the third, so the half-filled object is
        // never returned.
        if (assertionsOff || apiServiceProvider != null) {
            this.apiServiceProvider = apiServiceProvider;
            if (assertionsOff || repositoryProvider != null) {
                this.repositoryProvider = repositoryProvider;
                if (assertionsOff || contextProvider != null) {
                    this.contextProvider = contextProvider;
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public OtherPresenter newInstance() {
        // Provider order must match the OtherPresenter constructor parameters.
        return new OtherPresenter(apiServiceProvider.get(), repositoryProvider.get(), contextProvider.get());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
