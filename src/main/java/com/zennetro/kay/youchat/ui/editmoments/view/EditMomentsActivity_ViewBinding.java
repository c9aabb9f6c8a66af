package com.zennetro.kay.youchat.ui.editmoments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;

/**
 * Unbinder for EditMomentsActivity. It holds the target only until unbind is called.
 * It binds the cancel and publish clicks.
 */
public class EditMomentsActivity_ViewBinding<T extends EditMomentsActivity> implements Unbinder {
    protected T target;

    private View firstClickView;

    private View secondClickView;

    static {
        fixHelper.fixfunc(new int[]{7381, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public EditMomentsActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        firstClickView = finder.findRequiredView(source, R.id.tv_cancel, "method 'back'");
        firstClickView.setOnClickListener(new EditMomentsActivityViewBinding$1(this, target));
        secondClickView = finder.findRequiredView(source, R.id.tv_publish, "method 'publish'");
        secondClickView.setOnClickListener(new EditMomentsActivityViewBinding$2(this, target));
    }

    @Override
    public void unbind() {
        // Once target is null, calling unbind again changes nothing.
        if (target != null) {
            firstClickView.setOnClickListener(null);
            secondClickView.setOnClickListener(null);
        }
        this.target = null;
    }
}
