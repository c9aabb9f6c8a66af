package com.zennetro.kay.youchat.ui.editmoments.view;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.albums.view.AlbumsActivity;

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

    @Override
    public void onClick(View view) {
        BaseActivity activity = SelectedPhotoAdapter.access$2300(adapter);
        Intent intent = new Intent(activity, AlbumsActivity.class);
        intent.putExtra("intent_max_num", SelectedPhotoAdapter.access$2700(adapter) - SelectedPhotoAdapter.access$2800(adapter).size());
        intent.putExtra("selected_type", 1);
        activity.startActivityForResult(intent, 0);
    }
}
