/*
 * A Dagger members injector for ReviewedFragment. create or the constructor stores an injector for
 * the BaseFragment fields and a provider of MainPresenter. injectMembers then fills a given
 * fragment: first the inherited fields, then mainPresenter with whatever the provider returns at
 * that moment.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.ui.BaseFragment;
import com.zennetro.kay.youchat.ui.main.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewedFragment_MembersInjector
    implements MembersInjector<ReviewedFragment> {
  private MembersInjector<BaseFragment> supertypeInjector;
  private Provider<MainPresenter> mainPresenterProvider;

  private static boolean $assertionsOff;

  static {
    fixHelper.fixfunc(new int[]{9492, 9493, 9494});
    initAssertionStatus();
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  static void initAssertionStatus() {
    // $assertionsOff is true when assertions are disabled for this class, in which case the
    // asserts in the constructor do not run.
    $assertionsOff = !ReviewedFragment_MembersInjector.class.desiredAssertionStatus();
  }

  public static MembersInjector<ReviewedFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<MainPresenter> mainPresenterProvider) {
    return new ReviewedFragment_MembersInjector(supertypeInjector, mainPresenterProvider);
  }

  public ReviewedFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<MainPresenter> mainPresenterProvider) {
    // With assertions off, a null argument is stored anyway and fails only later, when
    // injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mainPresenterProvider != null;
    this.mainPresenterProvider = mainPresenterProvider;
  }

  @Override
  public void injectMembers(ReviewedFragment instance) {
      // A null fragment is refused at once with a NullPointerException before either injector is
      // touched.
      if (instance == null) {
        throw new NullPointerException("Cannot inject members into a null reference");
      }
      // The inherited BaseFragment fields are filled first, and then this class's own presenter
      // field.
      supertypeInjector.injectMembers(instance);
      instance.mainPresenter = mainPresenterProvider.get();
  }
}
