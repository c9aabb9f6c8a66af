/*
 * When clicked, it looks up the row's user in the adapter's list by position. It then starts
 * OtherActivity from the clicked view's context, passing that uid under the "uid" extra.
 */
package com.zennetro.kay.youchat.ui.guard.view;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.ui.other.view.OtherActivity;
import com.zennetro.kay.youchat.util.NoDoubleClickListener;

/**
 * Click handler for one guard row that holds the adapter and the row position: opens that user's
 * profile.
 */
class GuardItemClickListener extends NoDoubleClickListener {

    int position;
    GuardActivity.GuardAdapter adapter;

    static {
        fixHelper.fixfunc(new int[]{2505, 2506});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    GuardItemClickListener(GuardActivity.GuardAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    protected void onNoDoubleClick(View v) {
        Intent intent = new Intent(v.getContext(), OtherActivity.class);
        // The lookup happens at click time, so it reads whatever list this adapter holds then, not
        // a copy taken at bind time.
        intent.putExtra("uid", adapter.items.get(position).getUid());
        v.getContext().startActivity(intent);
    }
}
