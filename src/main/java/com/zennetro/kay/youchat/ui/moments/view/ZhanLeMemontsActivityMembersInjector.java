/*
 * Fills a ZhanLeMemontsActivity's injected fields. Everything MomentsBaseActivity declares is
 * filled first through the supertype injector, then the activity's own presenter comes from the
 * provider. Instances come only from create, because the constructor is private.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import com.zennetro.kay.youchat.ui.moments.presenter.MomentsDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZhanLeMemontsActivityMembersInjector implements MembersInjector<ZhanLeMemontsActivity> {
    private final MembersInjector<MomentsBaseActivity> supertypeInjector;
    private final Provider<MomentsDetailPresenter> presenterProvider;

    private ZhanLeMemontsActivityMembersInjector(MembersInjector<MomentsBaseActivity> supertypeInjector,
                                                 Provider<MomentsDetailPresenter> presenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZhanLeMemontsActivity> create(MembersInjector<MomentsBaseActivity> supertypeInjector,
                                                               Provider<MomentsDetailPresenter> presenterProvider) {
        return new ZhanLeMemontsActivityMembersInjector(supertypeInjector, presenterProvider);
    }

    @Override
    public void injectMembers(ZhanLeMemontsActivity instance) {
        // Rejects null before any injection runs, so nothing is partly written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The superclass members go first, so the presenter is assigned on an already-injected
        // base.
        supertypeInjector.injectMembers(instance);
        // The provider is asked again on every call. Whether that yields a new presenter or a
        // shared one depends on the provider's scope.
        instance.presenter = presenterProvider.get();
    }
}
