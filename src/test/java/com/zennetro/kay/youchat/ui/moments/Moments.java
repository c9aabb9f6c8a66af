/*
 * Helpers shared by the moments tests. They seed users, moments, likes and comments on the server
 * that StandInServer.start() returns, using the same ApiService the app builds, and they read
 * server state back with moment() after a test has driven the UI. Every API call blocks on its
 * first emission, so seeding is done before any activity is built. waitFor, row and tapSpan run
 * the Robolectric main looper, so work and responses posted by the app land between checks. The
 * ListView helpers see only rows currently laid out as children, so callers scroll before they
 * look.
 */
package com.zennetro.kay.youchat.ui.moments;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zennetro.kay.youchat.R;

import com.zennetro.kay.youchat.bean.momoents.MomentsBean;
import com.zennetro.kay.youchat.data.api.ApiClient;
import com.zennetro.kay.youchat.data.api.ApiService;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import standin.ApiServer;
import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the moments tests share: users and moments put on the stand-in server as the app would, and waiting. */
public final class Moments {
	/**
	 * The server is started once, when the class loads, and every test shares it, so users and
	 * moments made in one test are still there in the next unless a test deletes them.
	 */
	private static final ApiServer SERVER = StandInServer.start().api;
	public static final ApiService API = ApiClient.create();

	public static ApiServer server() {
		return SERVER;
	}

	/**
	 * This is the server's first user, which the tests use as the author of their moments and as
	 * the signed-in user.
	 */
	public static String lin() {
		return server().firstUid();
	}

	public static String token(String uid) {
		return server().tokenOf(uid);
	}

	public static String newUser(String nickname) {
		// The uid is returned as text because the API calls and the beans compare uids as strings.
		return server().addUser(nickname).get("uid").toString();
	}

	/** Publishes a moment of uid through the server's API, with a picture when withImage; returns its id. */
	public static String publish(String uid, String text, boolean withImage) throws Exception {
		List<MultipartBody.Part> images = new ArrayList<>();
		if (withImage) {
			// Adds one 8x8 PNG as the multipart part named img, with file name p.png.
			images.add(MultipartBody.Part.createFormData("img", "p.png", RequestBody.create(MediaType.parse("image/png"), picture(0xFF0000))));
		}
		MediaType plain = MediaType.parse("text/plain");
		// The response's first group entry carries the new moment's cid, which is what the tests
		// later look up and delete.
		return API.publishMoment(RequestBody.create(plain, token(uid)), RequestBody.create(plain, text), images)
				.toBlocking().first().getGroup().get(0).getCid();
	}

	/** Deletes every moment of uid through the server's API. */
	public static void deleteMoments(String uid) {
		List<MomentsBean> page;
		// This always asks for page 1. Deleting that page lets the next request return the moments
		// that followed it, and the loop ends on the first empty page.
		while (!(page = API.getReleaseList(token(uid), uid, "1").toBlocking().first().getGroup()).isEmpty()) {
			for (MomentsBean bean : page) {
				API.deleteMoment(token(uid), bean.getCid()).toBlocking().first();
			}
		}
	}

	/**
	 * Writes an 8x8 RGB PNG to a temp file. Only pixel (0,0) gets rgb; the other pixels keep the
	 * image's initial zero colour.
	 */
	public static File picture(int rgb) throws Exception {
		File file = File.createTempFile("pic", ".png");
		BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, rgb);
		ImageIO.write(image, "png", file);
		return file;
	}

	public static void comment(String uid, String cid, String text) {
		// Blocks until the server answers, so the comment exists before the next step reads counts
		// or opens a screen.
		API.replyComment(token(uid), cid, "", text).toBlocking().first();
	}

	public static MomentsBean moment(String uid, String cid) {
		// Only the first page of uid's moments is searched. A cid that isn't there gives null,
		// which the tests use to prove a delete reached the server.
		for (MomentsBean bean : API.getReleaseList(token(uid), uid, "1").toBlocking().first().getGroup()) {
			if (bean.getCid().equals(cid)) {
				return bean;
			}
		}
		return null;
	}

	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 20 ms for up to 10 s of real time. Each pass idles the main looper first, so
		// callbacks the app posted run before the condition is read; on timeout the test fails.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
		}
		fail("timed out");
	}

	public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
		// Scrolls first so a holder gets bound at that position. findViewHolderForAdapterPosition
		// returns null for a position with no laid-out view.
		list.scrollToPosition(position);
		shadowOf(getMainLooper()).idle();
		return list.findViewHolderForAdapterPosition(position);
	}

	/** Taps the first link in the text that starts with word. */
	public static void tapSpan(TextView view, String word) {
		Spanned text = (Spanned) view.getText();
		int at = text.toString().indexOf(word);
		// The cast requires the view's text to be Spanned. The first ClickableSpan overlapping the
		// word's range is clicked, and the looper then runs whatever the click posted.
		text.getSpans(at, at + word.length(), ClickableSpan.class)[0].onClick(view);
		shadowOf(getMainLooper()).idle();
	}

	public static int rows(ListView list) {
		// Counts data rows only. For 12 items with one header and one footer, an adapter count of
		// 14 gives 12.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	public static String text(ListView list, int id) {
		// Joins the id's text from each laid-out child, one per line. The trailing newline lets a
		// check like contains("Fan 1\n") avoid matching "Fan 12".
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView view = (TextView) list.getChildAt(i).findViewById(id);
			if (view != null) all.append(view.getText()).append('\n');
		}
		return all.toString();
	}

	public static View row(ListView list, String content) {
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView view = (TextView) list.getChildAt(i).findViewById(R.id.id_item_content);
			// The content must match exactly, and only visible children are searched; an
			// AssertionError reports the missing text.
			if (view != null && view.getText().toString().equals(content)) return list.getChildAt(i);
		}
		throw new AssertionError("no row " + content);
	}
}
