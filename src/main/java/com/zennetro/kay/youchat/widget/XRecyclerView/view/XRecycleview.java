/*
 * Keeps a refreshing flag and a loading-more flag, so each listener call happens once until its
 * complete method clears the flag. A refresh comes from a touch: a release at least 48dp below the
 * down point while the list is at its top. A load more comes from the scroll state: scrolling
 * stops while the list cannot scroll further down. While a refresh is running, load more is held
 * back as well.
 */
package com.zennetro.kay.youchat.widget.XRecyclerView.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView that asks its listener to refresh when pulled down at the top (if enabled) and
 * to load more when a scroll stops at the bottom; each waits for its complete call.
 */
public class XRecycleview extends RecyclerView {
    private RefreshAndLoadMoreListener listener;
    /**
     * Refresh is on by default, and both in-progress flags start false.
     */
    private boolean refreshEnabled = true, refreshing, loadingMore;
    private float downY;

    public interface RefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecycleview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshAndLoadMoreListener(RefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setReFreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** The time of the last refresh; no pull header is drawn, so it is not shown. */
    public void setRefreshTime(String time) {
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && listener != null && !loadingMore && !refreshing && !canScrollVertically(1)) {
            // The flag is set before the listener is called, so any scroll state change during
            // that call cannot start a second load.
            loadingMore = true;
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN)
            downY = e.getY();
        else if (e.getAction() == MotionEvent.ACTION_UP && refreshEnabled && listener != null && !refreshing && !canScrollVertically(-1)
                && (e.getY() - downY) / getResources().getDisplayMetrics().density > 48) {
            refreshing = true;
            listener.onRefresh();
        }
        // The event always reaches RecyclerView, so ordinary scrolling still works.
        return super.onTouchEvent(e);
    }
}
