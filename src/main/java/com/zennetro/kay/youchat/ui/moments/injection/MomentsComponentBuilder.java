/*
 * Builds the dependency graph for the two moments activities. Builder collects an ActivityModule
 * and an AppComponent, and build refuses to go on unless both are set. initialize then wraps three
 * AppComponent accessors as Factories that reject null and feeds them to
 * MomentsDetailPresenterFactory. It also creates one members injector per activity type, and both
 * use that same presenter provider. The inject methods only delegate to those injectors, so they
 * work only after the constructor has run initialize.
 */
package com.zennetro.kay.youchat.ui.moments.injection;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.data.api.ApiService;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.injector.module.ActivityModule;
import com.zennetro.kay.youchat.ui.moments.presenter.MomentsDetailPresenter;
import com.zennetro.kay.youchat.ui.moments.presenter.MomentsDetailPresenterFactory;
import com.zennetro.kay.youchat.ui.moments.view.MomentsDetailActivity;
import com.zennetro.kay.youchat.ui.moments.view.MomentsDetailActivityMembersInjector;
import com.zennetro.kay.youchat.ui.moments.view.ZhanLeMemontsActivity;
import com.zennetro.kay.youchat.ui.moments.view.ZhanLeMemontsActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MomentsComponentBuilder implements MomentsComponent {

    /**
     * Each of these three providers calls the AppComponent on every get() and caches nothing.
     */
    private Provider<ApiService> apiServiceProvider;
    private Provider<RealmManager> realmManagerProvider;
    private Provider<Context> contextProvider;


    /**
     * This is a MomentsDetailPresenterFactory, whose get() builds a new presenter each time. Every
     * injected activity therefore receives its own presenter instance, even if both activity types
     * are injected from one component.
     */
    private Provider<MomentsDetailPresenter> presenterProvider;
    private MembersInjector<ZhanLeMemontsActivity> zhanLeMemontsActivityInjector;
    private MembersInjector<MomentsDetailActivity> momentsDetailActivityInjector;

    /**
     * The constructor is private, so Builder.build is the only way in, and it runs only after the
     * null checks on both builder fields have passed.
     */
    private MomentsComponentBuilder(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The field initializer copies builder.appComponent when the factory object is created, so
        // each factory keeps the AppComponent that was set at build time.
        this.apiServiceProvider = new Factory<ApiService>() {
            private AppComponent appComponent = builder.appComponent;

            static {
                fixHelper.fixfunc(new int[]{7699, 7700, 7701});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public ApiService get() {
                ApiService provided = appComponent.apiService();
                // A null from the component is turned into a NullPointerException at lookup,
                // instead of handing a null ApiService to the presenter.
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.realmManagerProvider = new Factory<RealmManager>() {
            private AppComponent appComponent = builder.appComponent;

            static {
                fixHelper.fixfunc(new int[]{7771, 7772, 7773});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public RealmManager get() {
                // The RealmManager is supplied by the component's dataRepository() accessor.
                RealmManager provided = appComponent.dataRepository();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.contextProvider = new Factory<Context>() {
            private AppComponent appComponent = builder.appComponent;

            static {
                fixHelper.fixfunc(new int[]{7811, 7812, 7813});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public Context get() {
                Context provided = appComponent.context();
                // The null check follows the same rule as for the other two providers.
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        // This line must come after the three provider fields are assigned, because create
        // receives their current values. If it ran earlier it would get nulls, which the factory's
        // asserts catch only when assertions are enabled.
        this.presenterProvider = MomentsDetailPresenterFactory.create(apiServiceProvider,realmManagerProvider,contextProvider);
        // MembersInjectors.noOp() is passed for the superclass part, so the activity gets no
        // inherited injection and only its presenter field is set.
        this.zhanLeMemontsActivityInjector = ZhanLeMemontsActivityMembersInjector.create(MembersInjectors.noOp(), presenterProvider);
        this.momentsDetailActivityInjector = MomentsDetailActivityMembersInjector.create(MembersInjectors.noOp(), presenterProvider);
    }

    @Override
    public void inject(ZhanLeMemontsActivity activity) {
        // Each call goes through the injector to presenterProvider, so injecting the same activity
        // twice replaces its presenter with a new one.
        this.zhanLeMemontsActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(MomentsDetailActivity activity) {
        this.momentsDetailActivityInjector.injectMembers(activity);
    }

    /**
     * Setters reject null right away with a NullPointerException, while build rejects values that
     * were never set with an IllegalStateException.
     */
    public static final class Builder {
        private ActivityModule activityModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Every call creates a separate component with freshly built providers, so build can be
         * reused with the same settings.
         */
        public MomentsComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new MomentsComponentBuilder(this);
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
