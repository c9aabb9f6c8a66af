/*
 * Keeps a list of live bubbles that addBubble fills and onDraw paints. Each bubble has its own
 * 2.5-second ValueAnimator: its updates rewrite the bubble's position, size and alpha and trigger
 * a redraw, and its end removes the bubble. init() must run before addBubble, because the random
 * source is created there.
 */
package com.zennetro.kay.youchat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Likes as bubbles of random colour that rise from the bottom centre, swaying and fading. */
public class XBubbleView extends View {
    private final List<Bubble> bubbles = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Random random;

    public XBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        random = new Random();
    }

    /** Starts one bubble that rises through a view of the given size. */
    public void addBubble(final int width, final int height) {
        // The radius is an eighth of the given width. The sway is a random sideways amplitude
        // between minus and plus one radius, fixed for the bubble's whole life. For example, width
        // 200 gives radius 25 and sway in [-25, 25).
        final float radius = width / 8f, sway = (random.nextFloat() * 2 - 1) * radius;
        final Bubble bubble = new Bubble();
        // A random hue with fixed saturation and full brightness keeps every colour vivid.
        bubble.color = Color.HSVToColor(new float[]{random.nextInt(360), 0.6f, 1f});
        bubbles.add(bubble);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(2500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float t = (float) a.getAnimatedValue();
                // One full sine wave over the run: the bubble is at the centre at t=0, out by the
                // sway at 0.25, back at 0.5, out the other way at 0.75, and centred again at 1.
                bubble.x = width / 2f + sway * (float) Math.sin(t * Math.PI * 2);
                // Starts with the bubble's bottom on the bottom edge and ends with its top on the
                // top edge. For example, height 400 with radius 25 moves y from 375 to 25.
                bubble.y = height - radius - t * (height - 2 * radius);
                bubble.radius = radius;
                bubble.alpha = (int) (255 * (1 - t));
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Without this removal the finished, fully transparent bubble would stay in the
                // list and be drawn on every frame.
                bubbles.remove(bubble);
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Bubble bubble : bubbles) {
            paint.setColor(bubble.color);
            // setColor also sets the alpha from the colour itself, so the fade alpha must be
            // applied after it.
            paint.setAlpha(bubble.alpha);
            canvas.drawCircle(bubble.x, bubble.y, bubble.radius, paint);
        }
    }

    private static class Bubble {
        float x, y, radius;
        int alpha, color;
    }
}
