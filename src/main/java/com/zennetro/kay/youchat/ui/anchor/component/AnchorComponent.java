/*
 * Activity-scoped component for the anchor screen. It draws app singletons from AppComponent and
 * the activity from ActivityModule to inject AnchorActivity.
 */
package com.zennetro.kay.youchat.ui.anchor.component;

import com.zennetro.kay.youchat.injector.ActivityScope;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.injector.module.ActivityModule;
import com.zennetro.kay.youchat.ui.anchor.view.AnchorActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface AnchorComponent {
    void inject(AnchorActivity activity);
}
