/*
 * Fills the injectable fields of a HotMusicFragment. The BaseFragment injector runs first, then a
 * MusicListPresenter goes into presenter and a HotMusicPresenter into adapter. The static create
 * method builds an instance. The untyped injectMembers(Object) casts its argument, so any other
 * type fails with ClassCastException before injection starts.
 */
package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.ui.BaseFragment;
import com.zennetro.kay.youchat.ui.music.presenter.MusicListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotMusicFragmentMembersInjector implements MembersInjector {
  private static boolean $assertionsOff = false;
  private MembersInjector<BaseFragment> fragmentProvider;
  private Provider<MusicListPresenter> presenterProvider;
  private Provider<HotMusicPresenter> presenterProvider2;

  static {
    fixHelper.fixfunc(new int[]{6407, 6408, 6409});
    __clinit__();
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  static void __clinit__() {
    // Records whether assertions are disabled for this class. The constructor's null checks are
    // assert statements and run only when assertions are enabled.
    $assertionsOff = !HotMusicFragmentMembersInjector.class.desiredAssertionStatus();
  }

  public HotMusicFragmentMembersInjector(
      MembersInjector<BaseFragment> fragmentProvider,
      Provider<MusicListPresenter> presenterProvider,
      Provider<HotMusicPresenter> presenterProvider2) {
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert presenterProvider2 != null;
    this.presenterProvider2 = presenterProvider2;
  }

  public void injectMembers(HotMusicFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected first, so anything BaseFragment needs is set before the
    // subclass fields.
    fragmentProvider.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    // The fragment's adapter field gets a HotMusicPresenter from the second provider. A
    // PresenterFactory bound there would make a new one on each injection.
    instance.adapter = presenterProvider2.get();
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((HotMusicFragment) instance);
  }

  public static MembersInjector<HotMusicFragment> create(
      MembersInjector<BaseFragment> fragmentProvider,
      Provider<MusicListPresenter> presenterProvider,
      Provider<HotMusicPresenter> presenterProvider2) {
    return new HotMusicFragmentMembersInjector(fragmentProvider, presenterProvider, presenterProvider2);
  }
}
