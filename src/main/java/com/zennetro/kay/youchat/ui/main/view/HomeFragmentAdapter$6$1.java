package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;

import android.graphics.drawable.BitmapDrawable;

import com.ali.fixHelper;

import rx.functions.Action1;

/**
 * Receives a Long from an Rx stream. It keeps its enclosing image listener so it can reach hits,
 * position and tempIv.
 */
class HomeFragmentAdapter$6$1 implements Action1<Long> {
    HomeFragmentAdapter$6 owner;

    HomeFragmentAdapter$6$1(HomeFragmentAdapter$6 homeFragmentAdapter$6) {
        this.owner = homeFragmentAdapter$6;
    }

    @Override
    public void call(Long aLong) {
        if (!owner.isDoubleClick && owner.tempIv.getDrawable() instanceof BitmapDrawable) {
            owner.adapter.mFragment.showPreviewPagerDialog(((BitmapDrawable) owner.tempIv.getDrawable()).getBitmap());
        }
    }

    static {
        fixHelper.fixfunc(new int[]{10731, 10732, 10733});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
