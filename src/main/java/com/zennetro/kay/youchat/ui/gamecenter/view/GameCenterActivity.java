/*
 * Screen that builds its Dagger component from the app component and activity module, injects its
 * presenter, and then attaches itself as that presenter's view.
 */
package com.zennetro.kay.youchat.ui.gamecenter.view;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.gamecenter.component.DaggerGameCenterComponent;
import com.zennetro.kay.youchat.ui.gamecenter.presenter.GameCenterPresenter;

import javax.inject.Inject;

public class GameCenterActivity extends BaseActivity implements GameCenterView {

    @Inject
    GameCenterPresenter presenter;

    @Override
    public int initContentView() {
        return R.layout.activity_game_center;
    }

    @Override
    public void initInjector() {
        // Must run before initUIAndListener, since presenter stays null until inject(this)
        // completes.
        DaggerGameCenterComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @Override
    public void initUIAndListener() {
        // Attaching first gives the presenter its view before listeners and views are set up.
        presenter.attachView(this);
        initListeners();
        initViews();
    }

    private void initViews() {
    }

    private void initListeners() {
    }

}
