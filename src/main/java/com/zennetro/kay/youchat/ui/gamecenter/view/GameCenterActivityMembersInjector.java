/*
 * Fills in a GameCenterActivity's injected members: first whatever the BaseActivity injector sets,
 * then the presenter from its provider. The untyped injectMembers casts to GameCenterActivity and
 * forwards to the typed one. The static block computes $assertionsOff, so the constructor rejects
 * null arguments with AssertionError only when assertions are enabled.
 */
package com.zennetro.kay.youchat.ui.gamecenter.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.gamecenter.presenter.GameCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for GameCenterActivity. It holds the BaseActivity injector and the
 * presenter provider.
 */
public final class GameCenterActivityMembersInjector implements MembersInjector {

    /**
     * Set from desiredAssertionStatus during class load; when it is true, null constructor
     * arguments are accepted.
     */
    private static boolean $assertionsOff = false;
    private MembersInjector<BaseActivity> baseActivityMembersInjector;
    private Provider<GameCenterPresenter> presenterProvider;

    static {
        fixHelper.fixfunc(new int[]{5289, 5290, 5291});
        __clinit__();
        // never true; keeps the class reference
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    static void __clinit__() {
        $assertionsOff = !GameCenterActivityMembersInjector.class.desiredAssertionStatus();
    }

    @Override
    public void injectMembers(Object instance) {
        // An argument that is not a GameCenterActivity fails here with ClassCastException.
        injectMembers((GameCenterActivity) instance);
    }

    public static MembersInjector<GameCenterActivity> create(MembersInjector<BaseActivity> baseActivityMembersInjector, Provider<GameCenterPresenter> presenterProvider) {
        return new GameCenterActivityMembersInjector(baseActivityMembersInjector, presenterProvider);
    }

    public GameCenterActivityMembersInjector(MembersInjector<BaseActivity> baseActivityMembersInjector, Provider<GameCenterPresenter> presenterProvider) {
        super();
        if (!($assertionsOff || baseActivityMembersInjector != null)) {
            throw new AssertionError();
        }
        this.baseActivityMembersInjector = baseActivityMembersInjector;
        if ($assertionsOff || presenterProvider != null) {
            this.presenterProvider = presenterProvider;
            return;
        }
        throw new AssertionError();
    }

    public void injectMembers(GameCenterActivity instance) {
        // This check runs even with assertions off, unlike the constructor's checks.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base members go in first, then the presenter field. That field has no access modifier,
        // so this class in the same package can set it directly. Each injection makes a new get
        // call on the provider.
        baseActivityMembersInjector.injectMembers(instance);
        instance.presenter = presenterProvider.get();
    }
}
