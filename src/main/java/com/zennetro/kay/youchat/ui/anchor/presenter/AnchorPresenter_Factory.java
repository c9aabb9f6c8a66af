/*
 * Builds an AnchorPresenter from four providers, in the order the presenter's constructor takes
 * them: API service, Realm manager, component holder and host activity. It caches nothing; the
 * component wraps it in a scoped provider so that one presenter is reused.
 */
package com.zennetro.kay.youchat.ui.anchor.presenter;

import android.app.Activity;

import com.zennetro.kay.youchat.components.holder.ComponentHolder;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnchorPresenter_Factory implements Factory<AnchorPresenter> {
    private final Provider<ApiService> liveApiProvider;
    private final Provider<RealmManager> dataStoreProvider;
    private final Provider<ComponentHolder> componentHolderProvider;
    private final Provider<Activity> hostActivityProvider;

    public AnchorPresenter_Factory(Provider<ApiService> liveApiProvider, Provider<RealmManager> dataStoreProvider,
            Provider<ComponentHolder> componentHolderProvider, Provider<Activity> hostActivityProvider) {
        // Asserts run only with assertions enabled; otherwise a null provider surfaces at the
        // first get.
        assert liveApiProvider != null;
        this.liveApiProvider = liveApiProvider;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
        assert componentHolderProvider != null;
        this.componentHolderProvider = componentHolderProvider;
        assert hostActivityProvider != null;
        this.hostActivityProvider = hostActivityProvider;
    }

    @Override
    public AnchorPresenter get() {
        // Each call asks every provider anew and returns a new presenter.
        return new AnchorPresenter(liveApiProvider.get(), dataStoreProvider.get(), componentHolderProvider.get(),
                hostActivityProvider.get());
    }

    /**
     * Static factory used by the component; it does the same as the constructor.
     */
    public static Factory<AnchorPresenter> create(Provider<ApiService> liveApiProvider,
            Provider<RealmManager> dataStoreProvider, Provider<ComponentHolder> componentHolderProvider,
            Provider<Activity> hostActivityProvider) {
        return new AnchorPresenter_Factory(liveApiProvider, dataStoreProvider, componentHolderProvider,
                hostActivityProvider);
    }
}
