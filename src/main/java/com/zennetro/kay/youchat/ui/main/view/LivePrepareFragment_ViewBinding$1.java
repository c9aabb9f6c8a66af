package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

 /**
  * Click listener for rl_agree. It extends the debouncing base, so the work goes in doClick rather
  * than onClick. It keeps the binding and the target fragment.
  */
 class LivePrepareFragment_ViewBinding$1 extends DebouncingOnClickListener {

	@Override
	public void doClick(View view) {
		target.agree();
	}

	 LivePrepareFragment_ViewBinding$1(LivePrepareFragment_ViewBinding binding, LivePrepareFragment target) {
		__fixbug(binding, target);
	}

	private void __fixbug(LivePrepareFragment_ViewBinding binding, LivePrepareFragment target) {
		this.binding = binding;
		this.target = target;
	}

	LivePrepareFragment_ViewBinding binding;

	LivePrepareFragment target;

	static {
		fixHelper.fixfunc(new int[] { 1849, 1850 });
		// never runs: SDK_INT is always positive
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
}
