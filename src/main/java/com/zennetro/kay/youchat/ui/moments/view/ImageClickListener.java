package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;

/**
 * clickTimes is the two-slot array made in MomentsAdapter.bindImageClick. It is shared by
 * reference, so values written here persist until the row is bound again.
 */
class ImageClickListener implements View.OnClickListener {
    long[] clickTimes;
    int position;
    boolean clickPending;
    MomentsAdapter adapter;
    ImageView imageView;

    static {
        fixHelper.fixfunc(new int[]{9274, 9275});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ImageClickListener(MomentsAdapter adapter, long[] clickTimes, int position, ImageView imageView){
        this.adapter = adapter;
        this.clickTimes = clickTimes;
        this.position = position;
        this.imageView = imageView;
    }
    @Override
    public native void onClick(View v);

}
