/*
 * Lower part of another user's profile, switching between an info tab and a dynamics tab. After
 * injection it registers itself as the OtherPresenter's view, then fills age and job from its
 * arguments: a birthday given as Unix seconds becomes an age through AgeStarUtil, and empty values
 * fall back to defaults. The two tab buttons swap icons and visibility, and the empty placeholder
 * shows on the dynamics tab only while moments holds no items.
 */
package com.zennetro.kay.youchat.ui.other.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.momoents.MomentsBean;
import com.zennetro.kay.youchat.ui.BaseFragment;
import com.zennetro.kay.youchat.ui.edit.view.pickerview.util.AgeStarUtil;
import com.zennetro.kay.youchat.ui.other.component.OtherComponent;
import com.zennetro.kay.youchat.ui.other.presenter.OtherPresenter;
import com.zennetro.kay.youchat.util.LogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class OtherBtmFragment extends BaseFragment implements OtherView {

    @BindView(R.id.tv_show_age)
    TextView tv_age;
    @BindView(R.id.tv_show_job)
    TextView tv_job;

    @BindView(R.id.bt_otherinfo)
    ImageView iv_otherinfo;
    @BindView(R.id.bt_btm)
    ImageView iv_btm;
    @BindView(R.id.gv_others_btm)
    GridView gv_btm;
    @BindView(R.id.ll_otherinformation)
    LinearLayout ll_otherinfomation;
    @BindView(R.id.rl_btm_empty)
    RelativeLayout rl_empty;
    private boolean initialized = false;
    /**
     * Read by showDynamicTab, which shows the empty placeholder when its size is zero.
     */
    private List<MomentsBean> moments = new ArrayList<MomentsBean>();
    private int page = 1;
    /**
     * Initialized from page, so it starts at 1.
     */
    private int pageSize = page;
    private String uid;
    @Inject
    OtherPresenter presenter;

    @Override
    public void initInjector() {
        // Injection must come first: presenter stays null until inject runs, so setView has to
        // follow it.
        OtherComponent appComponent = getComponent(OtherComponent.class);
        appComponent.inject(this);

        presenter.setView(this);
    }

    @Override
    public int initContentView() {
        return R.layout.view_other_info_bottom;
    }

    @Override
    public void getBundle(Bundle args_bundle) {
        // Reads from getArguments, not from args_bundle; a fragment created without arguments
        // throws NullPointerException here.
        uid = getArguments().getString("uid");
        String age = getArguments().getString("age");
        String job = getArguments().getString("job");
        // An empty or missing age shows the fixed text 25 without any parsing.
        if (TextUtils.isEmpty(age)) {
            tv_age.setText("25");
        } else {
            String age_new = formatAge(age);
            // Concatenating with an empty string turns the returned age into text for the view.
            tv_age.setText(""+age_new);
        }
        if (TextUtils.isEmpty(job)) {
            tv_job.setText(getString(R.string.edit_default_job));
        } else {
            tv_job.setText(job);
        }
    }

    public String formatAge(String birthday) {
        // Returns null for null or empty input instead of parsing it.
        if (null == birthday||birthday.equals("")) {
            return null;
        }
        String age = "";
        // Parsed outside the try, so a non-numeric birthday throws NumberFormatException to the
        // caller; only failures in getAge are caught, and then age stays empty.
        Date birthdays = parseTimestamp(birthday);
        try {
            age = "" + AgeStarUtil.getAge(birthdays);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also computes the star sign, which is used here only in the debug log.
        LogUtil.debug("age: " + age + ";" + "star: " + AgeStarUtil.getConstellation(birthdays));
        return age;


    }
    // The birthday is a Unix timestamp in seconds.
    private Date parseTimestamp(String birthday) {
        // Converts seconds to milliseconds: for example "1000000000" becomes 1000000000000 ms
        // since the epoch.
        long timeStamp = Long.parseLong(birthday)*1000L;
        Date birth = new Date(timeStamp);
        return birth;
    }
    @Override
    public void initUI(View view) {

    }

    @Override
    public void initData() {
        setupData();
    }

    private void setupData() {

    }
    @OnClick(R.id.bt_btm)
    void clickbtm(){
        showDynamicTab();
    }
    @OnClick(R.id.bt_otherinfo)
    void clickotherinfo(){
        showInfoTab();
    }
    public void showDynamicTab() {
        // Swaps the tab icons, info to normal and dynamics to highlighted, then shows the grid and
        // hides the info block.
        iv_otherinfo.setImageResource(R.drawable.other_info_n);
        iv_btm.setImageResource(R.drawable.other_dynamic_h);
        gv_btm.setVisibility(View.VISIBLE);
        ll_otherinfomation.setVisibility(View.GONE);
        // Example: with zero moments the grid is visible but empty, so the placeholder is shown
        // over it.
        if (moments.size() != 0) {
            rl_empty.setVisibility(View.GONE);
        } else {
            rl_empty.setVisibility(View.VISIBLE);
        }
    }

    public void showInfoTab() {
        iv_otherinfo.setImageResource(R.drawable.other_info_h);
        iv_btm.setImageResource(R.drawable.other_dynamic_n);
        gv_btm.setVisibility(View.GONE);
        ll_otherinfomation.setVisibility(View.VISIBLE);
        // The placeholder belongs to the dynamics tab, so this tab always hides it.
        rl_empty.setVisibility(View.GONE);
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {

    }

}
