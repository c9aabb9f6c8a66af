/*
 * A TextView whose show() replaces its text with the enter_effect_text string, formatted with the
 * level and then the nick name; it does no animation of its own.
 */
package com.zennetro.kay.youchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;

/** Tells the room that a viewer came in: "Lv level nick came in". */
public class EnterEffectView extends TextView {
    public EnterEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(int level, String nickName) {
        setText(getContext().getString(R.string.enter_effect_text, level, nickName));
    }
}
