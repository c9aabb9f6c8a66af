/*
 * Keeps one Matrix, which is fitted to the view whenever the size changes and then edited in place
 * by gestures. Every touch goes to a ScaleGestureDetector, which zooms about the pinch focus, and
 * to a GestureDetector, which drags on scroll and reports confirmed single taps. Each change is
 * post-applied, so it acts in view coordinates on top of all the earlier ones.
 */
package com.zennetro.kay.youchat.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** An image fitted to the view that pinch zooms and drags (in ScaleType.MATRIX) and reports single taps. */
public class ZoomImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;
    private OnSingleClickListener singleClickListener;

    public interface OnSingleClickListener {
        void onSingleClick();
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // onSingleTapConfirmed waits out the double-tap timeout, so the first tap of a
                // double tap is not reported.
                if (singleClickListener != null)
                    singleClickListener.onSingleClick();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx and dy are the old position minus the new one since the last call, so the
                // image moves by their negatives to follow the finger.
                matrix.postTranslate(-dx, -dy);
                setImageMatrix(matrix);
                return true;
            }
        });
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous event, so factors multiply: 1.1 then 1.1
                // gives 1.21 in total. Scaling about the focus keeps the point between the fingers
                // still.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        singleClickListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Fits the whole image, centred, keeping its aspect ratio. For example, a 1000x500
            // image in a 500x500 view is scaled by 0.5 and shifted 125px down. This discards any
            // earlier zoom or drag.
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
            setImageMatrix(matrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        scaler.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }
}
