/*
 * Fills the injected fields of OtherActivity for Dagger: first the BaseActivity members through
 * the base injector, then the presenter field from its provider. The generic injectMembers entry
 * point casts to OtherActivity and forwards to injectActivity. The static initializer sets
 * assertionsOff, which decides whether null constructor arguments are rejected.
 */
package com.zennetro.kay.youchat.ui.other.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.other.presenter.OtherInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherActivity_MembersInjector implements MembersInjector {
    private static boolean assertionsOff;
    private MembersInjector<BaseActivity> baseInjector;
    private Provider<OtherInfoPresenter> presenterProvider;

    static {
        // Loads the native implementations of this class's methods.
        fixHelper.fixfunc(new int[]{2843, 2844, 2845});
        initAssertions();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    static void initAssertions() {
        boolean z;
        if (OtherActivity_MembersInjector.class.desiredAssertionStatus()) {
            z = false;
        } else {
            z = true;
        }
        assertionsOff = z;
    }

    public static MembersInjector<OtherActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<OtherInfoPresenter> presenterProvider) {
        return new OtherActivity_MembersInjector(baseInjector, presenterProvider);
    }

    public OtherActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<OtherInfoPresenter> presenterProvider) {
        // A null baseInjector or presenterProvider throws AssertionError only while assertions are
        // enabled.
        if (assertionsOff || baseInjector != null) {
            this.baseInjector = baseInjector;
            if (assertionsOff || presenterProvider != null) {
                this.presenterProvider = presenterProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public void injectActivity(OtherActivity otherActivity) {
        // Checked up front, so a null activity fails with this message instead of inside the base
        // injector.
        if (otherActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base members go first, so the inherited fields are set before the activity's own
        // presenter.
        baseInjector.injectMembers(otherActivity);
        // Each injection asks the provider again; the provider decides whether the presenter
        // instance is shared.
        otherActivity.presenter = presenterProvider.get();
    }

    @Override
    public void injectMembers(Object instance) {
        // An argument that is not an OtherActivity throws ClassCastException here.
        injectActivity((OtherActivity) instance);
    }
}
