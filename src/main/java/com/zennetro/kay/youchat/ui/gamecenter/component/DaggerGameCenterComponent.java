package com.zennetro.kay.youchat.ui.gamecenter.component;

import android.content.Context;

import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.injector.module.ActivityModule;
import com.zennetro.kay.youchat.ui.gamecenter.presenter.GameCenterPresenter;
import com.zennetro.kay.youchat.ui.gamecenter.presenter.GameCenterPresenterFactory;
import com.zennetro.kay.youchat.ui.gamecenter.view.GameCenterActivity;
import com.zennetro.kay.youchat.ui.gamecenter.view.GameCenterActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger component for GameCenterActivity. Its providers are wired once and reused for every
 * inject call.
 */
public final class DaggerGameCenterComponent implements GameCenterComponent {
    private Provider<ApiService> serviceProvider;
    private Provider<RealmManager> repositoryProvider;
    private Provider<Context> contextProvider;
    private Provider<GameCenterPresenter> presenterProvider;
    private MembersInjector<GameCenterActivity> activityMembersInjector;

    private DaggerGameCenterComponent(Builder builder) {
        // Only checked when assertions are on. build() always passes a non-null builder.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        // The three factories must exist before GameCenterPresenterFactory.create, which takes
        // them as arguments.
        serviceProvider = new DaggerGameCenterComponent$1(this, builder);
        repositoryProvider = new DaggerGameCenterComponent$2(this, builder);
        contextProvider = new DaggerGameCenterComponent$3(this, builder);
        presenterProvider = GameCenterPresenterFactory.create(serviceProvider, repositoryProvider, contextProvider);
        // The superclass injector is a no-op.
        activityMembersInjector = GameCenterActivityMembersInjector.create(MembersInjectors.noOp(), presenterProvider);
    }

    @Override
    public void inject(GameCenterActivity activity) {
        activityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private AppComponent appComponent;

        /**
         * Lets the provider classes read the private appComponent.
         */
        static AppComponent access$2300(Builder builder) {
            return builder.appComponent;
        }

        private Builder() {
        }

        /**
         * Both setters must be called first. A missing one fails here, before anything can be
         * injected.
         */
        public GameCenterComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new DaggerGameCenterComponent(this);
        }

        /**
         * Null is rejected at once with a NullPointerException that names the argument.
         */
        public Builder activityModule(ActivityModule activityModule) {
            if (activityModule == null) {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("appComponent");
            }
            this.appComponent = appComponent;
            return this;
        }
    }
}
