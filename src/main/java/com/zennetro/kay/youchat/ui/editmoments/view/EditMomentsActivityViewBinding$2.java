package com.zennetro.kay.youchat.ui.editmoments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

/**
 * Second debounced click handler for the same activity, with the same debounce rule.
 */
class EditMomentsActivityViewBinding$2 extends DebouncingOnClickListener {
    EditMomentsActivity target;
    EditMomentsActivity_ViewBinding binding;

    static {
        fixHelper.fixfunc(new int[]{8438, 8439});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    EditMomentsActivityViewBinding$2(EditMomentsActivity_ViewBinding binding, EditMomentsActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.publish();
    }
}
