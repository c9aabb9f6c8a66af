package com.zennetro.kay.youchat.ui.editmoments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

/**
 * Debounced click handler for EditMomentsActivity. Further clicks are ignored until the posted
 * re-enable has run.
 */
class EditMomentsActivityViewBinding$1 extends DebouncingOnClickListener {
    EditMomentsActivity target;
    EditMomentsActivity_ViewBinding binding;

    static {
        fixHelper.fixfunc(new int[]{8380, 8381});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    EditMomentsActivityViewBinding$1(EditMomentsActivity_ViewBinding binding, EditMomentsActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.back();
    }
}
