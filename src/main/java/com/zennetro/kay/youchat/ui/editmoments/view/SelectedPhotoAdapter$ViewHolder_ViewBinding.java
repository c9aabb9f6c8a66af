/*
 * Binds one ImageView of a selected-photo row to the holder's sdv_selected_photo field and clears
 * it on unbind.
 */
package com.zennetro.kay.youchat.ui.editmoments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;

/**
 * Unbinder for SelectedPhotoAdapter.ViewHolder. The holder is kept only until unbind clears it.
 */
public class SelectedPhotoAdapter$ViewHolder_ViewBinding<T extends SelectedPhotoAdapter.ViewHolder> implements Unbinder {
    protected T target;

    static {
        fixHelper.fixfunc(new int[]{4707, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public SelectedPhotoAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // The view is required and must be an ImageView. A missing id or another view type fails
        // here, when the holder is bound.
        target.sdv_selected_photo = finder.findRequiredViewAsType(source, R.id.sdv_selected_photo, "field 'sdv_selected_photo'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The field is cleared through target, so this must happen before target is dropped.
        target.sdv_selected_photo = null;
        this.target = null;
    }
}
