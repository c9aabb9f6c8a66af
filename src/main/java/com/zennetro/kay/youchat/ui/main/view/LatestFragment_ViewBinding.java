/*
 * ButterKnife binding for LatestFragment. Its constructor finds the required latest_xgridview view
 * through the finder, checks that it is a PullToRefreshGridView, and stores it in
 * target.xGridView. unbind clears that field and the held target. Because target is then null, a
 * second unbind throws IllegalStateException.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.widget.XGridView.PullToRefreshGridView;

/**
 * Keeps the bound fragment in target.
 */
public class LatestFragment_ViewBinding<T extends LatestFragment> implements Unbinder {

	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.xGridView = null;
		this.target = null;
	}

	public LatestFragment_ViewBinding(T target, Finder finder, Object source) {
		___fixbug(target, finder, source);
	}

	private void ___fixbug(T target, Finder finder, Object source) {
		this.target = target;
		// ButterKnife throws if the view is missing or is of another type, so construction fails
		// instead of leaving xGridView null.
		target.xGridView = finder.findRequiredViewAsType(source, R.id.latest_xgridview, "field 'xGridView'", PullToRefreshGridView.class);
	}


	protected T target;

	static {
		fixHelper.fixfunc(new int[] { 4790, 4791 });
		// never runs: SDK_INT is always positive
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
}
