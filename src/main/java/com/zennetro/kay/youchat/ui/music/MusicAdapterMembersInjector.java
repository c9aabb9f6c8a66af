/*
 * Fills the injectable fields of a MusicAdapter. The RecyclerView.Adapter injector runs first,
 * then a RealmManager goes into dataManager and a MusicPlayerPresenter into presenter.
 * MusicAdapterFactory.create takes the injector this class's create returns. The untyped
 * injectMembers(Object) casts its argument, so any other type throws ClassCastException before a
 * field is set.
 */
package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.RecyclerView;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.ui.music.presenter.MusicPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicAdapterMembersInjector implements MembersInjector {
  private static boolean $assertionsOff = false;
  private MembersInjector<RecyclerView.Adapter<MusicAdapter.MusicViewHolder>> adapterProvider;
  private Provider<RealmManager> dataProvider;
  private Provider<MusicPlayerPresenter> presenterProvider;

  static {
    fixHelper.fixfunc(new int[]{6047, 6048, 6049});
    __clinit__();
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  static void __clinit__() {
    // Records whether assertions are disabled for this class. The constructor's null checks are
    // assert statements and fire only when assertions are enabled.
    $assertionsOff = !MusicAdapterMembersInjector.class.desiredAssertionStatus();
  }

  public MusicAdapterMembersInjector(
      MembersInjector<RecyclerView.Adapter<MusicAdapter.MusicViewHolder>> adapterProvider,
      Provider<RealmManager> dataProvider,
      Provider<MusicPlayerPresenter> presenterProvider) {
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public void injectMembers(MusicAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own fields.
    adapterProvider.injectMembers(instance);
    // dataManager must be set before any row listener runs a Realm transaction, since they all
    // reach Realm through this field.
    instance.dataManager = dataProvider.get();
    instance.presenter = presenterProvider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((MusicAdapter) instance);
  }

  public static MembersInjector<MusicAdapter> create(
      MembersInjector<RecyclerView.Adapter<MusicAdapter.MusicViewHolder>> adapterProvider,
      Provider<RealmManager> dataProvider,
      Provider<MusicPlayerPresenter> presenterProvider) {
    return new MusicAdapterMembersInjector(adapterProvider, dataProvider, presenterProvider);
  }
}
