package com.zennetro.kay.youchat.ui.guard.component;

import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.injector.module.ActivityModule;
import com.zennetro.kay.youchat.ui.guard.presenter.GuardPresenter;
import com.zennetro.kay.youchat.ui.guard.presenter.GuardPresenterFactory;
import com.zennetro.kay.youchat.ui.guard.view.GuardActivity;
import com.zennetro.kay.youchat.ui.guard.view.GuardActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Wires GuardActivity. It builds ApiService and RealmManager providers from the AppComponent, then
 * a presenter provider, then the activity injector.
 */
public final class DaggerGuardComponent implements GuardComponent {

    private MembersInjector<GuardActivity> guardActivityMembersInjector;
    private Provider<ApiService> dataManagerProvider;
    private Provider<RealmManager> cacheManagerProvider;
    private Provider<GuardPresenter> presenterProvider;

    private DaggerGuardComponent(Builder builder) {
        // This check runs only when assertions are enabled. build always passes itself, so the
        // builder is never null here.
        assert builder != null;
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. The presenter factory needs both providers, and the injector needs the
     * presenter provider. MembersInjectors.noOp means no BaseActivity fields are injected through
     * this component.
     */
    private void initialize(Builder builder) {
        this.dataManagerProvider = new DaggerGuardComponent$1(this, builder);
        this.cacheManagerProvider = new DaggerGuardComponent$2(this, builder);
        this.presenterProvider = ScopedProvider.create(GuardPresenterFactory.create(this.dataManagerProvider, this.cacheManagerProvider));
        this.guardActivityMembersInjector = GuardActivity_MembersInjector.create(MembersInjectors.noOp(), this.presenterProvider);
    }

    @Override
    public void inject(GuardActivity activity) {
        this.guardActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {

        private ActivityModule activityModule;
        private AppComponent appComponent;

        /**
         * Static accessor that lets DaggerGuardComponent$1 and $2 read the app component held by
         * the builder.
         */
        static AppComponent getAppComponent(Builder builder) {
            return builder.appComponent;
        }

        public Builder appComponent(AppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("appComponent");
            }
            this.appComponent = appComponent;
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            if (activityModule == null) {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }

        /**
         * Both setters reject null at once. build also refuses if either setter was never called,
         * checking activityModule first.
         */
        public GuardComponent build() {
            if (this.activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            } else if (this.appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            } else {
                return new DaggerGuardComponent(this);
            }
        }

        private Builder() {
            super();
        }
    }

}
