package com.zennetro.kay.youchat.ui.message;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.ui.message.view.MessageActivity;
import com.zennetro.kay.youchat.ui.sendmessage.StartMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static com.zennetro.kay.youchat.ui.moments.Moments.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

	@Test
	public void strangersChatsOpenAndANewMessageShowsInTheOpenList() throws Exception {
		String kai = StandInServer.start().api.addUser("Kai").get("uid").toString();
		receive(kai, "hello there");

		MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
		final ListView sessions = (ListView) activity.findViewById(R.id.lv_no_cocern);
		waitFor(() -> sessions.getAdapter() != null && sessions.getAdapter().getCount() == 1 && sessions.getChildCount() == 1);
		assertEquals("Kai", ((TextView) sessions.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
		assertEquals("hello there", ((TextView) sessions.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());

		sessions.performItemClick(sessions.getChildAt(0), 0, 0);
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(StartMessageActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(kai, chat.getStringExtra("uid"));
		assertEquals("Kai", chat.getStringExtra("nickname"));

		receive(StandInServer.start().api.addUser("Lin").get("uid").toString(), "are you there?");
		waitFor(() -> sessions.getChildCount() == 2);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < 2; i++)
			rows.add(((TextView) sessions.getChildAt(i).findViewById(android.R.id.text1)).getText() + ": "
					+ ((TextView) sessions.getChildAt(i).findViewById(android.R.id.text2)).getText());
		assertTrue(rows.contains("Lin: are you there?"));

		activity.findViewById(R.id.tv_message_back).performClick();
		assertTrue(activity.isFinishing());
	}

	private static void receive(String from, String text) {
		IMMessage message = new IMMessage(from, MsgTypeEnum.text, text, null);
		message.setFromAccount(from);
		NIMClient.getService(MsgService.class).sendMessage(message, false);
	}
}
