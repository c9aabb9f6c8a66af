package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import android.content.Intent;
import android.net.Uri;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.bean.NoticeInfo;

/**
 * Click listener for one page; position is fixed when the page is instantiated and refers to that
 * index in the adapter.
 */
class NoticePagerAdapter$1
    implements View.OnClickListener {
    NoticePagerAdapter adapter;

    int position;

    static {
        // Hot-fix setup for the native methods of this class
        fixHelper.fixfunc(new int[]{9826, 9827});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    NoticePagerAdapter$1(NoticePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        NoticeInfo notice = NoticePagerAdapter.access$000(adapter).get(position);
        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notice.getUrl())));
    }
}
