package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ali.fixHelper;

/**
 * Keeps the bound fragment in target. The constructor and unbind bodies are native.
 */
public class LatestFragment_ViewBinding<T extends LatestFragment> implements Unbinder {

	public native  void unbind();

	public LatestFragment_ViewBinding(T target, Finder finder, Object source) {
		___fixbug(target, finder, source);
	}
	private native void ___fixbug(T target, Finder finder, Object source);


	protected T target;

	static {
		fixHelper.fixfunc(new int[] { 4790, 4791 });
		// never runs: SDK_INT is always positive
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
}
