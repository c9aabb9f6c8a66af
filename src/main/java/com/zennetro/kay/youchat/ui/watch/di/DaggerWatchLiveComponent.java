/*
 * Builds the injector for WatchLiveActivity from an AppComponent. Three providers forward to the
 * app component's apiService, dataRepository and context, and feed WatchPresenterFactory. The
 * presenter provider is wrapped so that repeated requests through one component return the same
 * presenter. Callers must get a Builder, set appComponent, then build, and then call inject on the
 * activity.
 */
package com.zennetro.kay.youchat.ui.watch.di;

import android.content.Context;

import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.injector.module.ActivityModule;
import com.zennetro.kay.youchat.ui.watch.factory.WatchPresenterFactory;
import com.zennetro.kay.youchat.ui.watch.view.WatchLiveActivity;
import com.zennetro.kay.youchat.ui.watch.view.WatchLiveActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/** Dagger component for WatchLiveActivity: the presenter (one per component) and the gift pager adapter. */
public final class DaggerWatchLiveComponent implements WatchLiveComponent {
    private final MembersInjector<WatchLiveActivity> activityMembersInjector;

    private DaggerWatchLiveComponent(Builder builder) {
        AppComponent app = builder.appComponent;
        // Each get() asks the app component again, so these providers add no caching of their own.
        Provider<ApiService> apiServiceProvider = new Factory<ApiService>() {
            @Override
            public ApiService get() {
                return app.apiService();
            }
        };
        Provider<RealmManager> dataRepositoryProvider = new Factory<RealmManager>() {
            @Override
            public RealmManager get() {
                return app.dataRepository();
            }
        };
        Provider<Context> contextProvider = new Factory<Context>() {
            @Override
            public Context get() {
                return app.context();
            }
        };
        // ScopedProvider keeps the first presenter the factory creates and returns it on later
        // gets for the life of this component.
        activityMembersInjector = WatchLiveActivity_MembersInjector.create(ScopedProvider.create(
                WatchPresenterFactory.create(apiServiceProvider, dataRepositoryProvider, contextProvider)));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(WatchLiveActivity activity) {
        activityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public WatchLiveComponent build() {
            // Building without an app component fails here, instead of failing later inside a
            // provider's get().
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new DaggerWatchLiveComponent(this);
        }

        /**
         * The module argument is accepted and the builder is returned as is. Nothing from the
         * module is stored.
         */
        public Builder activityModule(ActivityModule activityModule) {
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }
    }
}
