/*
 * Fills a HotFragmentAdapter's injected field for Dagger: injectMembers runs the supertype
 * injector first and then sets realmManager from its provider, so fields declared higher up are
 * set before the adapter's own.
 */
package com.zennetro.kay.youchat.ui.main.view;

import com.zennetro.kay.youchat.db.RealmManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotFragmentAdapter_MembersInjector implements MembersInjector<HotFragmentAdapter> {
  private final MembersInjector<? super HotFragmentAdapter> supertypeInjector;
  private final Provider<RealmManager> realmManagerProvider;

  public static MembersInjector<HotFragmentAdapter> create(MembersInjector<? super HotFragmentAdapter> supertypeInjector, Provider<RealmManager> realmManagerProvider) {
    return new HotFragmentAdapter_MembersInjector(supertypeInjector, realmManagerProvider);
  }

  public HotFragmentAdapter_MembersInjector(MembersInjector<? super HotFragmentAdapter> supertypeInjector, Provider<RealmManager> realmManagerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.realmManagerProvider = realmManagerProvider;
  }

  @Override
  public void injectMembers(HotFragmentAdapter instance) {
    // A null target fails with this explicit message before any injector or provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.realmManager = realmManagerProvider.get();
  }
}
