/*
 * Connects HomeFragment to its tab row, pager and publish button, and disconnects them on unbind.
 * The publish view is kept in its own field so unbind can remove the click listener this class
 * installed, then clear the fragment fields and the target; a second unbind throws.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {

    protected T target;

    private View publishView;

    public HomeFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.ll_tabs = finder.findRequiredViewAsType(source, R.id.ll_tabs, "field 'll_tabs'", LinearLayout.class);
        target.vp_home = finder.findRequiredViewAsType(source, R.id.vp_home, "field 'vp_home'", ViewPager.class);
        // One required lookup serves both the field and the click method, so the message names
        // both and a missing iv_publish fails here.
        View view = finder.findRequiredView(source, R.id.iv_publish, "field 'iv_publish' and method 'publish'");
        target.iv_publish = finder.castView(view, R.id.iv_publish, "field 'iv_publish'", ImageView.class);
        publishView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling
        // doClick, which calls publish on the fragment captured as final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.publish();
            }
        });
    }

    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ll_tabs = null;
        target.vp_home = null;
        target.iv_publish = null;
        // The listener holds the fragment, so removing it here stops the button from calling
        // publish on a fragment that has been unbound.
        publishView.setOnClickListener(null);
        publishView = null;
        this.target = null;
    }

    static {
        fixHelper.fixfunc(new int[]{1843, 1844});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
