/*
 * Lists the contributors of the user in the "UID" extra under a fixed title, one row per
 * contributor with the nickname and getAll_bill value formatted by contribution_item. The request
 * carries the session's live token, that uid and a fixed "1". Rows are added on the main thread in
 * the order the response lists them, and onDestroy cancels the subscription.
 */
package com.zennetro.kay.youchat.ui.contributioncharts.view;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.bean.chat.WatcherList;
import com.zennetro.kay.youchat.bean.relam.Session;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.util.LogUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/** Who gave the user of the "UID" extra the most diamonds, most first ("FROM" names the caller). */
public class ContributionchartsActivity extends BaseActivity {
    private Subscription subscription;

    @Override
    public int initContentView() {
        return R.layout.activity_user_list;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void initUIAndListener() {
        ((TextView) findViewById(R.id.tv_list_title)).setText(R.string.contribution_title);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lv_users)).setAdapter(adapter);
        // The key here is "UID" in upper case, unlike the "uid" extra ConcernActivity reads. A
        // missing extra sends null.
        subscription = getAppComponent().apiService()
                .getContributions(getAppComponent().dataRepository().findFirst(Session.class).getLiveToken(), getIntent().getStringExtra("UID"), "1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WatcherList>() {
                    @Override
                    public void call(WatcherList list) {
                        for (OtherInfo user : list.getList()) {
                            // getString fills the nickname and the bill into contribution_item as
                            // its format arguments.
                            adapter.add(getString(R.string.contribution_item, user.getNickname(), user.getAll_bill()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Errors are only logged, and no row is shown.
                        LogUtil.error("contributions: " + e);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        subscription.unsubscribe();
        super.onDestroy();
    }
}
