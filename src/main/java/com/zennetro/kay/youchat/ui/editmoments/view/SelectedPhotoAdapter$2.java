package com.zennetro.kay.youchat.ui.editmoments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler for a photo cell. position is the adapter index fixed when the cell was bound.
 */
class SelectedPhotoAdapter$2 implements View.OnClickListener {
    int position;
    SelectedPhotoAdapter adapter;

    static {
        fixHelper.fixfunc(new int[]{1870, 1871});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SelectedPhotoAdapter$2(SelectedPhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((EditMomentsActivity) SelectedPhotoAdapter.access$2300(adapter)).showPreview(SelectedPhotoAdapter.access$2800(adapter), position);
    }
}
