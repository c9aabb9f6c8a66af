/*
 * A CustomDialog built with the given animation and size choices; its window gravity is set to the
 * bottom after the parent has sized the window.
 */
package com.zennetro.kay.youchat.widget;

import android.content.Context;
import android.view.Gravity;

/** The gift panel: a CustomDialog held at the bottom of the screen. */
public class GiftPopupWindow extends CustomDialog {

    public GiftPopupWindow(Context context, int layout, int style, int animStyle, boolean fullScreen) {
        super(context, layout, style, animStyle, fullScreen);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
