package com.zennetro.kay.youchat.ui.editmoments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler for the trailing add cell. It keeps the adapter it was created for.
 */
class SelectedPhotoAdapter$1 implements View.OnClickListener {
    SelectedPhotoAdapter adapter;

    static {
        fixHelper.fixfunc(new int[]{1803, 1804});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SelectedPhotoAdapter$1(SelectedPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * This method is declared native, so it has no Java body.
     */
    @Override
    public native void onClick(View view);
}
