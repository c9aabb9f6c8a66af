/*
 * Runs once per process at launch and sets up libraries before the app's own data and login. The
 * crash reporter starts first, then string resolving, Realm and the downloader, so all of them are
 * ready before the Dagger component is built. Whether a Session is stored decides if sign-in runs.
 * Login to the IM session always follows and uses the same store.
 */
package com.zennetro.kay.youchat;

import android.app.Application;

import com.liulishuo.filedownloader.FileDownloader;

import com.zennetro.kay.youchat.bean.relam.Session;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.injector.component.DaggerAppComponent;
import com.zennetro.kay.youchat.injector.module.AppModule;
import com.zennetro.kay.youchat.thirdplatform.StringResolver;
import com.zennetro.kay.youchat.thirdplatform.im.ImSession;
import com.zennetro.kay.youchat.thirdplatform.report.CrashReporter;

import io.realm.Realm;
import standin.SignIn;

/**
 * Starts what the app needs at launch.
 */
public class YouChatApplication extends Application {
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        CrashReporter.getInstance().init(this);
        StringResolver.getInstance().init(this);
        // Realm has to be initialized before any Realm is opened, so this call stays ahead of the
        // component and the store lookup.
        Realm.init(this);
        FileDownloader.init(this);
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        RealmManager store = appComponent.dataRepository();
        // When no Session is stored yet, sign-in runs first, so the login below always comes after
        // it.
        if (store.findFirst(Session.class) == null) {
            SignIn.signIn(store);
        }
        ImSession.getInstance().login(store);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
