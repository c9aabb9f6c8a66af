/*
 * Dagger factory that makes a new MusicAdapter on every get() call. It calls the no-argument
 * constructor and then runs the supplied members injector to fill the adapter's @Inject fields. No
 * instance is cached here.
 */
package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MusicAdapterFactory implements Factory {
  private static boolean $assertionsOff = false;
  private MembersInjector<MusicAdapter> adapterProvider;

  static {
    fixHelper.fixfunc(new int[]{6159, 6160, 6161});
    __clinit__();
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  static void __clinit__() {
    $assertionsOff = !MusicAdapterFactory.class.desiredAssertionStatus();
  }

  public MusicAdapterFactory(MembersInjector<MusicAdapter> adapterProvider) {
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public MusicAdapter newAdapter() {
    MusicAdapter instance = new MusicAdapter();
    // Injection follows construction, so the constructor and field initializers cannot use
    // presenter or dataManager.
    adapterProvider.injectMembers(instance);
    return instance;
  }

  @Override
  public Object get() {
    return newAdapter();
  }

  public static Factory<MusicAdapter> create(MembersInjector<MusicAdapter> adapterProvider) {
    return new MusicAdapterFactory(adapterProvider);
  }
}
