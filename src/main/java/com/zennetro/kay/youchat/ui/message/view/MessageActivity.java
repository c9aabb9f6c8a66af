/*
 * Hosts the not-followed chat list: initUIAndListener binds the views and then adds a new
 * NoCocernFragment to the fl_message_sessions container, and back closes the screen.
 */
package com.zennetro.kay.youchat.ui.message.view;

import butterknife.ButterKnife;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.ui.BaseActivity;

/** The message screen: the chats with users one does not follow. */
public class MessageActivity extends BaseActivity {

    @Override
    public int initContentView() {
        return R.layout.message_activity;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void initUIAndListener() {
        ButterKnife.bind(this);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_message_sessions, new NoCocernFragment()).commit();
    }

    void back() {
        finish();
    }
}
