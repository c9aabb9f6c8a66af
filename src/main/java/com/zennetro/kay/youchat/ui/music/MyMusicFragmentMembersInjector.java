/*
 * Fills the injectable fields of a MyMusicFragment. The BaseFragment injector runs first, then a
 * MusicPresenter goes into adapter, a RealmManager into dataManager and a MusicListPresenter into
 * presenter. The static create method builds an instance. The untyped injectMembers(Object) casts
 * its argument, so any other type fails with ClassCastException before a field is set.
 */
package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.ui.BaseFragment;
import com.zennetro.kay.youchat.ui.music.presenter.MusicListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMusicFragmentMembersInjector implements MembersInjector {
  private static boolean $assertionsOff = false;
  private MembersInjector<BaseFragment> fragmentProvider;
  private Provider<MusicPresenter> musicProvider;
  private Provider<RealmManager> dataProvider;
  private Provider<MusicListPresenter> presenterProvider;

  static {
    fixHelper.fixfunc(new int[]{5655, 5656, 5657});
    __clinit__();
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  static void __clinit__() {
    // Records whether assertions are disabled for this class. The constructor's null checks are
    // assert statements and fire only when assertions are enabled.
    $assertionsOff = !MyMusicFragmentMembersInjector.class.desiredAssertionStatus();
  }

  public MyMusicFragmentMembersInjector(
      MembersInjector<BaseFragment> fragmentProvider,
      Provider<MusicPresenter> musicProvider,
      Provider<RealmManager> dataProvider,
      Provider<MusicListPresenter> presenterProvider) {
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
    assert musicProvider != null;
    this.musicProvider = musicProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public void injectMembers(MyMusicFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before this fragment's own fields.
    fragmentProvider.injectMembers(instance);
    // The fragment's adapter field receives a MusicPresenter, taken from musicProvider on each
    // injection with no caching here.
    instance.adapter = musicProvider.get();
    instance.dataManager = dataProvider.get();
    instance.presenter = presenterProvider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((MyMusicFragment) instance);
  }

  public static MembersInjector<MyMusicFragment> create(
      MembersInjector<BaseFragment> fragmentProvider,
      Provider<MusicPresenter> musicProvider,
      Provider<RealmManager> dataProvider,
      Provider<MusicListPresenter> presenterProvider) {
    return new MyMusicFragmentMembersInjector(fragmentProvider, musicProvider, dataProvider, presenterProvider);
  }
}
