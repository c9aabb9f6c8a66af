/*
 * Draws a horizontal progress bar: a light grey background, a blue fill whose width is progress
 * percent of the view's width, and the percent written in white in the centre. setProgress stores
 * the value and invalidates, so onDraw repaints with it.
 */
package com.zennetro.kay.youchat.ui.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A download bar: the done part filled, the percent written over it. */
public class FlikerProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size is 12 times the screen density: 12 px at density 1 and 36 px at density 3.
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.rgb(0x27, 0x41, 0xA5));
        // progress is used as given. For example, 50 on a 200 px wide view fills 0 to 100 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        paint.setColor(Color.WHITE);
        // ascent is negative, so (height - ascent - descent) / 2 centres the glyphs. With height
        // 40, ascent -28 and descent 8 the baseline is 30, and the text spans 2 to 38, centred at
        // 20.
        canvas.drawText(progress + "%", getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
    }
}
