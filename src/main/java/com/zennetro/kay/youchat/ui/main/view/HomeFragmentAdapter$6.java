package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;

/**
 * Tap listener on a moment image, created by doubleClick. hits is the two-slot timestamp array
 * shared across taps, and tempIv shows the same image.
 */
class HomeFragmentAdapter$6 implements View.OnClickListener {

    boolean isDoubleClick;
    HomeFragmentAdapter adapter;
    long[] hits;
    int position;
    ImageView tempIv;

    HomeFragmentAdapter$6(HomeFragmentAdapter homeFragmentAdapter, long[] hits, int position, ImageView tempIv) {
        this.adapter = homeFragmentAdapter;
        this.hits = hits;
        this.position = position;
        this.tempIv = tempIv;
    }

    @Override
    public native void onClick(View v);

    static {
        fixHelper.fixfunc(new int[]{6704, 6705});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
