package com.zennetro.kay.youchat.ui.sendmessage;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.ui.BaseActivity;

import java.util.List;

/** Private chat with one user over NIM: what is sent and what that user sends show in the list. */
public class StartMessageActivity extends BaseActivity {
    private String uid;
    private String nickname;
    private ArrayAdapter<String> adapter;
    private final Observer<List<IMMessage>> incoming = messages -> {
        for (IMMessage message : messages) {
            if (uid.equals(message.getFromAccount())) {
                adapter.add(getString(R.string.chat_row, nickname, message.getContent()));
            }
        }
    };

    public static void start(Context context, String uid, SessionTypeEnum sessionType, String from, String nickname, String followState) {
        context.startActivity(new Intent(context, StartMessageActivity.class).putExtra("uid", uid)
                .putExtra("type", sessionType).putExtra("from", from).putExtra("nickname", nickname).putExtra("follow", followState));
    }

    @Override
    public int initContentView() {
        return R.layout.activity_start_message;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void initUIAndListener() {
        uid = getIntent().getStringExtra("uid");
        nickname = getIntent().getStringExtra("nickname");
        final SessionTypeEnum sessionType = (SessionTypeEnum) getIntent().getSerializableExtra("type");
        ((TextView) findViewById(R.id.tv_list_title)).setText(nickname);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lv_users)).setAdapter(adapter);
        final EditText input = (EditText) findViewById(R.id.et_message);
        findViewById(R.id.bt_send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                return;
            }
            NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(uid, sessionType, text), false);
            adapter.add(getString(R.string.chat_row, getString(R.string.chat_me), text));
            input.setText("");
        });
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
        super.onDestroy();
    }
}
