/*
 * Fills the injected fields of a MomentsDetailActivity for Dagger. injectMembers first runs the
 * MomentsBaseActivity injector on the instance and then sets presenter from the provider, so the
 * base members are in place first.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.ui.moments.presenter.MomentsDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for MomentsDetailActivity. It pairs the MomentsBaseActivity injector
 * with the provider for MomentsDetailPresenter.
 */
public final class MomentsDetailActivityMembersInjector implements MembersInjector<MomentsDetailActivity> {
  private MembersInjector<MomentsBaseActivity> activityMembersInjector;
  private Provider<MomentsDetailPresenter> presenterProvider;

  static {
    fixHelper.fixfunc(new int[]{10914, 10915, 10916});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  /**
   * Static factory that wires the two dependencies. It does the same as calling the constructor.
   */
  public static MembersInjector<MomentsDetailActivity> create(
      MembersInjector<MomentsBaseActivity> activityMembersInjector,
      Provider<MomentsDetailPresenter> presenterProvider) {
    return new MomentsDetailActivityMembersInjector(
        activityMembersInjector, presenterProvider);
  }
  public MomentsDetailActivityMembersInjector(MembersInjector<MomentsBaseActivity> activityMembersInjector,
                                              Provider<MomentsDetailPresenter> presenterProvider){
    this.activityMembersInjector = activityMembersInjector;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Sets only the presenter and skips the base-class injector. Each call takes a fresh get() from
   * the provider, whose scope decides whether the presenter is shared.
   */
  public void injectActivity(MomentsDetailActivity momentsDetailActivity) {
    momentsDetailActivity.presenter = presenterProvider.get();
  }

  @Override
  public void injectMembers(MomentsDetailActivity instance) {
    // A null instance is refused with a NullPointerException before either injector or provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    activityMembersInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }


}
