/*
 * Fills a HotFragment's injected fields for Dagger: the BaseFragment injector runs first, then
 * mainPresenter and adapter are each taken from their provider. Every injectMembers call asks the
 * providers again, so whether fragments share a presenter or adapter depends on how those
 * providers are scoped, not on this class.
 */
package com.zennetro.kay.youchat.ui.main.view;

import com.zennetro.kay.youchat.ui.BaseFragment;
import com.zennetro.kay.youchat.ui.main.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotFragment_MembersInjector implements MembersInjector<HotFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<MainPresenter> mainPresenterProvider;
  private final Provider<HotFragmentAdapter> adapterProvider;

  public static MembersInjector<HotFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<MainPresenter> mainPresenterProvider, Provider<HotFragmentAdapter> adapterProvider) {
    return new HotFragment_MembersInjector(supertypeInjector, mainPresenterProvider, adapterProvider);
  }

  public HotFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<MainPresenter> mainPresenterProvider, Provider<HotFragmentAdapter> adapterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mainPresenterProvider = mainPresenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(HotFragment instance) {
    // Rejects a null target before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mainPresenter = mainPresenterProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
