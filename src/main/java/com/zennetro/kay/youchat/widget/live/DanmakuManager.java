/*
 * Draws each danmaku as a small Drawable added to the view's overlay and moved by its own 6-second
 * ValueAnimator, from the right edge until it is fully past the left edge. Running animators are
 * kept in a list so pause(), resume() and release() can act on all of them, and each one removes
 * itself and its drawable when it ends. add() does nothing before init() supplies a view or after
 * release().
 */
package com.zennetro.kay.youchat.widget.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Shows danmakus on the danmaku view: each "nick: text" crosses it once from right to left, in one of three rows. */
public class DanmakuManager {
    private final List<ValueAnimator> running = new ArrayList<>();
    private View view;
    /**
     * Counts every danmaku added; taken modulo 3, it picks the row, so rows rotate 0, 1, 2, 0.
     */
    private int row;

    /** The view the danmakus are shown on. */
    public void init(View danmakuView) {
        view = danmakuView;
    }

    public void add(DanmakuItem item) {
        if (view == null)
            return;
        final Text text = new Text(item.nickName + ": " + item.content, 16 * view.getResources().getDisplayMetrics().scaledDensity);
        // Rows are one font spacing apart. For example, the second danmaku sits one spacing down
        // and the fourth returns to top 0.
        final int top = (int) (row++ % 3 * text.paint.getFontSpacing()), width = (int) text.paint.measureText(text.text);
        view.getOverlay().add(text);
        // The left edge runs from the view's width to minus the text width, so the text enters at
        // the right and leaves completely at the left. The width is read when the danmaku is
        // added.
        final ValueAnimator animator = ValueAnimator.ofInt(view.getWidth(), -width).setDuration(6000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                int left = (int) a.getAnimatedValue();
                // Bounds are one line high; Text.draw puts the baseline at the bottom minus the
                // descent.
                text.setBounds(left, top, left + width, top + (int) text.paint.getFontSpacing());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(animator);
                view.getOverlay().remove(text);
            }
        });
        running.add(animator);
        animator.start();
    }

    public void pause() {
        for (ValueAnimator animator : running)
            animator.pause();
    }

    public void resume() {
        for (ValueAnimator animator : running)
            animator.resume();
    }

    public void release() {
        // Iterates over a copy because each cancel runs the end listener, which removes its
        // animator from running. The view is cleared only afterwards, so those listeners can still
        // take their drawables off the overlay.
        for (ValueAnimator animator : new ArrayList<>(running))
            animator.cancel();
        view = null;
    }

    private static class Text extends Drawable {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final String text;

        Text(String text, float size) {
            this.text = text;
            paint.setColor(Color.WHITE);
            paint.setTextSize(size);
        }

        @Override
        public void draw(Canvas canvas) {
            // Draws from the left bound with the baseline raised by the descent, so letters with
            // tails stay inside the bounds.
            canvas.drawText(text, getBounds().left, getBounds().bottom - paint.descent(), paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because only the glyphs are painted, not the whole bounds.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
