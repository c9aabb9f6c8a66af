package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ali.fixHelper;

/**
 * Holds the bound fragment and the rl_agree view. The constructor and unbind bodies are native.
 */
public class LivePrepareFragment_ViewBinding<T extends LivePrepareFragment> implements Unbinder {

	public native  void unbind();

	public LivePrepareFragment_ViewBinding(T target, Finder finder, final Object source) {
		___fixbug(target, finder, source);
	}

	private native void ___fixbug(T target, Finder finder, final Object source);
	protected T target;
	private View agreeView;
	static {
		fixHelper.fixfunc(new int[] { 3020, 3021 });
		// never runs: SDK_INT is always positive
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
}
