/*
 * Supplies the application's singletons: the context it was built with, the API service, a
 * RealmManager and a ComponentHolder. @Singleton makes the component call each method at most
 * once.
 */
package com.zennetro.kay.youchat.injector.module;

import android.content.Context;

import com.zennetro.kay.youchat.components.holder.ComponentHolder;
import com.zennetro.kay.youchat.data.api.ApiClient;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    public ApiService provideApiService() {
        // The service comes from ApiClient's factory and is made once for the app.
        return ApiClient.create();
    }

    @Provides
    @Singleton
    public RealmManager provideRealmManager() {
        return new RealmManager();
    }

    @Provides
    @Singleton
    public ComponentHolder provideComponentHolder() {
        return new ComponentHolder();
    }
}
