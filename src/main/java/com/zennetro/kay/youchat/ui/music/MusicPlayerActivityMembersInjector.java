/*
 * Fills the injectable fields of a MusicPlayerActivity. The BaseActivity injector runs first, then
 * a MusicPlayerPresenter, a MusicAdapter and a RealmManager go into presenter, adapter and
 * dataManager. The static create method builds an instance. The untyped injectMembers(Object)
 * casts its argument, so another type fails with ClassCastException before injection starts.
 */
package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.music.presenter.MusicPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicPlayerActivityMembersInjector implements MembersInjector {
  private static boolean $assertionsOff = false;
  private MembersInjector<BaseActivity> activityProvider;
  private Provider<MusicPlayerPresenter> presenterProvider;
  private Provider<MusicAdapter> adapterProvider;
  private Provider<RealmManager> dataProvider;

  static {
    fixHelper.fixfunc(new int[]{5841, 5842, 5843});
    __clinit__();
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  static void __clinit__() {
    // Records whether assertions are disabled for this class. The constructor's null checks are
    // assert statements and only run with assertions enabled.
    $assertionsOff = !MusicPlayerActivityMembersInjector.class.desiredAssertionStatus();
  }

  public MusicPlayerActivityMembersInjector(
      MembersInjector<BaseActivity> activityProvider,
      Provider<MusicPlayerPresenter> presenterProvider,
      Provider<MusicAdapter> adapterProvider,
      Provider<RealmManager> dataProvider) {
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public void injectMembers(MusicPlayerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before the subclass's own.
    activityProvider.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    // When MusicAdapterFactory backs this provider, each injected activity gets its own new
    // adapter.
    instance.adapter = adapterProvider.get();
    instance.dataManager = dataProvider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((MusicPlayerActivity) instance);
  }

  public static MembersInjector<MusicPlayerActivity> create(
      MembersInjector<BaseActivity> activityProvider,
      Provider<MusicPlayerPresenter> presenterProvider,
      Provider<MusicAdapter> adapterProvider,
      Provider<RealmManager> dataProvider) {
    return new MusicPlayerActivityMembersInjector(
        activityProvider, presenterProvider, adapterProvider, dataProvider);
  }
}
