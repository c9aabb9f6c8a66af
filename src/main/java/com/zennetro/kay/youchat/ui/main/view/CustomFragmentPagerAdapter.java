package com.zennetro.kay.youchat.ui.main.view;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.p;
import android.view.View;

import com.ali.fixHelper;

/**
 * Fragment pager adapter. The page count, items, titles and tab views all come from native
 * methods.
 */
public class CustomFragmentPagerAdapter extends p {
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
     * isManage is unboxed on assignment, so a null Boolean throws NullPointerException.
     */
    public CustomFragmentPagerAdapter(FragmentManager fm, Context context, Boolean isManage) {
        super(fm);
        this.context = context;
        this.mIsManage = isManage;
    }

    @Override
    public native int getCount();

    /**
     * No Java code here assigns index, so it reads 0 unless set natively.
     */
    public int getCurrentIndex() {
        return this.index;
    }

    @Override
    public native Fragment getItem(int paramInt);

    @Override
    public native CharSequence getPageTitle(int paramInt);

    public native View getTabView(int paramInt);
}
