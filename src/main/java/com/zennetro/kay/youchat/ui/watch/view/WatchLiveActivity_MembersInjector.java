/*
 * Dagger members injector for WatchLiveActivity. create wraps the presenter provider.
 * injectMembers assigns the activity's presenter from that provider and gives the activity a new
 * WatchGiftPagerAdapter, which setup on the adapter then has to complete.
 */
package com.zennetro.kay.youchat.ui.watch.view;

import com.zennetro.kay.youchat.ui.watch.factory.WatchLivePresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WatchLiveActivity_MembersInjector implements MembersInjector<WatchLiveActivity> {
    private final Provider<WatchLivePresenter> presenterProvider;

    private WatchLiveActivity_MembersInjector(Provider<WatchLivePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WatchLiveActivity> create(Provider<WatchLivePresenter> presenterProvider) {
        return new WatchLiveActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WatchLiveActivity instance) {
        // Each injection calls get() once, so whether activities share a presenter depends on the
        // provider's scope.
        instance.presenter = presenterProvider.get();
        instance.giftPagerAdapter = new WatchGiftPagerAdapter();
    }
}
