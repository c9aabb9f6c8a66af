/*
 * Registers itself as its own scroll listener and keeps any outside listener in a field,
 * forwarding every scroll event so that both keep working. Pull gestures are measured in
 * onTouchEvent from the down position to the up position, and auto load is checked each time
 * scrolling comes to rest. Each trigger is switched on separately, all are off until their setters
 * enable them, and nothing here stops a second call while a load is still running.
 */
package com.zennetro.kay.youchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its listener to refresh when pulled down at the top, to load more when
 * pulled up at the bottom, and (auto load) when a scroll stops at the last row.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private boolean pullRefresh, pullLoad, autoLoad;
    private XListViewListener listener;
    private OnScrollListener scrollListener;
    private float downY;

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls the parent's setter directly, because this class's override only stores a listener
        // and would never register the view with the list.
        super.setOnScrollListener(this);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoad = enable;
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    /** The listener gets every scroll event; the view keeps its own watch for the bottom. */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null)
            scrollListener.onScrollStateChanged(view, scrollState);
        // Fires on every idle state at the last row, so stopping twice at the end calls onLoadMore
        // twice. For example, with 20 rows the last visible position must be 19.
        if (autoLoad && listener != null && scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1)
            listener.onLoadMore();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null)
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            downY = ev.getY();
        else if (ev.getAction() == MotionEvent.ACTION_UP && listener != null) {
            // The pull in dp; on a density-2 screen, 48dp is 96px.
            float pulled = (ev.getY() - downY) / getResources().getDisplayMetrics().density;
            // A down pull counts only when the list cannot scroll up, that is, when its top is
            // showing. Refresh is checked first, so one gesture fires at most one callback.
            if (pullRefresh && pulled > 48 && !canScrollVertically(-1))
                listener.onRefresh();
            else if (pullLoad && pulled < -48 && !canScrollVertically(1))
                listener.onLoadMore();
        }
        // Always passes the event on, so normal scrolling and flinging are unaffected by these
        // checks.
        return super.onTouchEvent(ev);
    }
}
