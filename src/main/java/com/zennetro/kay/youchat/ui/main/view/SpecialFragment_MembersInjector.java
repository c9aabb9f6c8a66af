/*
 * A Dagger members injector for SpecialFragment. It keeps an injector for the inherited
 * BaseFragment fields and a MainPresenter provider, both given to create or the constructor.
 * injectMembers fills the inherited fields first and then sets mainPresenter from the provider.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.ui.BaseFragment;
import com.zennetro.kay.youchat.ui.main.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialFragment_MembersInjector
    implements MembersInjector<SpecialFragment> {
  private MembersInjector<BaseFragment> supertypeInjector;
  private Provider<MainPresenter> mainPresenterProvider;

  private static boolean $assertionsOff;

  static {
    fixHelper.fixfunc(new int[]{9468, 9469, 9470});
    initAssertionStatus();
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  static void initAssertionStatus() {
    // $assertionsOff is true when assertions are disabled for this class; then the constructor's
    // null checks are not evaluated.
    $assertionsOff = !SpecialFragment_MembersInjector.class.desiredAssertionStatus();
  }

  public static MembersInjector<SpecialFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<MainPresenter> mainPresenterProvider) {
    return new SpecialFragment_MembersInjector(supertypeInjector, mainPresenterProvider);
  }

  public SpecialFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<MainPresenter> mainPresenterProvider) {
    // With assertions disabled, a null argument is kept and only fails when injectMembers calls
    // it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mainPresenterProvider != null;
    this.mainPresenterProvider = mainPresenterProvider;
  }

  @Override
  public void injectMembers(SpecialFragment instance) {
      // Rejects a null fragment before either injector runs.
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      // Inherited fields are injected before the fragment's own presenter field.
      supertypeInjector.injectMembers(instance);
      instance.mainPresenter = mainPresenterProvider.get();
  }
}
