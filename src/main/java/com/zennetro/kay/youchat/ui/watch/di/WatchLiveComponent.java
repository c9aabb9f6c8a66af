/*
 * Declares the activity-scoped Dagger component that takes its bindings from AppComponent and
 * ActivityModule and injects WatchLiveActivity. DaggerWatchLiveComponent implements it.
 */
package com.zennetro.kay.youchat.ui.watch.di;

import com.zennetro.kay.youchat.injector.ActivityScope;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.injector.module.ActivityModule;
import com.zennetro.kay.youchat.ui.watch.view.WatchLiveActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface WatchLiveComponent {
    void inject(WatchLiveActivity activity);
}
