/*
 * Tells single taps from double taps on a moment's image. A tap within 300 ms of the previous one
 * likes the moment. A lone tap sets clickPending and starts a 300 ms Rx timer on the main thread.
 * When the timer ends, ImageClickAction previews the image bitmap only if no second tap cleared
 * the flag.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.ali.fixHelper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

class ImageClickListener implements View.OnClickListener {
    long[] clickTimes;
    int position;
    static final long DOUBLE_TAP_MS = 300;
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
    public void onClick(View v) {
        // Slot 0 gets the previous tap time and slot 1 the new one. For example, taps at 1000 and
        // 1200 ms differ by 200, which is under 300, so the second tap counts as a double tap.
        System.arraycopy(clickTimes, 1, clickTimes, 0, 1);
        clickTimes[1] = SystemClock.uptimeMillis();
        if (clickTimes[1] - clickTimes[0] < DOUBLE_TAP_MS) {
            clickPending = false;
            ((ZhanLeMemontsActivity) adapter.activity).supportMoment(adapter.moments.get(position).getCid(), position);
        } else {
            clickPending = true;
            Observable.timer(DOUBLE_TAP_MS, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ImageClickAction(this));
        }
    }

}
