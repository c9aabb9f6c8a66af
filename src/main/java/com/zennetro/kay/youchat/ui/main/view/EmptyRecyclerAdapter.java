/*
 * Adapter that always reports one item. The holder is created from the empty layout, and nothing
 * is bound to it, because the row carries no data. Each holder is created through
 * onCreateViewHolder, whose constructor binds rl_empty with ButterKnife. Unlike EmptyAdapter, the
 * row height comes only from the layout and the parent.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.widget.recyclerview.BaseRecyclerAdapter;

/**
 * RecyclerView counterpart of EmptyAdapter. isGirdView keeps its default of false.
 */
public class EmptyRecyclerAdapter extends BaseRecyclerAdapter {
    private boolean isGirdView;
    private Activity mActivity;

    static {
        fixHelper.fixfunc(new int[]{11063, 11064, 11065, 11066, 11067});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public EmptyRecyclerAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getItemCount() {
        // Fixed at one, so the RecyclerView always shows just the placeholder.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false applies the parent's layout params. The
        // RecyclerView then adds the view itself.
        return new EmptyViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.main_empty_item, parent, false));
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter that created it.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_empty)
        RelativeLayout rl_empty;

        static {
            fixHelper.fixfunc(new int[]{7635, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /**
         * Binds rl_empty.
         */
        public EmptyViewHolder(View itemView) {
            super(itemView);
            // Fails if the inflated layout lacks rl_empty, because the generated binding requires
            // that view.
            ButterKnife.bind(this, itemView);
        }
    }
}
