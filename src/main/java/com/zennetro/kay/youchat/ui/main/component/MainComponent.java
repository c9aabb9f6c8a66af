/*
 * Activity-scoped Dagger component, built on AppComponent and ActivityModule, with one inject
 * method per hall screen that fills that screen's @Inject fields.
 */
package com.zennetro.kay.youchat.ui.main.component;

import com.zennetro.kay.youchat.injector.ActivityScope;
import com.zennetro.kay.youchat.injector.component.AppComponent;
import com.zennetro.kay.youchat.injector.module.ActivityModule;
import com.zennetro.kay.youchat.ui.main.view.FollowFragment;
import com.zennetro.kay.youchat.ui.main.view.HideFragment;
import com.zennetro.kay.youchat.ui.main.view.HotFragment;
import com.zennetro.kay.youchat.ui.main.view.LatestFragment;
import com.zennetro.kay.youchat.ui.main.view.LivePrepareFragment;
import com.zennetro.kay.youchat.ui.main.view.MainActivity;
import com.zennetro.kay.youchat.ui.main.view.MeFragment;
import com.zennetro.kay.youchat.ui.main.view.NoticeActivity;
import com.zennetro.kay.youchat.ui.main.view.ReviewedFragment;
import com.zennetro.kay.youchat.ui.main.view.SpecialFragment;

import dagger.Component;

/** Injects the hall's screens; MainComponentImpl implements it. */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface MainComponent {
    void injectFollowFragment(FollowFragment f);
    /**
     * Dagger picks the members to inject from the declared parameter type, so a subclass such as
     * HideFragment needs a method typed to it. HideFragment.initInjector calls this one.
     */
    void injectHideFragment(HideFragment f);
    void injectHotFragment(HotFragment f);
    void injectLatestFragment(LatestFragment f);
    void injectLivePrepareFragment(LivePrepareFragment f);
    void injectMainActivity(MainActivity a);
    void injectMeFragment(MeFragment f);
    void injectNoticeActivity(NoticeActivity a);
    void injectReviewedFragment(ReviewedFragment f);
    void injectSpecialFragment(SpecialFragment f);

}
