/*
 * Injects a NoCocernFragment in two steps: the TFragment injector fills the inherited members,
 * then the presenter field gets a value from the presenter provider. create and the constructor
 * only store these two collaborators, and injectMembers requires a non-null instance.
 */
package com.zennetro.kay.youchat.ui.message.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.yunxin.uikit.common.fragment.TFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoCocernFragmentMembersInjector implements MembersInjector<NoCocernFragment> {
    private static boolean $assertionsOff;

    static {
        fixHelper.fixfunc(new int[]{4121, 4122, 4123});
        $assertionsOff = !NoCocernFragmentMembersInjector.class.desiredAssertionStatus();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    private MembersInjector<TFragment> fragmentInjector;
    private Provider<NoCocernPresenter> presenterProvider;

    public static MembersInjector<NoCocernFragment> create(
            MembersInjector<TFragment> fragmentInjector,
            Provider<NoCocernPresenter> presenterProvider) {
        return new NoCocernFragmentMembersInjector(fragmentInjector, presenterProvider);
    }

    public NoCocernFragmentMembersInjector(MembersInjector<TFragment> fragmentInjector,
                                           Provider<NoCocernPresenter> presenterProvider) {
        // These asserts run only when assertions are enabled for this class; otherwise a null
        // argument is stored silently and fails later with a NullPointerException inside
        // injectMembers.
        assert fragmentInjector != null;
        this.fragmentInjector = fragmentInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(NoCocernFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited members are injected first, so the TFragment part is set up before the
        // fragment's own presenter is assigned.
        fragmentInjector.injectMembers(instance);
        // get() is called on every injection, so whether two fragments share a presenter depends
        // only on what the provider returns.
        instance.presenter = presenterProvider.get();
    }
}
