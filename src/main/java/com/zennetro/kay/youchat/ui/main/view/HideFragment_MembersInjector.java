/*
 * Dagger members injector for HideFragment. injectMembers rejects null, runs the BaseFragment
 * injector first, and then sets mainPresenter from its provider. create is a factory that calls
 * the same constructor.
 */
package com.zennetro.kay.youchat.ui.main.view;

import com.zennetro.kay.youchat.ui.BaseFragment;
import com.zennetro.kay.youchat.ui.main.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HideFragment_MembersInjector implements MembersInjector<HideFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<MainPresenter> mainPresenterProvider;

  public static MembersInjector<HideFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<MainPresenter> mainPresenterProvider) {
    return new HideFragment_MembersInjector(supertypeInjector, mainPresenterProvider);
  }

  public HideFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<MainPresenter> mainPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mainPresenterProvider = mainPresenterProvider;
  }

  @Override
  public void injectMembers(HideFragment instance) {
    // Null is rejected before any injection, so nothing is left half-filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injection. Whether it returns a shared presenter
    // depends on the provider's scope.
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
