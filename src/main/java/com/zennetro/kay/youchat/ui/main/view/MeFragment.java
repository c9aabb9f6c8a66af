/*
 * Builds the me tab. initUI keeps the root view and gives the watch history a vertical layout.
 * initData asks the presenter for the user's info and for the contributions of the user's own live
 * uid with "1", then fills the history. After the tab is hidden and shown again, the info is
 * refreshed and the history rebuilt. The presenter's callbacks write into views under root, so
 * they need initUI to have run first; the open methods start other screens with string extras.
 */
package com.zennetro.kay.youchat.ui.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.MusicBean;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.bean.relam.MusicData;
import com.zennetro.kay.youchat.thirdplatform.json.JsonManager;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.ui.BaseFragment;
import com.zennetro.kay.youchat.ui.concern.view.ConcernActivity;
import com.zennetro.kay.youchat.ui.contributioncharts.view.ContributionchartsActivity;
import com.zennetro.kay.youchat.ui.gamecenter.view.GameCenterActivity;
import com.zennetro.kay.youchat.ui.guard.view.GuardActivity;
import com.zennetro.kay.youchat.ui.main.component.MainComponent;
import com.zennetro.kay.youchat.ui.main.presenter.MainPresenter;
import com.zennetro.kay.youchat.ui.message.view.MessageActivity;
import com.zennetro.kay.youchat.ui.moments.view.ZhanLeMemontsActivity;
import com.zennetro.kay.youchat.ui.music.MusicPlayerActivity;
import com.zennetro.kay.youchat.ui.other.view.OtherActivity;
import com.zennetro.kay.youchat.ui.recharge.view.RechageActivity;
import com.zennetro.kay.youchat.widget.glide.GlideImageLoader;

import java.util.List;

import javax.inject.Inject;

/**
 * The me tab: my info and diamonds, my top contributors, my watch history (newest first) and the
 * entries to my own screens.
 */
public class MeFragment extends BaseFragment implements MainViewInterface.MeView {
    @Inject
    MainPresenter mainPresenter;
    /**
     * Kept from initUI so later callbacks can find views; it is null before initUI.
     */
    private View root;

    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int initContentView() {
        return R.layout.main_me_fragment;
    }

    @Override
    public void initInjector() {
        getComponent(MainComponent.class).injectMeFragment(this);
    }

    @Override
    public void getBundle(Bundle bundle) {
    }

    @Override
    public void initUI(View view) {
        root = view;
        ((RecyclerView) view.findViewById(R.id.rv_watch_history)).setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        mainPresenter.loadMeInfo(getActivity(), this);
        mainPresenter.loadContributions(this, myUid(), "1");
        showWatchHistory();
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on later show and hide transactions, not on first creation, so
        // initData covers the first display and this covers each return.
        if (!hidden) {
            mainPresenter.refreshMeInfo(this);
            showWatchHistory();
        }
    }

    /**
     * Reads the live uid from the stored session on every call, so a new session is picked up by
     * the next load or open.
     */
    private String myUid() {
        return mainPresenter.getSession(getActivity()).getLiveUid();
    }

    /**
     * Builds a new adapter from the presenter's current history each time rather than updating the
     * old one, so changes show at once.
     */
    void showWatchHistory() {
        ((RecyclerView) root.findViewById(R.id.rv_watch_history)).setAdapter(new WatchHistoryAdapter(getActivity(), mainPresenter.getWatchHistory()));
    }

    void clearWatchHistory() {
        mainPresenter.clearWatchHistory();
        showWatchHistory();
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        ((TextView) root.findViewById(R.id.tv_me_nickname)).setText(userInfo.getNickname());
        ((TextView) root.findViewById(R.id.tv_me_diamond)).setText(userInfo.getDiamond());
        GlideImageLoader.loadImage(getActivity(), userInfo.getIcon(), (ImageView) root.findViewById(R.id.me_icon));
    }

    @Override
    public void updatacontributionslist(List<OtherInfo> contributionslist) {
        LinearLayout list = (LinearLayout) root.findViewById(R.id.ll_contributions);
        // Old rows are removed first so repeated callbacks do not stack; an empty list leaves the
        // section blank.
        list.removeAllViews();
        for (OtherInfo info : contributionslist) {
            TextView item = new TextView(getActivity());
            // Each row is the nickname, two spaces and all_bill, e.g. nickname "nick" with 300
            // gives "nick  300".
            item.setText(info.getNickname() + "  " + info.getAll_bill());
            list.addView(item);
        }
    }

    /**
     * extras are read as key, value pairs, e.g. four strings give two extras; the count must be
     * even, or reading the last value throws ArrayIndexOutOfBoundsException.
     */
    private void open(Class<?> screen, String... extras) {
        Intent intent = new Intent(getActivity(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        startActivity(intent);
    }

    void openProfile() {
        open(OtherActivity.class, "uid", myUid());
    }

    void openFollows() {
        // Follows and fans open the same screen; only the "data" extra, "concern" or "funs", tells
        // them apart.
        open(ConcernActivity.class, "data", "concern", "uid", myUid());
    }

    void openFans() {
        open(ConcernActivity.class, "data", "funs", "uid", myUid());
    }

    void openMoments() {
        open(ZhanLeMemontsActivity.class, "uid", myUid());
    }

    void openMessages() {
        open(MessageActivity.class);
    }

    void openGuard() {
        // These two screens take upper-case "UID" and "FROM" keys instead of "uid", with FROM
        // naming this fragment.
        open(GuardActivity.class, "UID", myUid(), "FROM", "MeFragment");
    }

    void openContributions() {
        open(ContributionchartsActivity.class, "UID", myUid(), "FROM", "MeFragment");
    }

    void openRecharge() {
        open(RechageActivity.class);
    }

    void openGameCenter() {
        open(GameCenterActivity.class);
    }

    void openMusic() {
        // the player lists the tracks kept on this device
        Gson gson = JsonManager.getInstance().getGson();
        // Turns stored MusicData records into MusicInfo objects by writing them to JSON and
        // reading that JSON back, so fields are matched by their JSON names and unmatched ones
        // keep default values.
        List<MusicBean.MusicInfo> kept = gson.fromJson(gson.toJson(((BaseActivity) getActivity()).getAppComponent().dataRepository().findAll(MusicData.class)),
                new TypeToken<List<MusicBean.MusicInfo>>() {}.getType());
        MusicPlayerActivity.start(getActivity(), kept);
    }
}
