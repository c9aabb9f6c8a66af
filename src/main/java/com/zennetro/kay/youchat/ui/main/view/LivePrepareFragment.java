/*
 * Fragment for the screen shown before going live. Tapping rl_agree stores "isAgreeProtocal" as
 * true and starts AnchorActivity for a result with request code CLOSE. Callers can use
 * isGoToRightNow to skip the tap once the flag is stored. When the CLOSE result comes back, the
 * hosting MainActivity is told to show the home fragment. mainPresenter is filled through
 * MainComponent.
 */
package com.zennetro.kay.youchat.ui.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.util.LogUtil;
import com.zennetro.kay.youchat.utils.PreferenceUtils;
import com.zennetro.kay.youchat.ui.BaseFragment;
import com.zennetro.kay.youchat.ui.anchor.view.AnchorActivity;
import com.zennetro.kay.youchat.ui.main.component.MainComponent;
import com.zennetro.kay.youchat.ui.main.presenter.MainPresenter;

import javax.inject.Inject;

public class LivePrepareFragment extends BaseFragment {

    public static LivePrepareFragment newInstance() {
        Bundle bundle = new Bundle();
        LivePrepareFragment fragment = new LivePrepareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Inject
    MainPresenter mainPresenter;
    @BindView(R.id.rl_agree)
    RelativeLayout rl_agree;

    @Override
    public void initInjector() {
        // The host must supply a MainComponent, whose injectLivePrepareFragment fills
        // mainPresenter.
        getComponent(MainComponent.class).injectLivePrepareFragment(this);
    }

    @Override
    public int initContentView() {
        return R.layout.main_live_prepare_fragment;
    }

    @Override
    public void getBundle(Bundle bundle) {

    }

    @Override
    public void initUI(View view) {

    }

    @Override
    public void initData() {
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {

    }

    @OnClick(R.id.rl_agree)
    void agree() {
        PreferenceUtils.putBoolean(getActivity(), "isAgreeProtocal", true);
        goToAnchorActivity();
    }

    private void goToAnchorActivity() {
        // CLOSE is the request code that onActivityResult matches to return to the home fragment.
        startActivityForResult(new Intent(getActivity(), AnchorActivity.class), CLOSE);
    }

    // 判断是否协议同意
    public void isGoToRightNow() {
        // AnchorActivity starts only when the stored flag reads true; otherwise the call does
        // nothing.
        if (PreferenceUtils.getBoolean(getActivity(), "isAgreeProtocal")) {
            goToAnchorActivity();
        }
    }

    private static final int CLOSE = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug("onActivity");
        // resultCode is not checked, so any return from AnchorActivity, including one that was
        // cancelled, leads home. The host must be a MainActivity, or the cast throws.
        if (requestCode == CLOSE) {
            LogUtil.debug("onActivity requestCode: " + requestCode);
            ((MainActivity)getActivity()).showHomeFragment();
        }
    }
}
