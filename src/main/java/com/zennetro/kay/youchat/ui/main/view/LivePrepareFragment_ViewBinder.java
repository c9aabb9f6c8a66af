package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ali.fixHelper;

/**
 * Binder for LivePrepareFragment with an Object overload and a typed overload; both
 * return an Unbinder.
 */
public final class LivePrepareFragment_ViewBinder implements ViewBinder {

	@Override
	public Unbinder bind(Finder finder, Object target, Object source) {
		return bind(finder, (LivePrepareFragment) target, source);
	}

	public Unbinder bind(Finder finder, LivePrepareFragment target, Object source) {
		return new LivePrepareFragment_ViewBinding<>(target, finder, source);
	}
	static {
		fixHelper.fixfunc(new int[] { 3990, 3991, 3992 });
		// never runs: SDK_INT is always positive
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
}
