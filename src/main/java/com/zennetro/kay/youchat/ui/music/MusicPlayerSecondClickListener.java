package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

/**
 * Click handler for the next view. DebouncingOnClickListener drops rapid repeat clicks, so the
 * handling goes in doClick, not onClick.
 */
class MusicPlayerSecondClickListener  extends DebouncingOnClickListener {
    MusicPlayerActivityUnbinder unbinder;
    MusicPlayerActivity activity;

    static {
        fixHelper.fixfunc(new int[]{11150, 11151});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MusicPlayerSecondClickListener(MusicPlayerActivityUnbinder unbinder, MusicPlayerActivity activity) {
        this.unbinder=unbinder;
        this.activity=activity;
    }
    @Override
    public void doClick(View v) {
        activity.onNextClick();
    }
}
