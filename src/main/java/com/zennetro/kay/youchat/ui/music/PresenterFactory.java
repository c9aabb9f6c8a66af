/*
 * Dagger factory that produces a new HotMusicPresenter on every get() call. It calls the
 * no-argument constructor and then the supplied members injector, such as the one
 * AdapterMembersInjector.create returns. No instance is kept between calls.
 */
package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PresenterFactory implements Factory {
  private static boolean $assertionsOff = false;
  private MembersInjector<HotMusicPresenter> presenterProvider;

  static {
    fixHelper.fixfunc(new int[]{6631, 6632, 6633});
    __clinit__();
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  static void __clinit__() {
    $assertionsOff = !PresenterFactory.class.desiredAssertionStatus();
  }

  public PresenterFactory(MembersInjector<HotMusicPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public HotMusicPresenter newPresenter() {
    HotMusicPresenter instance = new HotMusicPresenter();
    // Fields are filled only after construction, so presenter and dataManager are null while the
    // constructor runs.
    presenterProvider.injectMembers(instance);
    return instance;
  }

  @Override
  public Object get() {
    return newPresenter();
  }

  public static Factory<HotMusicPresenter> create(
      MembersInjector<HotMusicPresenter> presenterProvider) {
    return new PresenterFactory(presenterProvider);
  }
}
