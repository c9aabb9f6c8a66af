/*
 * Base for clickable text spans: subclasses supply onClick, the underline is always turned off,
 * and a colour given to the constructor replaces the text colour.
 */
package com.zennetro.kay.youchat.widget.moments;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/** A clickable span without underline, drawn in the given colour when one is given. */
public abstract class TextClickableSpan extends ClickableSpan {
    /**
     * Null when built without a colour, so updateDrawState keeps whatever colour the paint already
     * has.
     */
    private final Integer color;

    public TextClickableSpan() {
        color = null;
    }

    public TextClickableSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (color != null)
            ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
