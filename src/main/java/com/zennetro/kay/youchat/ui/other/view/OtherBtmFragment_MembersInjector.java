/*
 * Fills an OtherBtmFragment's injectable members. injectMembers refuses null, runs the supertype
 * injector for the BaseFragment part first, then sets presenter from the provider.
 * OtherComponentBuilder makes it with a no-op supertype injector and a scoped provider, so every
 * fragment injected by one component gets the same presenter.
 */
package com.zennetro.kay.youchat.ui.other.view;

import com.zennetro.kay.youchat.ui.BaseFragment;
import com.zennetro.kay.youchat.ui.other.presenter.OtherPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Injects OtherBtmFragment: its BaseFragment members, then its OtherPresenter. */
public final class OtherBtmFragment_MembersInjector implements MembersInjector<OtherBtmFragment> {
    private final MembersInjector<BaseFragment> supertypeInjector;
    private final Provider<OtherPresenter> presenterProvider;

    public OtherBtmFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<OtherPresenter> presenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OtherBtmFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<OtherPresenter> presenterProvider) {
        return new OtherBtmFragment_MembersInjector(supertypeInjector, presenterProvider);
    }

    @Override
    public void injectMembers(OtherBtmFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // presenter is set by direct field access, so that field must not be private. get is
        // called once per injection.
        instance.presenter = presenterProvider.get();
    }
}
