/*
 * Builds the hall tab by creating a pager adapter whose page set depends on whether the current
 * user has auth 1, then adding one tab view per page to a horizontal strip. Tab clicks move the
 * pager, and page changes mark the matching tab selected, so the strip and the pager follow each
 * other in both directions. The host activity must be a MainActivity, because the user info, the
 * publish popup and the forwarded touch events all go through it.
 */
package com.zennetro.kay.youchat.ui.main.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.ui.BaseFragment;

/**
 * The hall tab: a strip of tabs over a pager of the hot, latest and follow lists, or of the three
 * manage grids for an official account (auth 1); the publish button opens the publish popup.
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.ll_tabs)
    LinearLayout ll_tabs;
    @BindView(R.id.vp_home)
    ViewPager vp_home;
    @BindView(R.id.iv_publish)
    ImageView iv_publish;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int initContentView() {
        return R.layout.main_home_fragment;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void getBundle(Bundle bundle) {
    }

    @Override
    public void initUI(View view) {
        UserInfo me = ((MainActivity) getActivity()).getUserInfo();
        // auth is compared to 1 only when user info exists, so a null user gets the ordinary page
        // set rather than a crash.
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getChildFragmentManager(), getActivity(), me != null && me.getAuth() == 1);
        vp_home.setAdapter(adapter);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so each anonymous listener keeps its own index; with three
            // pages the tabs move the pager to 0, 1 and 2.
            final int page = i;
            View tab = adapter.getTabView(i);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vp_home.setCurrentItem(page);
                }
            });
            // Width 0 with weight 1 splits the strip evenly, so three tabs each take a third of
            // it.
            ll_tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        vp_home.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // ViewPager does not call onPageSelected for the page it starts on, so the first tab is
        // marked here by hand.
        selectTab(0);
    }

    /**
     * Selects only the child at position and clears all others, so one tab is selected when
     * position is in range and none when it is not.
     */
    private void selectTab(int position) {
        for (int i = 0; i < ll_tabs.getChildCount(); i++) {
            ll_tabs.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
    }

    @OnClick(R.id.iv_publish)
    void publish() {
        ((MainActivity) getActivity()).showPopInBottom(iv_publish, getActivity());
    }

    /**
     * Moves to index 2, the third page of whichever page set the adapter was built with.
     */
    public void showFollowFragment() {
        vp_home.setCurrentItem(2);
    }

    /**
     * Forwards the touch only to FollowFragment instances among the child manager's current
     * fragments; if none is attached, the event goes nowhere.
     */
    public void dispatchTouchEvent(View focused, MotionEvent ev) {
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof FollowFragment) {
                ((FollowFragment) f).dispatchTouchEvent(focused, ev);
            }
        }
    }
}
