package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.ui.moments.presenter.MomentsDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for MomentsDetailActivity. It pairs the MomentsBaseActivity injector
 * with the provider for MomentsDetailPresenter; both injection methods are native.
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
   * Static factory that only wraps its two arguments in a new injector; no null check happens
   * here.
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

  public native void injectActivity(MomentsDetailActivity momentsDetailActivity);

  @Override
  public native void injectMembers(MomentsDetailActivity instance);


}
