package com.zennetro.kay.youchat.ui.gamecenter.component;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.injector.component.AppComponent;

import dagger.internal.Factory;

/**
 * Provider of RealmManager. appComponent is copied from the builder at construction, so a later
 * setter call does not reach this provider.
 */
class DaggerGameCenterComponent$2 implements Factory {
    DaggerGameCenterComponent.Builder builder;
    DaggerGameCenterComponent component;
    private AppComponent appComponent;

    static {
        fixHelper.fixfunc(new int[]{11232, 11233, 11234});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    DaggerGameCenterComponent$2(DaggerGameCenterComponent component, DaggerGameCenterComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.appComponent = DaggerGameCenterComponent.Builder.access$2300(builder);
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
