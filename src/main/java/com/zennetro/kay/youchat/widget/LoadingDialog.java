/*
 * A plain Dialog that applies the theme and then sets the layout; its arguments put the style
 * before the layout, unlike CustomDialog.
 */
package com.zennetro.kay.youchat.widget;

import android.app.Dialog;
import android.content.Context;

/** A dialog shown while a screen loads, with the given theme and layout. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int style, int layout) {
        super(context, style);
        setContentView(layout);
    }
}
