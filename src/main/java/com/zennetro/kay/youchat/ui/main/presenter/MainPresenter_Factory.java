/*
 * Keeps the two providers passed to create. Every get asks each provider for a value and
 * constructs a new MainPresenter, with no caching. Sharing one instance is left to a wrapper such
 * as the ScopedProvider in MainComponentImpl.
 */
package com.zennetro.kay.youchat.ui.main.presenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for MainPresenter. get builds one from its two providers.
 */
public final class MainPresenter_Factory
  implements Factory<MainPresenter>
{
  private Provider<ApiService> apiServiceProvider;
  private Provider<RealmManager> realmManagerProvider;

  static
  {
    fixHelper.fixfunc(new int[]{10713, 10714, 10715});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  public MainPresenter_Factory(Provider<ApiService> apiServiceProvider, Provider<RealmManager> realmManagerProvider)
  {
    // These asserts only run when assertions are enabled. Otherwise a null provider shows up as a
    // NullPointerException in get.
    assert (apiServiceProvider != null);
    this.apiServiceProvider = apiServiceProvider;
    assert (realmManagerProvider != null);
    this.realmManagerProvider = realmManagerProvider;
  }

  public static Factory<MainPresenter> create(Provider<ApiService> apiServiceProvider, Provider<RealmManager> realmManagerProvider)
  {
    return new MainPresenter_Factory(apiServiceProvider, realmManagerProvider);
  }

  @Override
  public MainPresenter get() {
      // Java evaluates the arguments left to right, so apiServiceProvider is asked first. If it
      // throws, realmManagerProvider is never asked.
      return new MainPresenter(apiServiceProvider.get(), realmManagerProvider.get());
  }
}
