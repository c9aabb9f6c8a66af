/*
 * Declares the activity-scoped Dagger graph that depends on AppComponent, uses ActivityModule and
 * injects GameCenterActivity; DaggerGameCenterComponent implements it.
 */
package com.zennetro.kay.youchat.ui.gamecenter.component;

import com.zennetro.kay.youchat.injector.ActivityScope;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.injector.module.ActivityModule;
import com.zennetro.kay.youchat.ui.gamecenter.view.GameCenterActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = ActivityModule.class)
public interface GameCenterComponent {

    void inject(GameCenterActivity activity);
}
