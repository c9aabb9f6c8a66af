/*
 * Builds HotFragmentAdapter instances for Dagger: get creates one with the no-argument constructor
 * and then has the members injector fill its injected field, so each call returns a new, fully
 * injected adapter.
 */
package com.zennetro.kay.youchat.ui.main.view;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HotFragmentAdapter_Factory implements Factory<HotFragmentAdapter> {
  private final MembersInjector<HotFragmentAdapter> membersInjector;

  public HotFragmentAdapter_Factory(MembersInjector<HotFragmentAdapter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public HotFragmentAdapter get() {
    HotFragmentAdapter instance = new HotFragmentAdapter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HotFragmentAdapter> create(MembersInjector<HotFragmentAdapter> membersInjector) {
    return new HotFragmentAdapter_Factory(membersInjector);
  }
}
