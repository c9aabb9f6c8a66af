/*
 * Wires GameCenterActivity to a GameCenterPresenter whose ApiService, RealmManager and Context
 * come from a parent AppComponent. The Builder collects an ActivityModule and an AppComponent, and
 * build checks that both are set. initialize then builds, in order, three provider adapters over
 * the AppComponent, a presenter factory over those providers, and the activity injector over that
 * factory. inject runs that injector on the given activity.
 */
package com.zennetro.kay.youchat.ui.gamecenter.component;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.injector.module.ActivityModule;
import com.zennetro.kay.youchat.ui.gamecenter.presenter.GameCenterPresenter;
import com.zennetro.kay.youchat.ui.gamecenter.presenter.GameCenterPresenterFactory;
import com.zennetro.kay.youchat.ui.gamecenter.view.GameCenterActivity;
import com.zennetro.kay.youchat.ui.gamecenter.view.GameCenterActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerGameCenterComponent implements GameCenterComponent {
    /**
     * Each of these three providers reads from the parent AppComponent on every get; none of them
     * stores the result.
     */
    private Provider<ApiService> serviceProvider;
    private Provider<RealmManager> repositoryProvider;
    private Provider<Context> contextProvider;
    /**
     * The presenter factory is built from the three providers above and feeds the activity
     * injector.
     */
    private Provider<GameCenterPresenter> presenterProvider;
    private MembersInjector<GameCenterActivity> activityMembersInjector;

    private DaggerGameCenterComponent(Builder builder) {
        // A Java assert only runs when assertions are enabled; on the normal path, build already
        // passes a non-null builder.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order is required: the three parent-backed providers must exist before the presenter
     * factory takes them, and the factory must exist before the members injector.
     */
    private void initialize(Builder builder) {
        serviceProvider = new ApiServiceProvider(this, builder);
        repositoryProvider = new RealmManagerProvider(this, builder);
        contextProvider = new ContextProvider(this, builder);
        presenterProvider = GameCenterPresenterFactory.create(serviceProvider, repositoryProvider, contextProvider);
        // A no-op injector fills the supertype step, so nothing is injected there before the
        // presenter provider is used.
        activityMembersInjector = GameCenterActivityMembersInjector.create(MembersInjectors.noOp(), presenterProvider);
    }

    @Override
    public void inject(GameCenterActivity activity) {
        activityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private AppComponent appComponent;

        /**
         * Lets the provider classes read the AppComponent when they are constructed.
         */
        static AppComponent getAppComponent(Builder builder) {
            return builder.appComponent;
        }

        private Builder() {
        }

        /**
         * Both setters must be called first. A missing one fails here with IllegalStateException
         * instead of later, during injection.
         */
        public GameCenterComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new DaggerGameCenterComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            // Null is rejected when set, with NullPointerException, so build's checks only catch a
            // setter that was never called.
            if (activityModule == null) {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("appComponent");
            }
            this.appComponent = appComponent;
            return this;
        }
    }

    /**
     * Bridges the parent AppComponent into this graph. The AppComponent is read from the builder
     * once, in the constructor, which is why build requires it to be set first.
     */
    static class ApiServiceProvider implements Factory {
        DaggerGameCenterComponent.Builder builder;
        DaggerGameCenterComponent component;
        private AppComponent appComponent;

        static {
            fixHelper.fixfunc(new int[]{11010, 11011, 11012});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        ApiServiceProvider(DaggerGameCenterComponent component, DaggerGameCenterComponent.Builder builder) {
            this.component = component;
            this.builder = builder;
            this.appComponent = DaggerGameCenterComponent.Builder.getAppComponent(builder);
        }

        public ApiService provide() {
            ApiService s = appComponent.apiService();
            // Enforces the non-null contract of the parent's apiService method, so a null becomes
            // an immediate NullPointerException when the presenter is built.
            if (s == null) throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            return s;
        }

        @Override
        public Object get() {
            return provide();
        }
    }

    /**
     * Follows the same pattern as ApiServiceProvider, but supplies the RealmManager from the
     * parent's dataRepository method and rejects null the same way.
     */
    static class RealmManagerProvider implements Factory {
        DaggerGameCenterComponent.Builder builder;
        DaggerGameCenterComponent component;
        private AppComponent appComponent;

        static {
            fixHelper.fixfunc(new int[]{11232, 11233, 11234});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        RealmManagerProvider(DaggerGameCenterComponent component, DaggerGameCenterComponent.Builder builder) {
            this.component = component;
            this.builder = builder;
            this.appComponent = DaggerGameCenterComponent.Builder.getAppComponent(builder);
        }

        public RealmManager provide() {
            RealmManager s = appComponent.dataRepository();
            if (s == null) throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            return s;
        }

        @Override
        public Object get() {
            return provide();
        }
    }

    /**
     * Follows the same pattern, supplying the parent's Context; a null context from AppComponent
     * fails here with NullPointerException.
     */
    static class ContextProvider implements Factory {
        DaggerGameCenterComponent.Builder builder;
        DaggerGameCenterComponent component;
        private AppComponent appComponent;

        static {
            fixHelper.fixfunc(new int[]{11277, 11278, 11279});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        ContextProvider(DaggerGameCenterComponent component, DaggerGameCenterComponent.Builder builder) {
            this.component = component;
            this.builder = builder;
            this.appComponent = DaggerGameCenterComponent.Builder.getAppComponent(builder);
        }

        public Context provide() {
            Context s = appComponent.context();
            if (s == null) throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            return s;
        }

        @Override
        public Object get() {
            return provide();
        }
    }
}
