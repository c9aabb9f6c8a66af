/*
 * Fills the injected fields of a MeFragment. The base-fragment injector runs first, then the
 * presenter field is set from a provider. The static create method and the public constructor both
 * build the injector from the same two dependencies.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.ui.BaseFragment;
import com.zennetro.kay.youchat.ui.main.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeFragment_MembersInjector implements MembersInjector<MeFragment> {
  private static boolean assertionsOff = false;

  private MembersInjector<BaseFragment> supertypeInjector;

  private Provider<MainPresenter> mainPresenterProvider;

  static {
    // Hot-fix setup for the native methods of this class
    fixHelper.fixfunc(new int[]{9299, 9300, 9301});
    initAssertionStatus();
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  static void initAssertionStatus() {
    assertionsOff = !MeFragment_MembersInjector.class.desiredAssertionStatus();
  }

  public static MembersInjector<MeFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<MainPresenter> mainPresenterProvider) {
    return new MeFragment_MembersInjector(supertypeInjector, mainPresenterProvider);
  }

  public MeFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<MainPresenter> mainPresenterProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null dependency is stored
    // and fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mainPresenterProvider != null;
    this.mainPresenterProvider = mainPresenterProvider;
  }

  @Override
  public void injectMembers(MeFragment instance) {
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      // Superclass fields are injected before the presenter. get() is called on every injection,
      // so whether fragments share a presenter instance depends on the provider's scope.
      supertypeInjector.injectMembers(instance);
      instance.mainPresenter = mainPresenterProvider.get();
  }
}
