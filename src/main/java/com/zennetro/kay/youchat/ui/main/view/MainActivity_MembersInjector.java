/*
 * Fills MainActivity's injected fields: the superclass injector runs first for BaseActivity's
 * members, then mMainPresenter is taken from its provider. create is the factory, and the static
 * block decides once whether the constructor's explicit null check runs, based on whether
 * assertions are enabled for this class.
 */
package com.zennetro.kay.youchat.ui.main.view;

import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.main.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private static boolean assertionsOff;
    private MembersInjector<BaseActivity> supertypeInjector;
    private Provider<MainPresenter> mMainPresenterProvider;

    static {
        initAssertionsOff();
    }

    /**
     * assertionsOff is true when assertions are disabled, and then the explicit supertypeInjector
     * check is skipped.
     */
    static void initAssertionsOff() {
        assertionsOff = !MainActivity_MembersInjector.class.desiredAssertionStatus();
    }

    public static MembersInjector<MainActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<MainPresenter> mMainPresenterProvider) {
        return new MainActivity_MembersInjector(supertypeInjector, mMainPresenterProvider);
    }

    public MainActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<MainPresenter> mMainPresenterProvider) {
        if (!assertionsOff && supertypeInjector == null) {
            throw new AssertionError();
        }
        this.supertypeInjector = supertypeInjector;
        // A Java assert runs only when assertions are enabled, so otherwise a null provider is
        // stored without a check.
        assert mMainPresenterProvider != null;
        this.mMainPresenterProvider = mMainPresenterProvider;
    }

    @Override
    public void injectMembers(MainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass members are injected before the presenter; each call takes a presenter from
        // get(), and the provider decides whether that instance is shared.
        supertypeInjector.injectMembers(instance);
        instance.mMainPresenter = mMainPresenterProvider.get();
    }
}
