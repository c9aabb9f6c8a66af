package com.zennetro.kay.youchat.ui.moments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.momoents.CommentBean;
import com.zennetro.kay.youchat.bean.momoents.MomentsBean;
import com.zennetro.kay.youchat.ui.moments.view.MomentsDetailActivity;
import com.zhanshow.library.bus.RxBusHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.zennetro.kay.youchat.ui.moments.Moments.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MomentsDetailActivityTest {

	public static class FeedList {
		final List<String> updates = new ArrayList<>(), deletes = new ArrayList<>();

		@Subscribe(tags = {@Tag("update_circle_item")})
		public void update(String json) {
			updates.add(json);
		}

		@Subscribe(tags = {@Tag("delete_circle_item")})
		public void delete(String json) {
			deletes.add(json);
		}
	}

	@Test
	public void momentDetail() throws Exception {
		final String lin = lin(), mei = newUser("Mei");
		final String cid = publish(lin, "detail", false);
		API.getSupportList(token(mei), cid).toBlocking().first();
		for (int i = 1; i <= 12; i++) {
			comment(mei, cid, "comment " + i);
		}
		FeedList feed = new FeedList();
		RxBusHelper.getInstance().register(feed);

		final MomentsDetailActivity activity = open(moment(lin, cid));
		final ListView list = (ListView) activity.findViewById(R.id.moment_datail_xlistview);
		waitFor(() -> rows(list) == 1 && text(list, R.id.id_item_name).contains("Mei"));
		activity.findViewById(R.id.iv_btn_zan).performClick();
		waitFor(() -> rows(list) == 2 && activity.findViewById(R.id.iv_btn_zan).isSelected());
		assertEquals("2", moment(lin, cid).getSupport_num());

		((TextView) list.findViewById(R.id.tv_tab_comment)).performClick();
		waitFor(() -> rows(list) == 10);
		list.setSelection(list.getCount() - 1);
		shadowOf(getMainLooper()).idle();
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
		waitFor(() -> rows(list) == 12);

		activity.findViewById(R.id.tv_btn_comment).performClick();
		EditText edit = (EditText) activity.findViewById(R.id.et_comment);
		edit.setText("from the author");
		activity.findViewById(R.id.comment_btn_send).performClick();
		waitFor(() -> "13".equals(moment(lin, cid).getComment_num()) && text(list, R.id.id_item_content).contains("from the author"));

		list.setSelection(0);
		View meiComment = row(list, "comment 12");
		meiComment.findViewById(R.id.id_item_content).performClick();
		assertEquals(" 回复Mei", edit.getHint().toString());
		edit.setText("thanks");
		activity.findViewById(R.id.comment_btn_send).performClick();
		waitFor(() -> text(list, R.id.id_item_content).contains("Mei：thanks"));
		waitFor(() -> {
			for (CommentBean c : moment(lin, cid).getComment()) {
				if ("thanks".equals(c.getContent()) && mei.equals(c.getTo_uid())) return true;
			}
			return false;
		});

		activity.findViewById(R.id.dialog_edit_back).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		waitFor(() -> feed.updates.size() == 1);
		assertTrue(feed.updates.get(0).contains("\"comment_num\":\"14\""));

		MomentsDetailActivity again = open(moment(lin, cid));
		again.findViewById(R.id.dialog_edit_save).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
		waitFor(() -> feed.deletes.size() == 1);
		assertTrue(again.isFinishing());
		assertEquals(cid, shadowOf(again).getResultIntent().getStringExtra("cid"));
		assertNull(moment(lin, cid));
		RxBusHelper.getInstance().unregister(feed);
	}

	private static MomentsDetailActivity open(MomentsBean bean) {
		Intent intent = new Intent().putExtra("UPDATE_ITEM_INFO", bean).putExtra("isShowMoment", false);
		return Robolectric.buildActivity(MomentsDetailActivity.class, intent).setup().get();
	}

	private static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static String text(ListView list, int id) {
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView view = (TextView) list.getChildAt(i).findViewById(id);
			if (view != null) all.append(view.getText()).append('\n');
		}
		return all.toString();
	}

	private static View row(ListView list, String content) {
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView view = (TextView) list.getChildAt(i).findViewById(R.id.id_item_content);
			if (view != null && view.getText().toString().equals(content)) return list.getChildAt(i);
		}
		throw new AssertionError("no row " + content);
	}
}
