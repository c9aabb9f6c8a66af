/*
 * Wraps a CustomDialog built on the alert layout with its negative button hidden, and fills it in
 * through chained setters. builder() must be called first, because it creates the dialog and every
 * other method dereferences that dialog. Calling builder() again replaces the dialog and loses
 * anything set before.
 */
package com.zennetro.kay.youchat.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;

/** A message dialog with a title and one button, set up in a chain from builder(). */
public class CommonDialog {
    private final Context context;
    /**
     * Stays null until builder() runs.
     */
    private CustomDialog dialog;

    public CommonDialog(Context context) {
        this.context = context;
    }

    public CommonDialog builder() {
        // Uses the dialog_tran theme. CustomDialog sets the content view in its constructor, so
        // the lookups below and in the setters find their views at once, before show().
        dialog = new CustomDialog(context, R.layout.view_alertdialog, R.style.dialog_tran);
        dialog.findViewById(R.id.btn_neg).setVisibility(View.GONE);
        return this;
    }

    public CommonDialog setTitle(String title) {
        ((TextView) dialog.findViewById(R.id.txt_title)).setText(title);
        return this;
    }

    public CommonDialog setMsg(String msg) {
        ((TextView) dialog.findViewById(R.id.txt_msg)).setText(msg);
        return this;
    }

    public CommonDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /** The button runs the listener, then closes the dialog. */
    public CommonDialog setPositiveButton(String text, final View.OnClickListener listener) {
        TextView button = (TextView) dialog.findViewById(R.id.btn_pos);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
