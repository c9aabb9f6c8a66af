package com.zennetro.kay.youchat.ui.music;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

/**
 * Click handler for the play view. DebouncingOnClickListener drops rapid repeat clicks, so the
 * handling goes in doClick, not onClick.
 */
class MusicPlayerFirstClickListener extends DebouncingOnClickListener {
    MusicPlayerActivityUnbinder unbinder;
    MusicPlayerActivity activity;

    static {
        fixHelper.fixfunc(new int[]{11088, 11089});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MusicPlayerFirstClickListener(MusicPlayerActivityUnbinder unbinder, MusicPlayerActivity activity) {
        this.unbinder=unbinder;
        this.activity=activity;
    }

    @Override
    public void doClick(View v) {
        activity.onPlayClick();
    }
}
