/*
 * Drives the message list and private chat screens against StandInServer and NIM's MsgService.
 * receive injects a text from another user. chatFromTheHall walks from a fresh hall's me tab to
 * the first conversation. send types and submits after waiting out the send interval.
 * StandInServer's hall settings are changed by the tests, so a copy is taken when the test object
 * is created and written back after each test.
 */
package com.zennetro.kay.youchat.ui.message;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.ui.main.view.MainActivity;
import com.zennetro.kay.youchat.ui.message.view.MessageActivity;
import com.zennetro.kay.youchat.ui.sendmessage.StartMessageActivity;
import com.zennetro.kay.youchat.utils.PreferenceUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

import static com.zennetro.kay.youchat.ui.moments.Moments.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
	/** The stand-in's start-up settings, as they were before the test. */
	private final Map<String, Object> settings = new HashMap<>(StandInServer.start().hall.settings);

	@Before
	public void clicksOn() throws Exception {
		// ButterKnife drops clicks until a posted runnable re-enables them; a test that ended before it ran leaves them off.
		Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
		enabled.setAccessible(true);
		// The target is null because the field is static, so one write turns clicks on for every
		// listener.
		enabled.setBoolean(null, true);
	}

	@After
	public void restoreSettings() {
		// putAll writes the saved values over keys a test changed, such as private_msg_num and
		// private_msg_level.
		StandInServer.start().hall.settings.putAll(settings);
	}

	@Test
	public void strangersChatsOpenAndANewMessageShowsInTheOpenList() throws Exception {
		String kai = StandInServer.start().api.addUser("Kai").get("uid").toString();
		// Kai's message arrives before the list opens, so the screen starts with exactly one
		// stranger row.
		receive(kai, "hello there");

		MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
		final ListView sessions = (ListView) activity.findViewById(R.id.lv_no_cocern);
		// The adapter count alone is not enough, because getChildAt below needs the row laid out,
		// so the child count is awaited too.
		waitFor(() -> sessions.getAdapter() != null && sessions.getAdapter().getCount() == 1 && sessions.getChildCount() == 1);
		assertEquals("Kai", ((TextView) sessions.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
		assertEquals("hello there", ((TextView) sessions.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());

		// Row 0 must start StartMessageActivity carrying the row's uid and nickname as extras.
		sessions.performItemClick(sessions.getChildAt(0), 0, 0);
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(StartMessageActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(kai, chat.getStringExtra("uid"));
		assertEquals("Kai", chat.getStringExtra("nickname"));

		// A message from a second new user arrives while the list is open, and the list must grow
		// without reopening.
		receive(StandInServer.start().api.addUser("Lin").get("uid").toString(), "are you there?");
		waitFor(() -> sessions.getChildCount() == 2);
		List<String> rows = new ArrayList<>();
		// Rows are joined as "name: text" and searched with contains, because the order of the two
		// rows is not asserted.
		for (int i = 0; i < 2; i++)
			rows.add(((TextView) sessions.getChildAt(i).findViewById(android.R.id.text1)).getText() + ": "
					+ ((TextView) sessions.getChildAt(i).findViewById(android.R.id.text2)).getText());
		assertTrue(rows.contains("Lin: are you there?"));

		activity.findViewById(R.id.tv_message_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void privateChatSendsWithinTheStartUpLimitsAndRefusesWithTheirToasts() throws Exception {
		String kai = StandInServer.start().api.addUser("Kai").get("uid").toString();
		receive(kai, "hello there");
		// The limit is set before the hall opens, so it reaches the app with the start-up settings
		// that chatFromTheHall waits for.
		StandInServer.start().hall.settings.put("private_msg_num", "2");
		StartMessageActivity chat = chatFromTheHall("1");
		// Messages already in Kai's session are counted, so the first sent message is expected at
		// index received.
		int received = NIMClient.getService(MsgService.class).getMessages(kai).size();
		send(chat, "hi Kai");
		assertEquals("hi Kai", NIMClient.getService(MsgService.class).getMessages(kai).get(received).getContent());
		// The refused send leaves the count unchanged, as the final count check shows.
		send(chat, "no spam here");
		assertEquals(chat.getString(R.string.tip_text_return), ShadowToast.getTextOfLatestToast());
		// The first send and "second" make two accepted messages. "third today" hits the
		// private_msg_num limit of 2 and gets private_chat_times.
		send(chat, "second");
		send(chat, "third today");
		assertEquals(chat.getString(R.string.private_chat_times), ShadowToast.getTextOfLatestToast());
		// Sending again without the 1.1 s pause falls inside the interval and gets send_too_fast.
		chat.findViewById(R.id.bt_send).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(chat.getString(R.string.send_too_fast), ShadowToast.getTextOfLatestToast());
		// Only "hi Kai" and "second" were stored, so the count is received + 2.
		assertEquals(received + 2, NIMClient.getService(MsgService.class).getMessages(kai).size());

		// A new hall has to pick up level 99 before the chat opens. The send is then refused with
		// a toast formatted with "99", and nothing is added.
		StandInServer.start().hall.settings.put("private_msg_level", "99");
		chat = chatFromTheHall("99");
		send(chat, "hi again");
		assertEquals(chat.getString(R.string.private_msg_level, "99"), ShadowToast.getTextOfLatestToast());
		assertEquals(received + 2, NIMClient.getService(MsgService.class).getMessages(kai).size());
		// the NIM stand-in lives as long as the JVM: Kai's session goes, so the message list of the other test starts empty
		NIMClient.getService(MsgService.class).getMessages(kai).clear();
	}

	/** The hall stores the start-up settings; its me tab's messages, then the first stranger's row, open the chat. */
	private static StartMessageActivity chatFromTheHall(String privateMsgLevel) throws Exception {
		MainActivity hall = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waiting for the stored private_msg_level to equal the argument proves this hall has
		// saved the current settings before any chat checks them.
		waitFor(() -> privateMsgLevel.equals(PreferenceUtils.getString(hall, "private_msg_level")));
		hall.findViewById(R.id.iv_me).performClick();
		// The tab switch is drained so the me_messages view is ready to be clicked.
		shadowOf(getMainLooper()).idle();
		hall.findViewById(R.id.me_messages).performClick();
		// The list is built from the intent the hall actually started, not built directly.
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, shadowOf(hall).getNextStartedActivity()).setup().get();
		ListView sessions = (ListView) messages.findViewById(R.id.lv_no_cocern);
		// Waits for at least one laid-out row, because the click below uses getChildAt(0).
		waitFor(() -> sessions.getAdapter() != null && sessions.getChildCount() > 0);
		sessions.performItemClick(sessions.getChildAt(0), 0, 0);
		return Robolectric.buildActivity(StartMessageActivity.class, shadowOf(messages).getNextStartedActivity()).setup().get();
	}

	/** Types and sends once the start-up answer's interval (1 s, timed by the app in real time) has passed. */
	private static void send(StartMessageActivity chat, String text) throws InterruptedException {
		// 1100 ms leaves a 100 ms margin over the 1 s interval, which the app measures in real
		// time, not on Robolectric's clock.
		Thread.sleep(1100);
		((EditText) chat.findViewById(R.id.et_message)).setText(text);
		chat.findViewById(R.id.bt_send).performClick();
		// Draining the looper lets the send's result and its toast appear before the caller
		// asserts.
		shadowOf(getMainLooper()).idle();
	}

	private static void receive(String from, String text) {
		IMMessage message = new IMMessage(from, MsgTypeEnum.text, text, null);
		message.setFromAccount(from);
		// Both the session and the sender are set to from, so the message reads as coming from
		// that user.
		NIMClient.getService(MsgService.class).sendMessage(message, false);
	}
}
