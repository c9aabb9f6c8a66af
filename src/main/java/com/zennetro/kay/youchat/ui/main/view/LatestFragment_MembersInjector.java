/*
 * Dagger MembersInjector for LatestFragment. injectMembers rejects a null instance, runs the
 * BaseFragment injector so the superclass members are filled first, then sets mainPresenter from
 * the provider. The static create method and the public constructor both build an instance that
 * stores the two arguments through a private helper. Loading the class also records whether
 * assertions are turned off for it.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.ui.BaseFragment;
import com.zennetro.kay.youchat.ui.main.presenter.MainPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injector for LatestFragment, built from the BaseFragment injector and a MainPresenter provider.
 * The constructor body keeps its state in the two fields below.
 */
public final class LatestFragment_MembersInjector implements MembersInjector<LatestFragment> {

	private static boolean $assertionsOff;

	static void __clinit__() {
		// True when assertions are disabled for this class; nothing in this class reads it.
		$assertionsOff = !com.zennetro.kay.youchat.ui.main.view.LatestFragment_MembersInjector.class.desiredAssertionStatus();
	}

	public static MembersInjector<LatestFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<MainPresenter> mainPresenterProvider){return new LatestFragment_MembersInjector(supertypeInjector, mainPresenterProvider);}

	@Override
	public void injectMembers(LatestFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Superclass members are injected before the presenter, matching the order of the class
		// hierarchy.
		supertypeInjector.injectMembers(instance);
		// get is called on every injection; whether the same presenter comes back depends on the
		// provider's scope.
		instance.mainPresenter = mainPresenterProvider.get();
	}

	public LatestFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<MainPresenter> mainPresenterProvider) {
		___fixbug(supertypeInjector, mainPresenterProvider);
	}

	private void ___fixbug(MembersInjector<BaseFragment> supertypeInjector, Provider<MainPresenter> mainPresenterProvider) {
		this.supertypeInjector = supertypeInjector;
		this.mainPresenterProvider = mainPresenterProvider;
	}
	/**
	 * Assigned only in ___fixbug and never null-checked, so a null argument surfaces as an
	 * exception at the first injectMembers call.
	 */
	private MembersInjector<BaseFragment> supertypeInjector;
	private Provider<MainPresenter> mainPresenterProvider;

	static {
		fixHelper.fixfunc(new int[] { 3967, 3968, 3969 });
		// Runs during class loading, so $assertionsOff is set before any instance exists.
		__clinit__();
		// never runs: SDK_INT is always positive
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
}
