/*
 * Fills the dependencies of an EditMomentsActivity in two steps: first whatever the supplied
 * BaseActivity injector sets, then the presenter field from a provider. create and the constructor
 * only store the two collaborators, and all the work happens in each injectMembers call.
 */
package com.zennetro.kay.youchat.ui.editmoments.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.editmoments.presenter.EditMomentsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for EditMomentsActivity.
 */
public final class EditMomentsActivityMembersInjector implements MembersInjector {
    private static boolean $assertionsOff = false;
    private MembersInjector<BaseActivity> baseActivityMembersInjector;
    private Provider<EditMomentsPresenter> presenterProvider;

    static {
        fixHelper.fixfunc(new int[]{7343, 7344, 7345});
        __clinit__();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    static void __clinit__() {
        $assertionsOff = !EditMomentsActivityMembersInjector.class.desiredAssertionStatus();
    }

    /**
     * Does the same as the constructor and does not check its arguments, so a null injector or
     * provider only fails later, inside injectMembers.
     */
    public static MembersInjector<EditMomentsActivity> create(MembersInjector<BaseActivity> baseActivityMembersInjector,
      Provider<EditMomentsPresenter> presenterProvider) {
        return new EditMomentsActivityMembersInjector(baseActivityMembersInjector, presenterProvider);
    }

    public EditMomentsActivityMembersInjector(MembersInjector<BaseActivity> baseActivityMembersInjector,
      Provider<EditMomentsPresenter> presenterProvider) {
        this.baseActivityMembersInjector = baseActivityMembersInjector;
        this.presenterProvider = presenterProvider;
    }

    /**
     * The base-class injector runs first so inherited fields are set before the subclass field.
     * The presenter is fetched from the provider on every call, so whether activities share one
     * presenter depends on that provider.
     */
    public void injectMembers(EditMomentsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        baseActivityMembersInjector.injectMembers(instance);
        instance.presenter = presenterProvider.get();
    }

    @Override
    public void injectMembers(Object instance) {
        injectMembers((EditMomentsActivity) instance);
    }
}
