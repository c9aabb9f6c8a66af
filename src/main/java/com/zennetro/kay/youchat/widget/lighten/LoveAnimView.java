/*
 * ImageView that moves itself as a ValueAnimator update listener. On each frame it reads the
 * animator's translationX and translationY values and sets its X and Y from them, offset by points
 * set beforehand. Both points must be set before the animator starts, since every update
 * dereferences them.
 */
package com.zennetro.kay.youchat.widget.lighten;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoveAnimView extends ImageView implements ValueAnimator.AnimatorUpdateListener{
    public LoveAnimView(Context context) {
        super(context);
    }

    public LoveAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoveAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must hold float PropertyValuesHolders named translationX and translationY;
        // for a missing name getAnimatedValue returns null and the unboxing cast throws.
        this.setX((float)animation.getAnimatedValue("translationX")- startPosition.x);
        this.setY((float)animation.getAnimatedValue("translationY")-endPosition.y);
    }
    private int[] location = new int[2];

    private Point startPosition;//起始下落点的 坐标
    private Point endPosition;//终点坐标

    public void setStartPosition(Point startPosition) {
        this.startPosition = startPosition;
    }
    public void setEndPosition(Point endPosition) {
        this.endPosition = endPosition;
    }

}
