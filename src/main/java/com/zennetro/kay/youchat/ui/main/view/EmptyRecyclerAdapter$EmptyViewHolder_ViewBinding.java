/*
 * Fills the holder's rl_empty field from the source view when constructed. unbind clears that
 * field and drops the holder reference. It can be called only once, because a second call finds
 * target null and throws.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;

public class EmptyRecyclerAdapter$EmptyViewHolder_ViewBinding<T extends EmptyRecyclerAdapter.EmptyViewHolder> implements Unbinder {
    protected T target;

    static {
        fixHelper.fixfunc(new int[]{7817, 7818});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public EmptyRecyclerAdapter$EmptyViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType fails if the source has no view with id rl_empty. The quoted
        // field name is used in that failure message.
        target.rl_empty = ((RelativeLayout) finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class));
    }

    @Override
    public void unbind() {
        // Uses a local copy so the holder's field can be cleared after this.target is set to null.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rl_empty = null;
        this.target = null;
    }
}
