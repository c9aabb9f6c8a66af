package com.zennetro.kay.youchat.ui.guard.component;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.injector.component.AppComponent;

import dagger.internal.Factory;

/**
 * Provider for RealmManager. It copies the builder's app component when constructed, so a later
 * call to the builder's setter does not reach it. get returns a.
 */
class DaggerGuardComponent$2 implements Factory {
    DaggerGuardComponent.Builder builder;
    DaggerGuardComponent component;
    private AppComponent appComponent;

    static {
        fixHelper.fixfunc(new int[]{10484, 10485, 10486});
        // never true; keeps the class reference
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    DaggerGuardComponent$2(DaggerGuardComponent component, DaggerGuardComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.appComponent = DaggerGuardComponent.Builder.getAppComponent(builder);
    }

    public RealmManager a() {
        RealmManager s = appComponent.dataRepository();
        if (s == null) throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        return s;
    }

    @Override
    public Object get() {
        return a();
    }
}
