/*
 * Activity-scoped Dagger component that takes its bindings from AppComponent and ActivityModule.
 * inject fills the @Inject fields of a GuardActivity.
 */
package com.zennetro.kay.youchat.ui.guard.component;

import com.zennetro.kay.youchat.injector.ActivityScope;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.injector.module.ActivityModule;
import com.zennetro.kay.youchat.ui.guard.view.GuardActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface GuardComponent {

    void inject(GuardActivity activity);
}
