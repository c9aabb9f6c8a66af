/*
 * Builds the profile screen's graph. The Builder checks that both dependencies are set. The
 * constructor wraps the AppComponent's api service, database and context as providers, feeds them
 * to the two presenter factories, wraps each factory in a ScopedProvider, and makes one members
 * injector per target. inject only hands the instance to the matching injector. Each component
 * instance holds its own presenters, so a new component means new presenters.
 */
package com.zennetro.kay.youchat.ui.other.component;

import android.content.Context;

import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.injector.module.ActivityModule;
import com.zennetro.kay.youchat.ui.other.presenter.OtherInfoPresenter;
import com.zennetro.kay.youchat.ui.other.presenter.OtherInfoPresenter_Factory;
import com.zennetro.kay.youchat.ui.other.presenter.OtherPresenter;
import com.zennetro.kay.youchat.ui.other.presenter.OtherPresenter_Factory;
import com.zennetro.kay.youchat.ui.other.view.OtherActivity;
import com.zennetro.kay.youchat.ui.other.view.OtherActivity_MembersInjector;
import com.zennetro.kay.youchat.ui.other.view.OtherBtmFragment;
import com.zennetro.kay.youchat.ui.other.view.OtherBtmFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/** OtherComponent as Dagger would generate it: both presenters are made once per screen. */
public final class OtherComponentBuilder implements OtherComponent {
    private final MembersInjector<OtherActivity> otherActivityMembersInjector;
    private final MembersInjector<OtherBtmFragment> otherBtmFragmentMembersInjector;

    private OtherComponentBuilder(Builder builder) {
        // These providers ask the app component again on every get. Whether the same object comes
        // back is up to AppComponent.
        Provider<ApiService> apiServiceProvider = new Factory<ApiService>() {
            @Override
            public ApiService get() {
                return builder.appComponent.apiService();
            }
        };
        Provider<RealmManager> realmManagerProvider = new Factory<RealmManager>() {
            @Override
            public RealmManager get() {
                // The RealmManager is the app component's dataRepository.
                return builder.appComponent.dataRepository();
            }
        };
        Provider<Context> contextProvider = new Factory<Context>() {
            @Override
            public Context get() {
                return builder.appComponent.context();
            }
        };
        // ScopedProvider runs the factory on the first get and returns that same presenter on
        // every later get for this component.
        Provider<OtherInfoPresenter> infoPresenterProvider = ScopedProvider.create(
                OtherInfoPresenter_Factory.create(realmManagerProvider, apiServiceProvider));
        Provider<OtherPresenter> presenterProvider = ScopedProvider.create(
                OtherPresenter_Factory.create(realmManagerProvider, apiServiceProvider, contextProvider));
        // noOp means nothing is injected into the supertype; only the presenter field is set.
        otherActivityMembersInjector = OtherActivity_MembersInjector.create(MembersInjectors.noOp(), infoPresenterProvider);
        otherBtmFragmentMembersInjector = OtherBtmFragment_MembersInjector.create(MembersInjectors.noOp(), presenterProvider);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(OtherActivity activity) {
        otherActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(OtherBtmFragment fragment) {
        otherBtmFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both dependencies must be set first, otherwise build throws IllegalStateException naming
         * the missing one.
         */
        public OtherComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new OtherComponentBuilder(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            // A null argument is refused at once with NullPointerException, so build's checks only
            // catch a setter that was never called.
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
