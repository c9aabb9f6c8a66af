/*
 * Drives MomentsDetailActivity against the server. A moment is seeded with likes and comments
 * through Moments and opened with an intent shaped like the feed's. Each step checks both the list
 * and the server's copy of the moment. The list pages ten rows at a time and loads more when its
 * scroll listener sees an idle stop at the last row. FeedList is registered on RxBusHelper and
 * records what the activity posts back for the feed when it is closed or deletes the moment.
 */
package com.zennetro.kay.youchat.ui.moments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.momoents.CommentBean;
import com.zennetro.kay.youchat.bean.momoents.MomentsBean;
import com.zennetro.kay.youchat.ui.moments.view.EmptyAdapter;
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
		/**
		 * Each list collects the JSON strings posted under its tag, in the order they arrive.
		 */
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
		// The rest of the test relies on this call adding Mei's like: the supports tab opens on
		// her single row, and Lin's like later brings support_num to 2.
		API.getSupportList(token(mei), cid).toBlocking().first();
		// Twelve comments are more than one ten-row page, so the comments tab needs one load-more.
		for (int i = 1; i <= 12; i++) {
			comment(mei, cid, "comment " + i);
		}
		FeedList feed = new FeedList();
		// Registered before the activity opens, so the posts made when it closes or deletes are
		// caught.
		RxBusHelper.getInstance().register(feed);

		final MomentsDetailActivity activity = open(moment(lin, cid));
		final ListView list = (ListView) activity.findViewById(R.id.moment_datail_xlistview);
		// The supports tab is the one shown first.
		waitFor(() -> rows(list) == 1 && text(list, R.id.id_item_name).contains("Mei"));
		activity.findViewById(R.id.iv_btn_zan).performClick();
		waitFor(() -> rows(list) == 2 && activity.findViewById(R.id.iv_btn_zan).isSelected());
		assertEquals("2", moment(lin, cid).getSupport_num());

		((TextView) list.findViewById(R.id.tv_tab_comment)).performClick();
		// The comments tab shows the first page of ten.
		waitFor(() -> rows(list) == 10);
		// Select the last row, lay it out, then report the idle scroll state (0). This is the same
		// trigger as loadMore(), and it brings in the remaining two for 12 rows.
		list.setSelection(list.getCount() - 1);
		shadowOf(getMainLooper()).idle();
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
		waitFor(() -> rows(list) == 12);

		// A comment on the moment itself: 12 comments plus this one make comment_num 13.
		activity.findViewById(R.id.tv_btn_comment).performClick();
		EditText edit = (EditText) activity.findViewById(R.id.et_comment);
		edit.setText("from the author");
		activity.findViewById(R.id.comment_btn_send).performClick();
		waitFor(() -> "13".equals(moment(lin, cid).getComment_num()) && text(list, R.id.id_item_content).contains("from the author"));

		// row() sees only laid-out children, so the list goes back to the top, where Mei's
		// "comment 12" row is shown.
		list.setSelection(0);
		View meiComment = row(list, "comment 12");
		// Tapping a comment's text turns the next send into a reply to that comment's author, and
		// the hint shows this.
		meiComment.findViewById(R.id.id_item_content).performClick();
		assertEquals(" 回复Mei", edit.getHint().toString());
		edit.setText("thanks");
		activity.findViewById(R.id.comment_btn_send).performClick();
		// The list shows the reply as the target's name and the text, joined by a full-width
		// colon.
		waitFor(() -> text(list, R.id.id_item_content).contains("Mei：thanks"));
		// The server must store the reply with Mei as to_uid, not as a plain comment.
		waitFor(() -> {
			for (CommentBean c : moment(lin, cid).getComment()) {
				if ("thanks".equals(c.getContent()) && mei.equals(c.getTo_uid())) return true;
			}
			return false;
		});

		// Leaving the screen posts the updated moment to the feed exactly once. Its JSON carries
		// comment_num 14: Mei's 12, the author's comment and the reply.
		activity.findViewById(R.id.dialog_edit_back).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		waitFor(() -> feed.updates.size() == 1);
		assertTrue(feed.updates.get(0).contains("\"comment_num\":\"14\""));

		// A second activity, opened on the refreshed moment, checks deletion. The save button
		// opens a confirm dialog, and its positive button deletes.
		MomentsDetailActivity again = open(moment(lin, cid));
		again.findViewById(R.id.dialog_edit_save).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
		// Deleting posts once on delete_circle_item and finishes the activity with the cid in its
		// result intent; after that the server no longer has the moment.
		waitFor(() -> feed.deletes.size() == 1);
		assertTrue(again.isFinishing());
		assertEquals(cid, shadowOf(again).getResultIntent().getStringExtra("cid"));
		assertNull(moment(lin, cid));
		RxBusHelper.getInstance().unregister(feed);
	}

	@Test
	public void supportList() throws Exception {
		final String lin = lin(), mei = newUser("Mei");
		// The server is shared across tests, so a new user and a new moment keep the counts below
		// exact.
		final String cid = publish(lin, "liked by many", false);
		for (int i = 1; i <= 12; i++) {
			// Twelve new users like the moment through getSupportList, two more than a ten-row
			// page.
			API.getSupportList(token(newUser("Fan " + i)), cid).toBlocking().first();
		}
		comment(mei, cid, "a comment");
		final MomentsDetailActivity activity = open(moment(lin, cid));
		final ListView list = (ListView) activity.findViewById(R.id.moment_datail_xlistview);
		// The supports tab opens with ten of the twelve.
		waitFor(() -> rows(list) == 10);

		// an empty send on the supports tab keeps it: load-more brings the next supports
		activity.findViewById(R.id.tv_btn_comment).performClick();
		activity.findViewById(R.id.comment_btn_send).performClick();
		loadMore(list);
		// Fan 1 arrives only with the second page, and the newline added by text() keeps Fan 10 to
		// Fan 12 from matching.
		waitFor(() -> rows(list) == 12 && text(list, R.id.id_item_name).contains("Fan 1\n"));

		// liking after paging shows the fresh first page once, and load-more goes on from page 2
		activity.findViewById(R.id.iv_btn_zan).performClick();
		// Lin's like makes 13 supports, and the list goes back to a single first page of ten.
		waitFor(() -> rows(list) == 10 && activity.findViewById(R.id.iv_btn_zan).isSelected());
		loadMore(list);
		// Loading page 2 now adds three rows, for 13 in all.
		waitFor(() -> rows(list) == 13 && text(list, R.id.id_item_name).contains("Fan 1\n"));

		// liking from the comments tab shows the supports tab that the list then holds
		list.findViewById(R.id.tv_tab_comment).performClick();
		// The comments tab holds Mei's one comment.
		waitFor(() -> rows(list) == 1 && text(list, R.id.id_item_content).contains("a comment"));
		activity.findViewById(R.id.iv_btn_zan).performClick();
		// The second tap takes Lin's like back, leaving 12 supports, and the list moves to the
		// supports tab, shown by its marker.
		waitFor(() -> rows(list) == 10 && !activity.findViewById(R.id.iv_btn_zan).isSelected());
		assertEquals(View.VISIBLE, list.findViewById(R.id.iv_tab_zan).getVisibility());
		loadMore(list);
		waitFor(() -> rows(list) == 12 && text(list, R.id.id_item_name).contains("Fan 1\n"));

		// a comment sent from the supports tab shows on the comments tab
		activity.findViewById(R.id.tv_btn_comment).performClick();
		((EditText) activity.findViewById(R.id.et_comment)).setText("hello");
		activity.findViewById(R.id.comment_btn_send).performClick();
		// With the comment sent there are two comments, and both tab bars must now mark comments.
		waitFor(() -> rows(list) == 2 && text(list, R.id.id_item_content).contains("hello"));
		assertTrue(commentsTab(activity, list));

		// the only supporter takes the like back: the list empties
		final String alone = publish(lin, "liked by one", false);
		final MomentsDetailActivity other = open(moment(lin, alone));
		final ListView supports = (ListView) other.findViewById(R.id.moment_datail_xlistview);
		waitFor(() -> empty(supports));
		other.findViewById(R.id.iv_btn_zan).performClick();
		waitFor(() -> !empty(supports) && rows(supports) == 1);
		other.findViewById(R.id.iv_btn_zan).performClick();
		waitFor(() -> empty(supports) && !other.findViewById(R.id.iv_btn_zan).isSelected());
		assertEquals("0", moment(lin, alone).getSupport_num());
	}

	private static MomentsDetailActivity open(MomentsBean bean) {
		// The bean goes in under UPDATE_ITEM_INFO, the same key the feed's row click uses when it
		// starts this activity.
		Intent intent = new Intent().putExtra("UPDATE_ITEM_INFO", bean).putExtra("isShowMoment", false);
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// views can be found at once.
		return Robolectric.buildActivity(MomentsDetailActivity.class, intent).setup().get();
	}

	private static void loadMore(ListView list) {
		// Jump to the last row and lay it out, then tell the scroll listener the list went idle
		// (state 0) so it asks for the next page.
		list.setSelection(list.getCount() - 1);
		shadowOf(getMainLooper()).idle();
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
	}

	private static boolean empty(ListView list) {
		// The ListView wraps its adapter for the header and footer. The empty state puts
		// EmptyAdapter inside that wrapper, and the cast depends on the wrapper being there.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof EmptyAdapter;
	}

	/** Whether both copies of the tab bar (the sticky one and the list's header) mark the comments tab. */
	private static boolean commentsTab(MomentsDetailActivity activity, ListView list) {
		View sticky = activity.findViewById(R.id.invis);
		// The sticky bar and the header both carry the two tab markers; in each, the comment
		// marker must be VISIBLE and the like marker must not be.
		return sticky.findViewById(R.id.iv_tab_comment).getVisibility() == View.VISIBLE && sticky.findViewById(R.id.iv_tab_zan).getVisibility() != View.VISIBLE
				&& list.findViewById(R.id.iv_tab_comment).getVisibility() == View.VISIBLE && list.findViewById(R.id.iv_tab_zan).getVisibility() != View.VISIBLE;
	}
}
