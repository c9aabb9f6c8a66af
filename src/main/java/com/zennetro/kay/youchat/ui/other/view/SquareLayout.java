package com.zennetro.kay.youchat.ui.other.view;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ali.fixHelper;

/**
 * A RelativeLayout as tall as it is wide. The three constructors only forward, so the layout
 * can be built from code or from XML with or without a style.
 */
public class SquareLayout extends RelativeLayout {

    static {
        // Loads the native implementations of this class's methods.
        fixHelper.fixfunc(new int[]{2703, 2704, 2705, 2706});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int side = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(side, side);
    }
}
