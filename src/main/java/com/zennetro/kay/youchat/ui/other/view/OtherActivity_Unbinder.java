/*
 * Binds seven clickable views of OtherActivity's layout to its handler methods and later releases
 * them. The constructor looks up each view by id through the ButterKnife Finder, keeps a reference
 * to it and installs a DebouncingOnClickListener that calls the matching method on target. unbind
 * reverses this by clearing every listener and reference, and may run only once per instance.
 */
package com.zennetro.kay.youchat.ui.other.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;

public class OtherActivity_Unbinder<T extends OtherActivity> implements Unbinder {
    /**
     * One field per bound view, kept only so unbind can remove its listener.
     */
    private View clickView1;
    private View clickView2;
    private View clickView3;
    private View clickView4;
    private View clickView5;
    private View clickView6;
    private View clickView7;
    /**
     * The bound activity; unbind sets it to null, which also marks the bindings as cleared.
     */
    protected T target;

    static {
        // Loads the native implementations of this class's methods.
        fixHelper.fixfunc(new int[]{2788, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public OtherActivity_Unbinder(final T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredView fails when the id is missing from source, and the description string
        // names the handler in that error; the debouncing listener suppresses rapid repeated
        // clicks.
        View view = finder.findRequiredView(source, R.id.bt_dynamic, "method 'clickdynamic'");
        this.clickView1 = view;
        // target is final so each anonymous listener can call it; every listener keeps the
        // activity reachable until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickdynamic();
            }
        });
        view = finder.findRequiredView(source, R.id.bt_apply, "method 'clickapply'");
        this.clickView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickapply();
            }
        });
        // Same pattern for the top-bar more button, which calls target.more.
        view = finder.findRequiredView(source, R.id.iv_top_more, "method 'more'");
        this.clickView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.more();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_commend, "method 'clickTag'");
        this.clickView4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTag();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_gift, "method 'clickGift'");
        this.clickView5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGift();
            }
        });
        view = finder.findRequiredView(source, R.id.bt_message, "method 'clickMessage'");
        this.clickView6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMessage();
            }
        });
        // Last binding: a click on the video area runs rl_video_click.
        view = finder.findRequiredView(source, R.id.rl_other_video, "method 'rl_video_click'");
        this.clickView7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rl_video_click();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call throws IllegalStateException here, because the first one cleared
        // target.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Each listener is removed before its field is nulled, so no view keeps a listener that
        // points at the activity.
        this.clickView1.setOnClickListener(null);
        this.clickView1 = null;
        this.clickView2.setOnClickListener(null);
        this.clickView2 = null;
        this.clickView3.setOnClickListener(null);
        this.clickView3 = null;
        this.clickView4.setOnClickListener(null);
        this.clickView4 = null;
        this.clickView5.setOnClickListener(null);
        this.clickView5 = null;
        this.clickView6.setOnClickListener(null);
        this.clickView6 = null;
        this.clickView7.setOnClickListener(null);
        this.clickView7 = null;
        // Cleared last, since it is the flag checked at the top of this method.
        this.target = null;
    }
}
