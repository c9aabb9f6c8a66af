/*
 * Builds the application component from an AppModule. The builder checks that the module is set,
 * the constructor wraps each module method in a provider, and each accessor reads through its
 * provider. Nothing is created at build time: the first call of an accessor calls the module, and
 * later calls return that same object.
 */
package com.zennetro.kay.youchat.injector.component;

import android.content.Context;

import com.zennetro.kay.youchat.components.holder.ComponentHolder;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.injector.module.AppModule;

import dagger.internal.Factory;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * The AppComponent as Dagger would generate it: one scoped provider per AppModule method, so each
 * object is made once, on first use.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<Context> contextProvider;
    private Provider<ApiService> apiServiceProvider;
    private Provider<RealmManager> dataRepositoryProvider;
    private Provider<ComponentHolder> componentHolderProvider;

    private DaggerAppComponent(Builder builder) {
        // Held in a final local so the anonymous factories below can still call the module after
        // the constructor returns.
        final AppModule module = builder.appModule;
        this.contextProvider = ScopedProvider.create(new Factory<Context>() {
            @Override
            public Context get() {
                return module.provideContext();
            }
        });
        this.apiServiceProvider = ScopedProvider.create(new Factory<ApiService>() {
            @Override
            public ApiService get() {
                return module.provideApiService();
            }
        });
        this.dataRepositoryProvider = ScopedProvider.create(new Factory<RealmManager>() {
            @Override
            public RealmManager get() {
                return module.provideRealmManager();
            }
        });
        this.componentHolderProvider = ScopedProvider.create(new Factory<ComponentHolder>() {
            @Override
            public ComponentHolder get() {
                return module.provideComponentHolder();
            }
        });
    }

    /**
     * Entry point: set the module, then build.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Context context() {
        // The first call runs provideContext and later calls return the cached value, so every
        // dependent component sees one Context.
        return contextProvider.get();
    }

    @Override
    public ApiService apiService() {
        return apiServiceProvider.get();
    }

    @Override
    public RealmManager dataRepository() {
        return dataRepositoryProvider.get();
    }

    @Override
    public ComponentHolder componentHolder() {
        return componentHolderProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // A null module fails here at once rather than at first use.
            if (appModule == null) {
                throw new NullPointerException("appModule");
            }
            this.appModule = appModule;
            return this;
        }

        public AppComponent build() {
            // Guards the case where appModule() was never called, since the providers would
            // otherwise call into a null module.
            if (appModule == null) {
                throw new IllegalStateException("appModule must be set");
            }
            return new DaggerAppComponent(this);
        }
    }
}
