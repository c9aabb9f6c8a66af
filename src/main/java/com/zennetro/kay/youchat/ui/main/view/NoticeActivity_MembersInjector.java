/*
 * Fills the injected fields of a NoticeActivity. The base-activity injector runs first, then
 * mMainPresenter is set from a provider. The static create method and the public constructor build
 * the same injector from the two dependencies.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.main.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeActivity_MembersInjector
    implements MembersInjector<NoticeActivity> {
  private static boolean assertionsOff = false;

  private MembersInjector<BaseActivity> supertypeInjector;

  private Provider<MainPresenter> mMainPresenterProvider;

  static {
    // Hot-fix setup for the native methods of this class
    fixHelper.fixfunc(new int[]{2545, 2546, 2547});
    initAssertionStatus();
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  static void initAssertionStatus() {
    // Stores the inverse of the assertion status requested for this class.
    assertionsOff = !NoticeActivity_MembersInjector.class.desiredAssertionStatus();
  }

  public static MembersInjector<NoticeActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MainPresenter> mMainPresenterProvider) {
    return new NoticeActivity_MembersInjector(supertypeInjector, mMainPresenterProvider);
  }

  public NoticeActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MainPresenter> mMainPresenterProvider) {
    // Checked only when assertions are enabled. Otherwise a null is stored and fails inside
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mMainPresenterProvider != null;
    this.mMainPresenterProvider = mMainPresenterProvider;
  }

  @Override
  public void injectMembers(NoticeActivity instance) {
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      // BaseActivity fields come first. get() runs on each call, so whether activities share a
      // presenter depends on the provider.
      supertypeInjector.injectMembers(instance);
      instance.mMainPresenter = mMainPresenterProvider.get();
  }
}
