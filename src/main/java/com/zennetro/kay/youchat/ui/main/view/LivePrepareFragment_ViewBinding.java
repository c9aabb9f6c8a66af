/*
 * ButterKnife binding for LivePrepareFragment. On construction it finds the required rl_agree view
 * and casts it to RelativeLayout for target.rl_agree. It also keeps the raw view in agreeView and
 * attaches an AgreeClickListener that calls target.agree. unbind clears the field, removes the
 * listener and drops both references, so a second call throws IllegalStateException.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.RelativeLayout;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;

/**
 * Holds the bound fragment and the rl_agree view.
 */
public class LivePrepareFragment_ViewBinding<T extends LivePrepareFragment> implements Unbinder {

	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.rl_agree = null;
		// The listener holds the fragment, so clearing it stops the view from keeping the fragment
		// reachable after unbind.
		agreeView.setOnClickListener(null);
		agreeView = null;
		this.target = null;
	}

	public LivePrepareFragment_ViewBinding(T target, Finder finder, final Object source) {
		___fixbug(target, finder, source);
	}

	private void ___fixbug(T target, Finder finder, final Object source) {
		this.target = target;
		// Throws if rl_agree is absent; the description string names the field and method in that
		// error.
		View view = finder.findRequiredView(source, R.id.rl_agree, "field 'rl_agree' and method 'agree'");
		target.rl_agree = finder.castView(view, R.id.rl_agree, "field 'rl_agree'", RelativeLayout.class);
		agreeView = view;
		view.setOnClickListener(new AgreeClickListener(this, target));
	}
	protected T target;
	private View agreeView;
	static {
		fixHelper.fixfunc(new int[] { 3020, 3021 });
		// never runs: SDK_INT is always positive
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Being a DebouncingOnClickListener, it ignores rapid repeated taps, so one burst of taps runs
	 * agree once.
	 */
	static class AgreeClickListener extends DebouncingOnClickListener {

		@Override
		public void doClick(View view) {
			// Calls agree on the fragment captured at bind time, not on the binding's current
			// target.
			target.agree();
		}

		AgreeClickListener(LivePrepareFragment_ViewBinding binding, LivePrepareFragment target) {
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
}
