/*
 * Draws one dot for each page of the attached ViewPager's adapter, as a row centred in the view,
 * with the current item's dot white and the others grey. setViewPager registers a page-change
 * listener that only triggers a redraw, so onDraw reads the page count and current item from the
 * pager every time. Nothing is drawn until a pager with an adapter is attached.
 */
package com.zennetro.kay.youchat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots, one per page of a ViewPager, the current page's dot filled white. */
public class CircleIndicator extends View {
    /**
     * One paint serves every dot; only its colour is changed before each circle.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null)
            return;
        int count = viewPager.getAdapter().getCount();
        // The radius is a quarter of the height, so each dot is half the view's height across.
        // Centres are four radii apart, which leaves one dot's width of gap between dots. For
        // example, a height of 16 gives radius 4 and step 16.
        float radius = getHeight() / 4f, step = radius * 4;
        // The first centre is placed so that the span of count - 1 steps is centred. For example,
        // width 100 with 3 pages and step 16 gives x = (100 - 32) / 2 = 34, then 50 and 66.
        float x = (getWidth() - step * (count - 1)) / 2;
        for (int i = 0; i < count; i++, x += step) {
            paint.setColor(i == viewPager.getCurrentItem() ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
        }
    }
}
