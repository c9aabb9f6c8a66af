/*
 * Drives ZhanLeMemontsActivity, the signed-in user's own moments list, against the server. Lin's
 * earlier moments are removed and twelve are published, so the RecyclerView must show ten and then
 * load two more when scrolled to its end. Rows are checked through MomentViewHolder fields, and
 * results are read back from the server with Moments.moment. rowsOfALaterPage checks that holders
 * reused for a later page show that page's state, and that the detail screen's support row drops
 * the click behaviour of the comment row it is built from.
 */
package com.zennetro.kay.youchat.ui.moments;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.momoents.CommentBean;
import com.zennetro.kay.youchat.bean.momoents.MomentsBean;
import com.zennetro.kay.youchat.ui.moments.view.MomentViewHolder;
import com.zennetro.kay.youchat.ui.moments.view.MomentsDetailActivity;
import com.zennetro.kay.youchat.ui.moments.view.ZhanLeMemontsActivity;
import com.zennetro.kay.youchat.ui.other.view.OtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static com.zennetro.kay.youchat.ui.moments.Moments.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZhanLeMemontsActivityTest {

	@Test
	public void myMoments() throws Exception {
		String lin = lin(), mei = newUser("Mei");
		// Removes the moments on the first page of Lin's list, so the counts below start from this
		// test's twelve.
		for (MomentsBean old : API.getReleaseList(token(lin), lin, "1").toBlocking().first().getGroup()) {
			API.deleteMoment(token(lin), old.getCid()).toBlocking().first();
		}
		// Eleven plain moments plus one with a picture make twelve: a page of ten and a second
		// page of two.
		for (int i = 1; i <= 11; i++) {
			publish(lin, "moment " + i, false);
		}
		// This moment is published last, so it is row 0 of the list.
		final String cid = publish(lin, "with a picture", true);
		comment(mei, cid, "nice one");

		ZhanLeMemontsActivity activity = Robolectric.buildActivity(ZhanLeMemontsActivity.class).setup().get();
		final RecyclerView list = (RecyclerView) activity.findViewById(R.id.id_recyclerview);
		waitFor(() -> list.getAdapter().getItemCount() == 10);
		// Scrolling to row 9 and then reporting the idle state is the list's load-more trigger.
		row(list, 9);
		list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
		waitFor(() -> list.getAdapter().getItemCount() == 12);

		MomentViewHolder row = (MomentViewHolder) row(list, 0);
		assertEquals("with a picture", ((TextView) row.contentTv.findViewById(R.id.layout_expand_text_view_content_text)).getText().toString());
		SystemClock.sleep(1000);
		// Two taps in a row on the picture like the moment: the server's is_support becomes 1 and
		// the row's like button is selected.
		row.sd_img_content.performClick();
		row.sd_img_content.performClick();
		waitFor(() -> "1".equals(moment(lin, cid).getIs_support()) && ((MomentViewHolder) row(list, 0)).zanBtn.isSelected());

		row = (MomentViewHolder) row(list, 0);
		// The comment button shows the activity's input panel at the bottom.
		row.snsBtn.performClick();
		EditText edit = (EditText) activity.findViewById(R.id.et_comment);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.comment_input_panel).getVisibility());
		edit.setText("my comment");
		activity.findViewById(R.id.comment_btn_send).performClick();
		// Mei's comment plus this one make comment_num 2.
		waitFor(() -> "2".equals(moment(lin, cid).getComment_num()));

		row = (MomentViewHolder) row(list, 0);
		// Tapping the span on Mei's comment makes the next send a reply to her.
		tapSpan(commentText(row.commentList, "nice one"), "nice one");
		assertEquals(" 回复Mei", edit.getHint().toString());
		edit.setText("thanks");
		activity.findViewById(R.id.comment_btn_send).performClick();
		// The server must store the reply with Mei as to_uid.
		waitFor(() -> {
			for (CommentBean c : moment(lin, cid).getComment()) {
				if ("thanks".equals(c.getContent()) && mei.equals(c.getTo_uid())) return true;
			}
			return false;
		});

		SystemClock.sleep(1000);
		row = (MomentViewHolder) row(list, 0);
		// A single tap on the picture opens a dialog. It is dismissed so the next clicks reach the
		// row.
		row.sd_img_content.performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();

		// The info area starts MomentsDetailActivity with this moment as UPDATE_ITEM_INFO, and the
		// head picture starts OtherActivity with the author's uid.
		row.ll_info.performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(MomentsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(cid, ((MomentsBean) detail.getSerializableExtra("UPDATE_ITEM_INFO")).getCid());
		row.headIv.performClick();
		Intent profile = shadowOf(activity).getNextStartedActivity();
		assertEquals(OtherActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(lin, profile.getStringExtra("uid"));

		// The user's own moments show a delete button. Deleting drops the list to eleven and
		// removes the moment from the server.
		assertEquals(View.VISIBLE, row.deleteBtn.getVisibility());
		row.deleteBtn.performClick();
		waitFor(() -> list.getAdapter().getItemCount() == 11);
		assertNull(moment(lin, cid));
	}

	@Test
	public void rowsOfALaterPage() throws Exception {
		final String lin = lin(), mei = newUser("Mei");
		deleteMoments(lin);
		for (int i = 1; i <= 11; i++) {
			publish(lin, "moment " + i, false);
		}
		// Five short lines, joined by four newlines, are what must collapse behind the expand
		// link.
		final String cid = publish(lin, "a\n\n\n\nb", false);
		comment(mei, cid, "hi");
		// This is the server's live record for Lin, so a change made to it shows in later
		// responses. The finally block undoes the change.
		Map<String, Object> me = server().user(lin);
		try {
			ZhanLeMemontsActivity activity = Robolectric.buildActivity(ZhanLeMemontsActivity.class).setup().get();
			final RecyclerView list = (RecyclerView) activity.findViewById(R.id.id_recyclerview);
			waitFor(() -> list.getAdapter().getItemCount() == 10);
			// five short lines collapse to the expand link
			MomentViewHolder first = (MomentViewHolder) row(list, 0);
			assertEquals(View.VISIBLE, first.contentTv.findViewById(R.id.layout_expand_text_view_expand_text_view).getVisibility());
			// Lin is not verified yet, so the badge is INVISIBLE rather than GONE.
			assertEquals(View.INVISIBLE, first.iv_auth_icon.getVisibility());

			// Lin is verified before the second page, whose rows reuse the first page's holders
			me.put("auth", 1);
			// Lin likes this moment, so the detail's supports tab will list Lin.
			API.getSupportList(token(lin), cid).toBlocking().first();
			row(list, 9);
			list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
			// a second stop at the end before the page arrives asks for it only once
			list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
			// Waits for at least 12 rows, then gives a possible second request half a second and a
			// looper pass to land; the count must still be 12.
			waitFor(() -> list.getAdapter().getItemCount() >= 12);
			Thread.sleep(500);
			shadowOf(getMainLooper()).idle();
			assertEquals(12, list.getAdapter().getItemCount());
			// Rows 10 and 11 belong to the second page, which came after auth was set, so both
			// show the badge.
			assertEquals(View.VISIBLE, ((MomentViewHolder) row(list, 10)).iv_auth_icon.getVisibility());
			assertEquals(View.VISIBLE, ((MomentViewHolder) row(list, 11)).iv_auth_icon.getVisibility());

			// the detail's support row reuses the comment row: Lin's badge shows, and the comment's clicks are gone
			((MomentViewHolder) row(list, 0)).ll_info.performClick();
			// The detail activity is built from the intent the row click recorded.
			MomentsDetailActivity detail = Robolectric.buildActivity(MomentsDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
			final ListView rows = (ListView) detail.findViewById(R.id.moment_datail_xlistview);
			// The supports tab opens first, with Lin's one like.
			waitFor(() -> rows(rows) == 1 && text(rows, R.id.id_item_name).contains("Lin"));
			rows.findViewById(R.id.tv_tab_comment).performClick();
			waitFor(() -> text(rows, R.id.id_item_content).contains("hi"));
			// Mei is not verified, so her comment row shows no badge.
			assertEquals(View.INVISIBLE, row(rows, "hi").findViewById(R.id.iv_auth_icon).getVisibility());
			rows.findViewById(R.id.tv_tab_zan).performClick();
			waitFor(() -> text(rows, R.id.id_item_name).contains("Lin"));
			// A support row's content is the support tip string, so the row is found by that text.
			View support = row(rows, detail.getString(R.string.txt_moment_support_tip));
			assertEquals(View.VISIBLE, support.findViewById(R.id.iv_auth_icon).getVisibility());
			support.findViewById(R.id.id_item_name).performClick();
			// Tapping the name on a support row starts no activity, and tapping its content leaves
			// the reply hint as it was.
			assertNull(shadowOf(detail).getNextStartedActivity());
			CharSequence hint = ((EditText) detail.findViewById(R.id.et_comment)).getHint();
			support.findViewById(R.id.id_item_content).performClick();
			assertEquals(hint, ((EditText) detail.findViewById(R.id.et_comment)).getHint());
		} finally {
			// Runs even if an assert failed, so other tests see Lin unverified and with no
			// moments.
			me.remove("auth");
			deleteMoments(lin);
		}
	}

	private static TextView commentText(ViewGroup comments, String text) {
		for (int i = 0; i < comments.getChildCount(); i++) {
			// Every child of the comment list is expected to hold a comment_content view; the
			// first whose text contains the words is returned.
			TextView content = (TextView) comments.getChildAt(i).findViewById(R.id.comment_content);
			if (content.getText().toString().contains(text)) return content;
		}
		throw new AssertionError("no comment " + text);
	}
}
