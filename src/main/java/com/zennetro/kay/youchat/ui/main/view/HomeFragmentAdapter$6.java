package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import android.os.SystemClock;

import com.ali.fixHelper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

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
    public void onClick(View v) {
        System.arraycopy(hits, 1, hits, 0, 1);
        hits[1] = SystemClock.uptimeMillis();
        isDoubleClick = hits[0] > 0 && hits[1] - hits[0] < 300;
        if (isDoubleClick) {
            adapter.mFragment.onClickZan(adapter.mData.getGroup().get(position).getCid(), position);
        } else {
            Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new HomeFragmentAdapter$6$1(this));
        }
    }

    static {
        fixHelper.fixfunc(new int[]{6704, 6705});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
