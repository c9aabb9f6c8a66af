/*
 * Pager adapter with a fixed count of three pages. The tab titles come from one of two string
 * arrays, chosen by the isManage flag. getItem maps each position to a fresh fragment of one of
 * two triples, depending on that flag, and records the position in index. getPageTitle and
 * getTabView both index the same titles array.
 */
package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.zennetro.kay.youchat.R;

/**
 * The hall's three tabs (hot, latest, follow) or, for a manager, the three manage grids.
 */
public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private int index;
    private boolean mIsManage;
    private int PAGER_COUNT;
    private String[] tabTitles;

    static {
        fixHelper.fixfunc(new int[]{4708, 4709, 4710, 4711, 4712, 4713});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * isManage is a boxed Boolean, so passing null throws a NullPointerException when it is
     * unboxed.
     */
    public CustomFragmentPagerAdapter(FragmentManager fm, Context context, Boolean isManage) {
        super(fm);
        this.context = context;
        this.mIsManage = isManage;
        // The titles array is indexed by page position, so each chosen string array needs at least
        // three entries. If it has fewer, getPageTitle(2) throws ArrayIndexOutOfBoundsException.
        this.PAGER_COUNT = 3;
        this.tabTitles = context.getResources().getStringArray(isManage ? R.array.main_manage_tabs : R.array.main_home_tabs);
    }

    @Override
    public int getCount() {
        return PAGER_COUNT;
    }

    /**
     * The position of the page getItem built last.
     */
    public int getCurrentIndex() {
        return this.index;
    }

    @Override
    public Fragment getItem(int position) {
        // Set before the branch, so both the manage and the home paths update it.
        index = position;
        if (mIsManage) {
            // Any position other than 0 or 1 falls through to the third fragment. For example, 2
            // gives HideFragment, and so would an out-of-range 5.
            return position == 0 ? ReviewedFragment.newInstance() : position == 1 ? SpecialFragment.newInstance() : HideFragment.newInstance();
        }
        return position == 0 ? HotFragment.newInstance() : position == 1 ? LatestFragment.newInstance() : FollowFragment.newInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    public View getTabView(int position) {
        // Inflated with a null parent, so the layout root gets no parent layout params from this
        // call.
        View v = LayoutInflater.from(context).inflate(R.layout.main_tab_item, null);
        ((TextView) v.findViewById(R.id.tv_tab_title)).setText(tabTitles[position]);
        return v;
    }
}
