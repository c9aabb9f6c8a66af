/*
 * Fills the injectable fields of a SearchMusicActivity. The BaseActivity injector runs first, then
 * a MusicPresenter goes into musicPresenter and a MusicListPresenter into presenter. The static
 * create method builds an instance. The untyped injectMembers(Object) casts its argument, so
 * another type fails with ClassCastException before injection starts.
 */
package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.music.presenter.MusicListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchMusicActivityMembersInjector implements MembersInjector {
  private static boolean $assertionsOff = false;
  private MembersInjector<BaseActivity> activityProvider;
  private Provider<MusicPresenter> musicProvider;
  private Provider<MusicListPresenter> presenterProvider;

  static {
    fixHelper.fixfunc(new int[]{5410, 5411, 5412});
    __clinit__();
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  static void __clinit__() {
    // Records whether assertions are disabled for this class. The constructor's null checks are
    // assert statements and are skipped when assertions are off.
    $assertionsOff = !SearchMusicActivityMembersInjector.class.desiredAssertionStatus();
  }

  public SearchMusicActivityMembersInjector(
      MembersInjector<BaseActivity> activityProvider,
      Provider<MusicPresenter> musicProvider,
      Provider<MusicListPresenter> presenterProvider) {
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert musicProvider != null;
    this.musicProvider = musicProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public void injectMembers(SearchMusicActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before the subclass fields.
    activityProvider.injectMembers(instance);
    // Each provider is asked once per injection, so two activities may or may not share
    // presenters, depending on how the providers are bound.
    instance.musicPresenter = musicProvider.get();
    instance.presenter = presenterProvider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((SearchMusicActivity) instance);
  }

  public static MembersInjector<SearchMusicActivity> create(
      MembersInjector<BaseActivity> activityProvider,
      Provider<MusicPresenter> musicProvider,
      Provider<MusicListPresenter> presenterProvider) {
    return new SearchMusicActivityMembersInjector(activityProvider, musicProvider, presenterProvider);
  }
}
