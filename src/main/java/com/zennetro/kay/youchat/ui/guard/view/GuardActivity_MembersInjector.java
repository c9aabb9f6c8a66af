/*
 * Dagger members injector for GuardActivity. injectMembers runs the BaseActivity injector first
 * and then sets the presenter field from its provider, so base-class members are in place before
 * the presenter. create only wraps the constructor.
 */
package com.zennetro.kay.youchat.ui.guard.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.guard.presenter.GuardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuardActivity_MembersInjector implements MembersInjector<GuardActivity> {
  private MembersInjector<BaseActivity> parentInjector;
  private Provider<GuardPresenter> presenterProvider;

  static {
    fixHelper.fixfunc(new int[]{7018, 7019, 7020});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  public GuardActivity_MembersInjector(
      MembersInjector<BaseActivity> parentInjector, Provider<GuardPresenter> presenterProvider) {
    // These checks run only when assertions are enabled; otherwise a null is stored as given.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GuardActivity> create(
      MembersInjector<BaseActivity> parentInjector, Provider<GuardPresenter> presenterProvider) {
    return new GuardActivity_MembersInjector(parentInjector, presenterProvider);
  }

  @SuppressWarnings("ALL")
  @Override
  public void injectMembers(GuardActivity instance) {
    // A null activity fails here with a NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }
}
