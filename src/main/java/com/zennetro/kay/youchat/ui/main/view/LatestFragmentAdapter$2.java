package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler for room entries, fixed to the adapter and row position given at construction.
 */
class LatestFragmentAdapter$2 implements View.OnClickListener {

	LatestFragmentAdapter adapter;

	int position;

	LatestFragmentAdapter$2(LatestFragmentAdapter adapter, int position) {
		__fixbug(adapter, position);
	}

	private void __fixbug(LatestFragmentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		((MainActivity) adapter.mActivity).mainWatchLive(adapter.list.get(position));
	}

	static {
		fixHelper.fixfunc(new int[] { 10800, 10801 });
		// never runs: SDK_INT is always positive
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
}
