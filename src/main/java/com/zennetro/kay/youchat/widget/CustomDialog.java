/*
 * A Dialog that sets its content view in the constructor, so findViewById works before show(), and
 * that can adjust its window's animations and size. It also carries an autoDismiss flag, true by
 * default, which this class only stores for callers to read.
 */
package com.zennetro.kay.youchat.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

/** A dialog showing the given layout in the given theme; its views can be looked up at once. */
public class CustomDialog extends Dialog {
    private boolean autoDismiss = true;

    public CustomDialog(Context context, int layout, int style) {
        super(context, style);
        setContentView(layout);
    }

    /** animStyle 0 keeps the theme's animations; fullScreen fills the screen, else full width at content height. */
    public CustomDialog(Context context, int layout, int style, int animStyle, boolean fullScreen) {
        this(context, layout, style);
        if (animStyle != 0)
            getWindow().setWindowAnimations(animStyle);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Whether a later dismissAlertDialog may close it without being forced. */
    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }
}
