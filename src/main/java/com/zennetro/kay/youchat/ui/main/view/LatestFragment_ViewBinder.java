package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

/**
 * Binder for LatestFragment with an Object overload and a typed overload; both
 * return an Unbinder.
 */
public final class LatestFragment_ViewBinder implements ViewBinder {

	@Override
	public Unbinder bind(Finder finder, Object target, Object source) {
		return bind(finder, (LatestFragment) target, source);
	}

	public Unbinder bind(Finder finder, LatestFragment target, Object source) {
		return new LatestFragment_ViewBinding<>(target, finder, source);
	}
	static {
		fixHelper.fixfunc(new int[] { 9956, 9957, 9958 });
		// never runs: SDK_INT is always positive
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
}
