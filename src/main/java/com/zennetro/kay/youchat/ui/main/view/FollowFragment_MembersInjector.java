/*
 * Fills the injected field of a FollowFragment: the base-class injector runs first, then
 * mainPresenter is taken from its provider. create and the constructor only store the two
 * collaborators. A null target is rejected with NullPointerException before anything is injected.
 * The Object overload casts and forwards, so an argument of another type fails with
 * ClassCastException.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.ui.BaseFragment;
import com.zennetro.kay.youchat.ui.main.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowFragment_MembersInjector implements MembersInjector {
  private static boolean $assertionsOff = false;
  private MembersInjector<BaseFragment> supertypeInjector;
  private Provider<MainPresenter> mainPresenterProvider;

  static {
    fixHelper.fixfunc(new int[]{4025, 4026,  4027});
    __clinit__();
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  static void __clinit__() {
    $assertionsOff = !FollowFragment_MembersInjector.class.desiredAssertionStatus();
  }

  public static MembersInjector<FollowFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<MainPresenter> mainPresenterProvider) {
    return new FollowFragment_MembersInjector(supertypeInjector, mainPresenterProvider);
  }

  public FollowFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<MainPresenter> mainPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public void injectMembers(FollowFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether fragments share a presenter depends on the
    // provider.
    instance.mainPresenter = mainPresenterProvider.get();
  }

  @Override
  public void injectMembers(Object instance) {
      injectMembers((FollowFragment) instance);
  }
}
