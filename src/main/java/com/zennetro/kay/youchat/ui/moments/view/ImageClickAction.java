package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.ali.fixHelper;

import rx.functions.Action1;

/**
 * Rx Action1 taking a Long. Both call and handleTime work through the stored
 * ImageClickListener: when the double-tap wait ends with no second tap, the image is previewed.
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
    public void call(Long aLong) {
        handleTime(aLong);
    }

    public void handleTime(Long times) {
        if (listener.clickPending) {
            listener.clickPending = false;
            Drawable drawable = listener.imageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                ((MomentsBaseActivity) listener.adapter.activity).showPreview(((BitmapDrawable) drawable).getBitmap());
            }
        }
    }
}
