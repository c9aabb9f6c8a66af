/*
 * Fills the injectable fields of a HotMusicPresenter. The BaseAdapter injector runs first, then a
 * MusicListPresenter and a RealmManager are taken from their providers into the presenter and
 * dataManager fields. The static create method builds an instance. The untyped
 * injectMembers(Object) casts its argument, so anything that is not a HotMusicPresenter fails with
 * ClassCastException before any field is set.
 */
package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.BaseAdapter;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.ui.music.presenter.MusicListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdapterMembersInjector implements MembersInjector {
  private static boolean $assertionsOff = false;
  private MembersInjector<BaseAdapter> adapterProvider;
  private Provider<MusicListPresenter> presenterProvider;
  private Provider<RealmManager> dataProvider;

  static {
    fixHelper.fixfunc(new int[]{6512, 6513, 6514});
    __clinit__();
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  static void __clinit__() {
    // Records whether assertions are disabled for this class. The null checks in the constructor
    // are plain assert statements, so they only fire when assertions are enabled.
    $assertionsOff = !AdapterMembersInjector.class.desiredAssertionStatus();
  }

  public AdapterMembersInjector(
          MembersInjector<BaseAdapter> adapterProvider,
          Provider<MusicListPresenter> presenterProvider,
          Provider<RealmManager> dataProvider) {
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public void injectMembers(HotMusicPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the subclass fields, so base-class setup is in place
    // first.
    adapterProvider.injectMembers(instance);
    // Each injection calls get() again and caches nothing here, so what the field receives depends
    // on how the provider was bound.
    instance.presenter = presenterProvider.get();
    instance.dataManager = dataProvider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((HotMusicPresenter) instance);
  }

  public static MembersInjector<HotMusicPresenter> create(
      MembersInjector<BaseAdapter> adapterProvider,
      Provider<MusicListPresenter> presenterProvider,
      Provider<RealmManager> dataProvider) {
    return new AdapterMembersInjector(adapterProvider, presenterProvider, dataProvider);
  }
}
