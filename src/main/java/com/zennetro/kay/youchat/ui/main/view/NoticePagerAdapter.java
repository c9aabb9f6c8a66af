/*
 * Pages a list of notices as plain text views, one title per page; tapping a page opens that
 * notice's URL through an ACTION_VIEW Intent. Views are built on demand in instantiateItem and
 * removed in destroyItem, and each view serves as its own page key.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.bean.NoticeInfo;

import java.util.List;

public class NoticePagerAdapter extends PagerAdapter {
    private List<NoticeInfo> mData;
    Context context;

    static {
        // Hot-fix setup for the native methods of this class
        fixHelper.fixfunc(new int[]{9067, 9068, 9069, 9070, 9071, 9072});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public NoticePagerAdapter(Context context, List<NoticeInfo> data) {
        this.context = context;
        this.mData = data;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone after notifyDataSetChanged, so
        // all pages are rebuilt from the current list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container,
                                         final int position) {
        TextView v = new TextView(context);
        v.setText(mData.get(position).getTitle());
        v.setOnClickListener(new NoticeClickListener(this, position));
        // The view is added to the container and also returned as the key that isViewFromObject
        // compares by identity.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                                   Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager creates no pages from it.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    static class NoticeClickListener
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

        NoticeClickListener(NoticePagerAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View arg0) {
            // The notice is read from the adapter's list at click time, using the position stored
            // when the page was built.
            NoticeInfo notice = adapter.mData.get(position);
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notice.getUrl())));
        }
    }
}
