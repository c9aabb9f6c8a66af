/*
 * Dagger component for the main screens. It hands a MainPresenter, and for HotFragment also a
 * HotFragmentAdapter, to the activities and fragments that ask for injection. Builder collects an
 * ActivityModule and an AppComponent, and build refuses to go on unless both are set. The private
 * constructor then runs initialize, which wires the providers once. ApiService and RealmManager
 * are read from the AppComponent on every get. The presenter is wrapped in a ScopedProvider, so it
 * is created once and shared by every screen injected through the same component instance. Each
 * inject method only forwards to the MembersInjector prepared for that type.
 */
package com.zennetro.kay.youchat.ui.main.component;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.injector.module.ActivityModule;
import com.zennetro.kay.youchat.ui.main.presenter.MainPresenter;
import com.zennetro.kay.youchat.ui.main.presenter.MainPresenter_Factory;
import com.zennetro.kay.youchat.ui.main.view.FollowFragment;
import com.zennetro.kay.youchat.ui.main.view.FollowFragment_MembersInjector;
import com.zennetro.kay.youchat.ui.main.view.HideFragment;
import com.zennetro.kay.youchat.ui.main.view.HideFragment_MembersInjector;
import com.zennetro.kay.youchat.ui.main.view.HotFragment;
import com.zennetro.kay.youchat.ui.main.view.HotFragmentAdapter;
import com.zennetro.kay.youchat.ui.main.view.HotFragmentAdapter_Factory;
import com.zennetro.kay.youchat.ui.main.view.HotFragmentAdapter_MembersInjector;
import com.zennetro.kay.youchat.ui.main.view.HotFragment_MembersInjector;
import com.zennetro.kay.youchat.ui.main.view.LatestFragment;
import com.zennetro.kay.youchat.ui.main.view.LatestFragment_MembersInjector;
import com.zennetro.kay.youchat.ui.main.view.LivePrepareFragment;
import com.zennetro.kay.youchat.ui.main.view.LivePrepareFragment_MembersInjector;
import com.zennetro.kay.youchat.ui.main.view.MainActivity;
import com.zennetro.kay.youchat.ui.main.view.MainActivity_MembersInjector;
import com.zennetro.kay.youchat.ui.main.view.MeFragment;
import com.zennetro.kay.youchat.ui.main.view.MeFragment_MembersInjector;
import com.zennetro.kay.youchat.ui.main.view.NoticeActivity;
import com.zennetro.kay.youchat.ui.main.view.NoticeActivity_MembersInjector;
import com.zennetro.kay.youchat.ui.main.view.ReviewedFragment;
import com.zennetro.kay.youchat.ui.main.view.ReviewedFragment_MembersInjector;
import com.zennetro.kay.youchat.ui.main.view.SpecialFragment;
import com.zennetro.kay.youchat.ui.main.view.SpecialFragment_MembersInjector;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class MainComponentImpl
  implements MainComponent
{
  /**
   * Reads from the AppComponent on each get and never caches. A null result is turned into a
   * NullPointerException.
   */
  private Provider<ApiService> apiServiceProvider;
  private Provider<RealmManager> dataRepositoryProvider;
  private MembersInjector<FollowFragment> followFragmentInjector;
  private MembersInjector<HideFragment> hideFragmentInjector;
  private MembersInjector<HotFragment> hotFragmentInjector;
  private MembersInjector<HotFragmentAdapter> hotFragmentAdapterInjector;
  /**
   * Not scoped, unlike mainPresenterProvider, so it is not shared the way the presenter is.
   */
  private Provider<HotFragmentAdapter> hotFragmentAdapterProvider;
  private MembersInjector<LatestFragment> latestFragmentInjector;
  private MembersInjector<LivePrepareFragment> livePrepareFragmentInjector;
  private MembersInjector<MainActivity> mainActivityInjector;
  /**
   * The one presenter provider that every injector below receives, which is why all these screens
   * see the same presenter object.
   */
  private Provider<MainPresenter> mainPresenterProvider;
  private MembersInjector<MeFragment> meFragmentInjector;
  private MembersInjector<NoticeActivity> noticeActivityInjector;
  private MembersInjector<ReviewedFragment> reviewedFragmentInjector;
  private MembersInjector<SpecialFragment> specialFragmentInjector;

  private MainComponentImpl(Builder builder)
  {
    // assert is skipped unless assertions are enabled. A null builder would then fail in
    // initialize, when builder.appComponent is read.
    assert (builder != null);
    initialize(builder);
  }

  /**
   * Typical use is builder().activityModule(m).appComponent(c).build(). Leaving either setter out
   * makes build throw an IllegalStateException, for example "activityModule must be set".
   */
  public static Builder builder()
  {
    return new Builder();
  }

  /**
   * The order of assignments matters. Each field is read as an argument by later lines, so moving
   * an injector above mainPresenterProvider or hotFragmentAdapterProvider would pass null into its
   * create call.
   */
  private void initialize(Builder builder)
  {
    this.apiServiceProvider = new Factory<ApiService>()
    {
      // Captured when initialize runs. Setting a different AppComponent on the builder afterwards
      // does not reach this provider.
      private AppComponent appComponent = builder.appComponent;

      static
      {
        fixHelper.fixfunc(new int[]{1821, 1822, 1823});
        if (Build.VERSION.SDK_INT <= 0) {
          Exists0.class.toString();
        }
      }

      @Override
      public ApiService get() {
          // Asked anew on each get, so any caching depends on the AppComponent's own method.
          ApiService p = appComponent.apiService();
          if (p == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return p;
      }
    };
    this.dataRepositoryProvider = new Factory<RealmManager>()
    {
      private AppComponent appComponent = builder.appComponent;

      static
      {
        fixHelper.fixfunc(new int[]{1896, 1897, 1898});
        if (Build.VERSION.SDK_INT <= 0) {
          Exists0.class.toString();
        }
      }

      @Override
      public RealmManager get() {
          RealmManager p = appComponent.dataRepository();
          if (p == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return p;
      }
    };
    // Wrapping the factory in ScopedProvider keeps the first MainPresenter it builds. Without it,
    // each injection would build a new presenter from fresh ApiService and RealmManager values.
    this.mainPresenterProvider = ScopedProvider.create(MainPresenter_Factory.create(this.apiServiceProvider, this.dataRepositoryProvider));
    // MembersInjectors.noOp() is passed as the first argument of each create call. The injected
    // values come from the providers that follow it.
    this.mainActivityInjector = MainActivity_MembersInjector.create(MembersInjectors.noOp(), this.mainPresenterProvider);
    this.noticeActivityInjector = NoticeActivity_MembersInjector.create(MembersInjectors.noOp(), this.mainPresenterProvider);
    // The adapter's injector gets RealmManager directly rather than the presenter.
    this.hotFragmentAdapterInjector = HotFragmentAdapter_MembersInjector.create(MembersInjectors.noOp(), this.dataRepositoryProvider);
    // The HotFragmentAdapter factory is built on the injector from the previous line, so that line
    // must come first.
    this.hotFragmentAdapterProvider = HotFragmentAdapter_Factory.create(this.hotFragmentAdapterInjector);
    // HotFragment is the only screen here that takes two providers: the shared presenter and the
    // unscoped adapter provider.
    this.hotFragmentInjector = HotFragment_MembersInjector.create(MembersInjectors.noOp(), this.mainPresenterProvider, this.hotFragmentAdapterProvider);
    this.meFragmentInjector = MeFragment_MembersInjector.create(MembersInjectors.noOp(), this.mainPresenterProvider);
    this.livePrepareFragmentInjector = LivePrepareFragment_MembersInjector.create(MembersInjectors.noOp(), this.mainPresenterProvider);
    this.followFragmentInjector = FollowFragment_MembersInjector.create(MembersInjectors.noOp(), this.mainPresenterProvider);
    this.latestFragmentInjector = LatestFragment_MembersInjector.create(MembersInjectors.noOp(), this.mainPresenterProvider);
    this.hideFragmentInjector = HideFragment_MembersInjector.create(MembersInjectors.noOp(), this.mainPresenterProvider);
    this.reviewedFragmentInjector = ReviewedFragment_MembersInjector.create(MembersInjectors.noOp(), this.mainPresenterProvider);
    this.specialFragmentInjector = SpecialFragment_MembersInjector.create(MembersInjectors.noOp(), this.mainPresenterProvider);
  }

  /**
   * Each inject method hands the instance to its matching injector. Calling one on an object that
   * was already injected runs the injection again.
   */
  @Override
  public void injectFollowFragment(FollowFragment followFragment)
  {
    this.followFragmentInjector.injectMembers(followFragment);
  }

  @Override
  public void injectHideFragment(HideFragment hideFragment)
  {
    this.hideFragmentInjector.injectMembers(hideFragment);
  }

  @Override
  public void injectHotFragment(HotFragment hotFragment)
  {
    this.hotFragmentInjector.injectMembers(hotFragment);
  }

  @Override
  public void injectLatestFragment(LatestFragment latestFragment)
  {
    this.latestFragmentInjector.injectMembers(latestFragment);
  }

  @Override
  public void injectLivePrepareFragment(LivePrepareFragment livePrepareFragment)
  {
    this.livePrepareFragmentInjector.injectMembers(livePrepareFragment);
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity)
  {
    this.mainActivityInjector.injectMembers(mainActivity);
  }

  @Override
  public void injectMeFragment(MeFragment meFragment)
  {
    this.meFragmentInjector.injectMembers(meFragment);
  }

  @Override
  public void injectNoticeActivity(NoticeActivity noticeActivity)
  {
    this.noticeActivityInjector.injectMembers(noticeActivity);
  }

  @Override
  public void injectReviewedFragment(ReviewedFragment reviewedFragment)
  {
    this.reviewedFragmentInjector.injectMembers(reviewedFragment);
  }

  @Override
  public void injectSpecialFragment(SpecialFragment specialFragment)
  {
    this.specialFragmentInjector.injectMembers(specialFragment);
  }

  public static final class Builder
  {
    /**
     * Must be non-null before build. Only its presence is checked there.
     */
    private ActivityModule activityModule;
    /**
     * Source of ApiService and RealmManager for the two providers set up in initialize.
     */
    private AppComponent appComponent;

    private Builder()
    {
    }

    /**
     * Checks activityModule before appComponent, so when neither is set the message names
     * activityModule.
     */
    public MainComponent build()
    {
      if (this.activityModule == null)
        throw new IllegalStateException("activityModule must be set");
      if (this.appComponent == null)
        throw new IllegalStateException("appComponent must be set");
      return new MainComponentImpl(this);
    }

    public Builder activityModule(ActivityModule activityModule)
    {
      // Rejects null at once, so that build can rely on a set field being non-null.
      if (activityModule == null)
        throw new NullPointerException("activityModule");
      this.activityModule = activityModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent)
    {
      if (appComponent == null)
        throw new NullPointerException("appComponent");
      this.appComponent = appComponent;
      return this;
    }
  }
}
