/*
 * Binds PullToRefreshBase to a GridView it creates in code. Layout attributes therefore apply to
 * the wrapper, not to the grid, and adapter and scroll calls are forwarded to the grid.
 */
package com.zennetro.kay.youchat.widget.XGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/** A GridView that can be pulled to refresh or to load more. */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs, new GridView(context));
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /** Scrolls back to the first cell. */
    public void scrollToTop() {
        getRefreshableView().setSelection(0);
    }
}
