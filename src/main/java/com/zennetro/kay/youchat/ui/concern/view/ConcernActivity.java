/*
 * Shows a plain list of nicknames for one user's follows or fans. The "data" extra both picks the
 * title and is sent as the list type to getConcernList, together with the "uid" extra and the
 * stored session's live token. Results arrive on the main thread and are appended to an
 * ArrayAdapter. The subscription is kept so onDestroy can cancel it.
 */
package com.zennetro.kay.youchat.ui.concern.view;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.FollowPeopleList;
import com.zennetro.kay.youchat.bean.OtherInfo;
import com.zennetro.kay.youchat.bean.relam.Session;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.util.LogUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/** A user's follows ("data" = "concern") or fans ("data" = "funs"); the user is the "uid" extra. */
public class ConcernActivity extends BaseActivity {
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
        String data = getIntent().getStringExtra("data");
        ((TextView) findViewById(R.id.tv_list_title)).setText("funs".equals(data) ? R.string.concern_title_fans : R.string.concern_title_follows);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lv_users)).setAdapter(adapter);
        subscription = getAppComponent().apiService()
                .getConcernList(getAppComponent().dataRepository().findFirst(Session.class).getLiveToken(), getIntent().getStringExtra("uid"), data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FollowPeopleList>() {
                    @Override
                    public void call(FollowPeopleList list) {
                        for (OtherInfo user : list.getList()) {
                            adapter.add(user.getNickname());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // On failure only a log line is written, and the list stays empty.
                        LogUtil.error("user list: " + e);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a late response from adding rows to the adapter of a destroyed
        // activity.
        subscription.unsubscribe();
        super.onDestroy();
    }
}
