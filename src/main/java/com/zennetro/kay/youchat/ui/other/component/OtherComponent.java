/*
 * Declares the activity-scoped graph for OtherActivity and OtherBtmFragment, built on AppComponent
 * with ActivityModule. Each inject fills that screen's @Inject fields.
 */
package com.zennetro.kay.youchat.ui.other.component;

import com.zennetro.kay.youchat.injector.ActivityScope;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.injector.module.ActivityModule;
import com.zennetro.kay.youchat.ui.other.view.OtherActivity;
import com.zennetro.kay.youchat.ui.other.view.OtherBtmFragment;

import dagger.Component;

/** The profile screen and its bottom fragment. */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface OtherComponent {
    void inject(OtherActivity activity);

    void inject(OtherBtmFragment fragment);
}
