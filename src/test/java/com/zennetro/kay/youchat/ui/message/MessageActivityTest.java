package com.zennetro.kay.youchat.ui.message;

import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.ui.message.view.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static com.zennetro.kay.youchat.ui.moments.Moments.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

	@Test
	public void strangersChats() throws Exception {
		String kai = StandInServer.start().api.addUser("Kai").get("uid").toString();
		IMMessage hello = new IMMessage(kai, MsgTypeEnum.text, "hello there", null);
		hello.setFromAccount(kai);
		NIMClient.getService(MsgService.class).sendMessage(hello, false);

		MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
		final ListView sessions = (ListView) activity.findViewById(R.id.lv_no_cocern);
		waitFor(() -> sessions.getAdapter() != null && sessions.getAdapter().getCount() == 1 && sessions.getChildCount() == 1);
		assertEquals("Kai", ((TextView) sessions.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
		assertEquals("hello there", ((TextView) sessions.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());

		activity.findViewById(R.id.tv_message_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
