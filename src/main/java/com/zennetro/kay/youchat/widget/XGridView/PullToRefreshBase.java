/*
 * A vertical LinearLayout that wraps one scrolling child and turns a long vertical drag at the
 * child's top or bottom edge into one refresh callback. onInterceptTouchEvent takes the gesture
 * from the child once the drag passes the touch slop in a direction the child can no longer
 * scroll. onTouchEvent then reports on release if the drag reached 48dp. The refreshing flag
 * blocks further reports until onRefreshComplete() clears it.
 */
package com.zennetro.kay.youchat.widget.XGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds a scrolling view and reports a pull down at its top or a pull up at its bottom; a new
 * pull is taken once the last one is complete (onRefreshComplete()).
 */
public class PullToRefreshBase<V extends View> extends LinearLayout {
    private final V refreshableView;
    private OnRefreshListener2<V> listener;
    private boolean refreshing;
    /**
     * The Y of the last down event, shared by both touch handlers; the intercept sees each down
     * event first and records it there.
     */
    private float downY;

    /** The refresh listener: told of a pull down at the top or a pull up at the bottom. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected PullToRefreshBase(Context context, AttributeSet attrs, V refreshableView) {
        super(context, attrs);
        this.refreshableView = refreshableView;
        setOrientation(VERTICAL);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public V getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<V> listener) {
        this.listener = listener;
    }

    /** The refresh is complete: the next pull is taken. */
    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            downY = ev.getY();
        float pulled = ev.getY() - downY;
        // Intercepts only on move events. The down event is recorded and passed on, so the child
        // still gets ordinary taps and scrolls.
        return ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing && listener != null
                && Math.abs(pulled) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && !refreshableView.canScrollVertically(pulled > 0 ? -1 : 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Measured in dp so that 48 is the same physical pull on any screen. For example, on a
        // density-3 screen a 150px drag is 50dp and triggers.
        float pulled = (ev.getY() - downY) / getResources().getDisplayMetrics().density;
        if (ev.getAction() == MotionEvent.ACTION_UP && !refreshing && listener != null && Math.abs(pulled) > 48) {
            refreshing = true;
            if (pulled > 0)
                listener.onPullDownToRefresh(this);
            else
                listener.onPullUpToRefresh(this);
        }
        // Consumes every event once intercepted, so the child gets nothing more of this gesture.
        return true;
    }
}
