/*
 * Looks up AnchorActivity's views in the source, stores them in its fields, and routes clicks on
 * the exit view to leave; unbind reverses all of it.
 */
package com.zennetro.kay.youchat.ui.anchor.view;

import android.opengl.GLSurfaceView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zennetro.kay.youchat.R;

public class AnchorActivity_ViewBinding<T extends AnchorActivity> implements Unbinder {
    protected T target;

    private View viewLiveExit;

    public AnchorActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error message.
        target.mLiveSurfaceView = finder.findRequiredViewAsType(source, R.id.cl_preview, "field 'mLiveSurfaceView'", GLSurfaceView.class);
        target.rl_root = finder.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.iv_start_back = finder.findRequiredViewAsType(source, R.id.iv_start_back, "field 'iv_start_back'", ImageView.class);
        view = finder.findRequiredView(source, R.id.tv_live_exit, "method 'leave'");
        // Kept so that unbind can detach the click listener.
        viewLiveExit = view;
        // Debouncing drops clicks that come too soon after the last one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leave();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLiveSurfaceView = null;
        target.rl_root = null;
        target.viewPager = null;
        target.iv_start_back = null;

        viewLiveExit.setOnClickListener(null);
        viewLiveExit = null;

        this.target = null;
    }
}
