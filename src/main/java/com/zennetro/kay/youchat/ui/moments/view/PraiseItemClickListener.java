/*
 * Opens the profile of a liker tapped in a moment row's like list. The index is the liker's place
 * in that moment's support list, and the moment is found at the bound row position in the
 * adapter's list.
 */
package com.zennetro.kay.youchat.ui.moments.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.widget.moments.PraiseListView;

class PraiseItemClickListener implements PraiseListView.OnItemClickListener {
    int position;
    MomentsAdapter adapter;

    static {
        fixHelper.fixfunc(new int[]{10231, 10232});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    PraiseItemClickListener(MomentsAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(int index) {
        ((ZhanLeMemontsActivity) adapter.activity).openUserProfile(adapter.moments.get(position).getSupport().get(index).getUid());
    }
}
