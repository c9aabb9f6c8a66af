package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import android.content.Intent;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.ui.gamecenter.view.GameCenterActivity;

/**
 * Click handler for ad entries, fixed to the adapter and row position given at construction.
 */
class LatestFragmentAdapter$1 implements View.OnClickListener {

	LatestFragmentAdapter adapter;

	int position;

	LatestFragmentAdapter$1(LatestFragmentAdapter adapter, int position) {
		__fixbug(adapter, position);
	}

	private void __fixbug(LatestFragmentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.mActivity.startActivity(new Intent(adapter.mActivity, GameCenterActivity.class));
	}

	static {
		fixHelper.fixfunc(new int[] { 10535, 10536 });
		// never runs: SDK_INT is always positive
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
}
