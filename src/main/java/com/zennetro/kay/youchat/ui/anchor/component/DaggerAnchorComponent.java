/*
 * Builds the anchor screen's component from an AppComponent and an ActivityModule. initialize
 * wires the providers: app objects are fetched through the AppComponent, the activity and
 * presenter are cached for this component, and a members injector sets the presenter on
 * AnchorActivity. inject is the only way in, and nothing is created until it runs.
 */
package com.zennetro.kay.youchat.ui.anchor.component;

import android.app.Activity;

import com.zennetro.kay.youchat.components.holder.ComponentHolder;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.injector.module.ActivityModule;
import com.zennetro.kay.youchat.ui.anchor.presenter.AnchorPresenter;
import com.zennetro.kay.youchat.ui.anchor.presenter.AnchorPresenter_Factory;
import com.zennetro.kay.youchat.ui.anchor.view.AnchorActivity;
import com.zennetro.kay.youchat.ui.anchor.view.AnchorActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerAnchorComponent implements AnchorComponent {
    private Provider<ApiService> apiServiceProvider;
    private Provider<RealmManager> dataRepositoryProvider;
    private Provider<ComponentHolder> componentHolderProvider;
    private Provider<Activity> provideActivityProvider;
    private Provider<AnchorPresenter> anchorPresenterProvider;
    private MembersInjector<AnchorActivity> anchorActivityMembersInjector;

    private DaggerAnchorComponent(Builder builder) {
        // A plain assert, checked only when the JVM runs with assertions enabled.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Unscoped: every get asks the AppComponent again, which returns its own cached singleton,
        // so the same object comes back each time.
        this.apiServiceProvider = new Factory<ApiService>() {
            @Override
            public ApiService get() {
                // nonNull turns a null from the parent component into an immediate error that
                // names the rule.
                return nonNull(builder.appComponent.apiService());
            }
        };
        this.dataRepositoryProvider = new Factory<RealmManager>() {
            @Override
            public RealmManager get() {
                return nonNull(builder.appComponent.dataRepository());
            }
        };
        this.componentHolderProvider = new Factory<ComponentHolder>() {
            @Override
            public ComponentHolder get() {
                return nonNull(builder.appComponent.componentHolder());
            }
        };
        // Scoped to this component, so one activity instance serves every object made here.
        this.provideActivityProvider = ScopedProvider.create(new Factory<Activity>() {
            @Override
            public Activity get() {
                return nonNull(builder.activityModule.provideActivity());
            }
        });
        // Also scoped: the first injection builds the presenter from the four providers, and later
        // injections through this component reuse it.
        this.anchorPresenterProvider = ScopedProvider.create(AnchorPresenter_Factory.create(apiServiceProvider,
                dataRepositoryProvider, componentHolderProvider, provideActivityProvider));
        // The no-op supertype injector means nothing is set on the LiveBaseActivity part of the
        // activity.
        this.anchorActivityMembersInjector = AnchorActivity_MembersInjector.create(
                MembersInjectors.noOp(), anchorPresenterProvider);
    }

    private static <T> T nonNull(T provided) {
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
    }

    @Override
    public void inject(AnchorActivity activity) {
        // Delegates to the members injector, which rejects a null activity.
        anchorActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ActivityModule activityModule;
        /**
         * The factories capture this builder, so the app component is read at each get rather than
         * copied at build.
         */
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both inputs must be given before build; each setter already rejects null on its own.
         */
        public AnchorComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new DaggerAnchorComponent(this);
        }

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
