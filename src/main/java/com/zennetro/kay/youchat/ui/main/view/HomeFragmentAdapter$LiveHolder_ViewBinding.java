/*
 * Wires the six views of a live-stream row into a LiveHolder and later clears them again. The
 * constructor finds each view by resource id through the finder and assigns it to the matching
 * holder field; unbind nulls those same fields and drops the target.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;

public class HomeFragmentAdapter$LiveHolder_ViewBinding<T extends HomeFragmentAdapter.LiveHolder> implements Unbinder {

    protected T target;

    /**
     * Every lookup is required, so a row layout missing any of these ids fails here, when the
     * holder is built, rather than later during binding; the quoted text names the field in that
     * failure.
     */
    public HomeFragmentAdapter$LiveHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.iv_icon = finder.findRequiredViewAsType(source, R.id.anchor_icon, "field 'iv_icon'", ImageView.class);
        target.tv_name = finder.findRequiredViewAsType(source, R.id.liveroom_name, "field 'tv_name'", TextView.class);
        target.tv_position = finder.findRequiredViewAsType(source, R.id.anchor_position, "field 'tv_position'", TextView.class);
        target.watcher_count = finder.findRequiredViewAsType(source, R.id.watcher_count, "field 'watcher_count'", TextView.class);
        target.iv_shortcut = finder.findRequiredViewAsType(source, R.id.live_shortcut, "field 'iv_shortcut'", ImageView.class);
        target.iv_lock = finder.findRequiredViewAsType(source, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
    }

    public void unbind() {
        T target = this.target;
        // Because target is nulled at the end, a second unbind throws here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.iv_icon = null;
        target.tv_name = null;
        target.tv_position = null;
        target.watcher_count = null;
        target.iv_shortcut = null;
        target.iv_lock = null;
        this.target = null;
    }

    static {
        fixHelper.fixfunc(new int[]{6394, 6395});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
