/*
 * Declares the four application-wide objects a dependent component may pull: the context, API
 * service, Realm manager and component holder. AppModule supplies all of them as singletons.
 */
package com.zennetro.kay.youchat.injector.component;

import android.content.Context;

import com.zennetro.kay.youchat.components.holder.ComponentHolder;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.injector.module.AppModule;

import javax.inject.Singleton;

import dagger.Component;

/** What every screen's component reads from the application. */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    Context context();

    ApiService apiService();

    RealmManager dataRepository();

    ComponentHolder componentHolder();
}
