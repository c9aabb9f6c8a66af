/*
 * Supplies the activity given at construction to an activity-scoped component, which hands out
 * that same activity for the component's life.
 */
package com.zennetro.kay.youchat.injector.module;

import android.app.Activity;

import com.zennetro.kay.youchat.injector.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return activity;
    }
}
