package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import rx.functions.Action1;

/**
 * Rx Action1 taking a Long. Both call and handleTime are native and work through the stored
 * ImageClickListener.
 */
class ImageClickAction implements Action1<Long>{
    ImageClickListener listener;

    static {
        fixHelper.fixfunc(new int[]{3351, 3352, 3353});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ImageClickAction(ImageClickListener listener){
        this.listener = listener;
    }
    @Override
    public native void call(Long aLong);

    public native void handleTime(Long times);
}
