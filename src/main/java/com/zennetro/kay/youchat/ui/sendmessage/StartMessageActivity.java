/*
 * Opens with the peer's uid, nickname and NIM session type from the intent that start builds. The
 * nickname becomes the title, and the conversation is kept as a plain list of strings. Sending
 * trims the text, runs canSend's interval, level, word-filter and daily-count checks, sends
 * through NIM's MsgService, and appends the text locally as the user's own row. Incoming messages
 * are observed from initUIAndListener until onDestroy, and only those from this uid are added,
 * under the nickname. No history is loaded, so the list starts empty every time.
 */
package com.zennetro.kay.youchat.ui.sendmessage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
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
import com.zennetro.kay.youchat.bean.login.UserInfo;
import com.zennetro.kay.youchat.thirdplatform.StringResolver;
import com.zennetro.kay.youchat.ui.BaseActivity;
import com.zennetro.kay.youchat.utils.PreferenceUtils;
import com.zhanshow.library.TextFilter;
import com.zhanshow.library.bus.RxBusHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Private chat with one user over NIM: what is sent and what that user sends show in the list. */
public class StartMessageActivity extends BaseActivity {
    private String uid;
    private String nickname;
    private ArrayAdapter<String> adapter;
    /**
     * A field so that the same instance can be registered in initUIAndListener and unregistered in
     * onDestroy. Messages from other accounts are dropped, not kept.
     */
    private final Observer<List<IMMessage>> incoming = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                // uid is already set when events arrive, because registration happens after the
                // intent is read.
                if (uid.equals(message.getFromAccount())) {
                    adapter.add(getString(R.string.chat_row, nickname, message.getContent()));
                }
            }
        }
    };

    /**
     * Time in ms of the last send attempt, compared with "chat_send_sec".
     */
    private long lastSendTime = 0L;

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
        // The type was put as a Serializable enum, so it comes back through getSerializableExtra
        // and a cast.
        final SessionTypeEnum sessionType = (SessionTypeEnum) getIntent().getSerializableExtra("type");
        ((TextView) findViewById(R.id.tv_list_title)).setText(nickname);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lv_users)).setAdapter(adapter);
        final EditText input = (EditText) findViewById(R.id.et_message);
        findViewById(R.id.bt_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                // An empty text returns before canSend, so it neither restarts the interval nor
                // counts toward the day's total.
                if (text.isEmpty() || !canSend(text)) {
                    return;
                }
                // The false is NIM's resend flag, marking this as a first send.
                NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(uid, sessionType, text), false);
                // The user's own row is added at once, without waiting for the send's outcome.
                adapter.add(getString(R.string.chat_row, getString(R.string.chat_me), text));
                input.setText("");
            }
        });
        // true registers the observer; the same call with false in onDestroy removes it.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
    }

    /**
     * The private chat's limits from the start-up settings. A refused text posts the tag whose toast
     * MainActivity shows; a text that passes counts as one of today's private messages.
     */
    private boolean canSend(String text) {
        // Settings are read through the app-wide context from StringResolver, not through this
        // activity.
        Context context = StringResolver.getInstance().getContext();
        // As in the room's chat, the time is stamped before the later checks, so a refused attempt
        // also restarts the interval.
        int intervalSec = Integer.parseInt(PreferenceUtils.getStringOrDefault(context, "chat_send_sec", "0"));
        // With "chat_send_sec" = 3, a second tap 2500 ms after the first is refused because 2500 <
        // 3000. The default "0" never refuses.
        if (System.currentTimeMillis() - lastSendTime < intervalSec * 1000) {
            RxBusHelper.getInstance().post("msg_too_fase", "");
            return false;
        }
        lastSendTime = System.currentTimeMillis();

        int level = Integer.parseInt(PreferenceUtils.getStringOrDefault(context, "private_msg_level", "0"));
        // Both the user's level and the limit are parsed as ints, so level 4 against a limit of 5
        // is refused. A non-numeric value throws NumberFormatException out of the click.
        if (Integer.parseInt(getAppComponent().dataRepository().findFirst(UserInfo.class).getLevel()) < level) {
            RxBusHelper.getInstance().post("private_msg_level", "");
            return false;
        }

        if (TextFilter.getInstance().isBlocked(text)) {
            RxBusHelper.getInstance().post("show_tip_text_return", "");
            return false;
        }

        // The count kept under another day's date starts again at 0. A limit of 0 (no start-up
        // answer stored yet) counts without refusing.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        int sentToday = 0;
        if (today.equals(PreferenceUtils.getString(context, "private_msg_day"))) {
            sentToday = PreferenceUtils.getInt(context, "private_msg_count");
        }
        int maxNum = Integer.parseInt(PreferenceUtils.getStringOrDefault(context, "private_msg_num", "0"));
        // With private_msg_num = 10 and 10 already counted today, the next text is refused; with 9
        // counted it passes and the count becomes 10.
        if (maxNum > 0 && sentToday >= maxNum) {
            RxBusHelper.getInstance().post("private_msg_num", "");
            return false;
        }
        // The date is written on every pass, so the first text of a new day stores today's date
        // with a count of 1.
        PreferenceUtils.putString(context, "private_msg_day", today);
        PreferenceUtils.putInt(context, "private_msg_count", sentToday + 1);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregistering lets NIM drop the observer, which reaches this activity through its
        // adapter and fields.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
        super.onDestroy();
    }
}
