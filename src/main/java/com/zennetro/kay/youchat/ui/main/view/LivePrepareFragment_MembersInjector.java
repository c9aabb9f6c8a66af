/*
 * Dagger MembersInjector for LivePrepareFragment. It holds a BaseFragment injector and a
 * MainPresenter provider, which both create and the constructor store. injectMembers throws
 * NullPointerException for a null instance, otherwise it fills the inherited members first and
 * then assigns mainPresenter from the provider. The static initializer sets an assertion-status
 * flag when the class loads.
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
 * Injector for LivePrepareFragment, built from the BaseFragment injector and a MainPresenter
 * provider. The constructor body keeps its state in the two fields below.
 */
public final class LivePrepareFragment_MembersInjector implements MembersInjector<LivePrepareFragment> {

	private static boolean $assertionsOff;

	static void __clinit__() {
		// Set to the negation of desiredAssertionStatus, so it is true when assertions are off; no
		// code in this class uses it.
		$assertionsOff = !com.zennetro.kay.youchat.ui.main.view.LivePrepareFragment_MembersInjector.class.desiredAssertionStatus();
	}

	public void injectMembers(LivePrepareFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Runs before the presenter assignment, so the BaseFragment fields are in place first.
		supertypeInjector.injectMembers(instance);
		// The provider is asked again on each call rather than cached here.
		instance.mainPresenter = mainPresenterProvider.get();
	}

	public static MembersInjector<LivePrepareFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<MainPresenter> mainPresenterProvider){return new LivePrepareFragment_MembersInjector(supertypeInjector, mainPresenterProvider);}

	public LivePrepareFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<MainPresenter> mainPresenterProvider) {
		___fixbug(supertypeInjector, mainPresenterProvider);
	}

	private void ___fixbug(MembersInjector<BaseFragment> supertypeInjector, Provider<MainPresenter> mainPresenterProvider) {
		this.supertypeInjector = supertypeInjector;
		this.mainPresenterProvider = mainPresenterProvider;
	}
	/**
	 * Written only by ___fixbug at construction; a null argument is not rejected until
	 * injectMembers dereferences it.
	 */
	private MembersInjector<BaseFragment> supertypeInjector;
	private Provider<MainPresenter> mainPresenterProvider;

	static {
		fixHelper.fixfunc(new int[] { 10026, 10027, 10028 });
		__clinit__();
		// never runs: SDK_INT is always positive
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
}
