/*
 * Wires injection for GuardActivity. Its Builder collects an app component and an activity module,
 * and build checks both before constructing the component. initialize chains providers for the API
 * service and Realm manager into one scoped GuardPresenter provider and a members injector. inject
 * hands an activity to that injector. The API and Realm providers read the app component from the
 * builder when they are created, and the scoped provider returns the same cached presenter for
 * every request through this component.
 */
package com.zennetro.kay.youchat.ui.guard.component;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.injector.module.ActivityModule;
import com.zennetro.kay.youchat.ui.guard.presenter.GuardPresenter;
import com.zennetro.kay.youchat.ui.guard.presenter.GuardPresenterFactory;
import com.zennetro.kay.youchat.ui.guard.view.GuardActivity;
import com.zennetro.kay.youchat.ui.guard.view.GuardActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerGuardComponent implements GuardComponent {

    /**
     * Built last in initialize, because it needs presenterProvider.
     */
    private MembersInjector<GuardActivity> guardActivityMembersInjector;
    private Provider<ApiService> dataManagerProvider;
    private Provider<RealmManager> cacheManagerProvider;
    /**
     * A ScopedProvider around GuardPresenterFactory, so GuardPresenterFactory.provide runs once
     * per component and every inject reuses that presenter.
     */
    private Provider<GuardPresenter> presenterProvider;

    private DaggerGuardComponent(Builder builder) {
        // Checked only with assertions enabled; build always passes its own builder.
        assert builder != null;
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        // Order matters here: both base providers must exist before the presenter factory captures
        // them, and the presenter provider must exist before the members injector.
        this.dataManagerProvider = new ApiServiceProvider(this, builder);
        this.cacheManagerProvider = new RealmManagerProvider(this, builder);
        this.presenterProvider = ScopedProvider.create(GuardPresenterFactory.create(this.dataManagerProvider, this.cacheManagerProvider));
        // MembersInjectors.noOp() is passed as the base-class injector, so no superclass members
        // are injected.
        this.guardActivityMembersInjector = GuardActivity_MembersInjector.create(MembersInjectors.noOp(), this.presenterProvider);
    }

    @Override
    public void inject(GuardActivity activity) {
        this.guardActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {

        private ActivityModule activityModule;
        private AppComponent appComponent;

        /**
         * Static accessor that lets ApiServiceProvider and RealmManagerProvider read the app
         * component held by the builder.
         */
        static AppComponent getAppComponent(Builder builder) {
            return builder.appComponent;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected at once with the argument's name, so build's later check only
            // catches a setter that was never called.
            if (appComponent == null) {
                throw new NullPointerException("appComponent");
            }
            this.appComponent = appComponent;
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            if (activityModule == null) {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }

        public GuardComponent build() {
            // activityModule is checked first, so when neither is set the message names
            // activityModule.
            if (this.activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            } else if (this.appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            } else {
                return new DaggerGuardComponent(this);
            }
        }

        /**
         * Private, so builder() is the only way to get one.
         */
        private Builder() {
            super();
        }
    }

    /**
     * Provider for ApiService. It copies the builder's app component when constructed, so a later call
     * to the builder's setter does not reach it. get returns provide().
     */
    static class ApiServiceProvider implements Factory {
        DaggerGuardComponent.Builder builder;
        DaggerGuardComponent component;
        private AppComponent appComponent;

        static {
            fixHelper.fixfunc(new int[]{10121, 10122, 10123});
            // never true; keeps the class reference
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /**
         * When called from initialize, this runs inside build after appComponent was checked
         * non-null, so the copied appComponent is non-null.
         */
        ApiServiceProvider(DaggerGuardComponent component, DaggerGuardComponent.Builder builder) {
            this.component = component;
            this.builder = builder;
            this.appComponent = DaggerGuardComponent.Builder.getAppComponent(builder);
        }

        public ApiService provide() {
            // Asks the app component on each call. Behind the scoped presenter provider, this
            // happens once per component.
            ApiService s = appComponent.apiService();
            // A null from the app component becomes a NullPointerException here instead of
            // reaching the presenter.
            if (s == null) throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            return s;
        }

        @Override
        public Object get() {
            return provide();
        }
    }

    /**
     * Provider for RealmManager. It copies the builder's app component when constructed, so a later
     * call to the builder's setter does not reach it. get returns provide().
     */
    static class RealmManagerProvider implements Factory {
        DaggerGuardComponent.Builder builder;
        DaggerGuardComponent component;
        private AppComponent appComponent;

        static {
            fixHelper.fixfunc(new int[]{10484, 10485, 10486});
            // never true; keeps the class reference
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        RealmManagerProvider(DaggerGuardComponent component, DaggerGuardComponent.Builder builder) {
            this.component = component;
            this.builder = builder;
            this.appComponent = DaggerGuardComponent.Builder.getAppComponent(builder);
        }

        public RealmManager provide() {
            // dataRepository is the app component method that supplies the RealmManager; a null
            // result fails the same way as in ApiServiceProvider.
            RealmManager s = appComponent.dataRepository();
            if (s == null) throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            return s;
        }

        @Override
        public Object get() {
            return provide();
        }
    }
}
