/*
 * Runs the moment-publishing path end to end under Robolectric. Pictures stands in for the media
 * store's image rows. AlbumsActivity picks from those rows and returns paths, and
 * EditMomentsActivity receives the paths and publishes through StandInServer. The result is then
 * checked in three places: the JSON posted on the RxBus, the release list read back from the
 * server, and the row ZhanLeMemontsActivity shows. Pictures.PATHS is static, so every Pictures
 * instance and every test in the run reads the same list, and the grid shows rows in the list's
 * order.
 */
package com.zennetro.kay.youchat.ui.editmoments;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.bean.PublishMomentsBean;
import com.zennetro.kay.youchat.bean.momoents.MomentsBean;
import com.zennetro.kay.youchat.data.api.ApiClient;
import com.zennetro.kay.youchat.thirdplatform.json.JsonManager;
import com.zennetro.kay.youchat.ui.albums.view.AlbumsActivity;
import com.zennetro.kay.youchat.ui.editmoments.view.EditMomentsActivity;
import com.zennetro.kay.youchat.ui.moments.view.ZhanLeMemontsActivity;
import com.zhanshow.library.bus.RxBusHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static com.zennetro.kay.youchat.ui.moments.Moments.picture;
import static com.zennetro.kay.youchat.ui.moments.Moments.row;
import static com.zennetro.kay.youchat.ui.moments.Moments.waitFor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditMomentsActivityTest {

	/**
	 * Subscriber that records every payload posted on the "goto_my_publish" tag. The test
	 * registers it before publishing and parses the first payload it received.
	 */
	public static class Feed {
		final List<String> published = new ArrayList<>();

		@Subscribe(tags = {@Tag("goto_my_publish")})
		public void publish(String json) {
			published.add(json);
		}
	}

	/** The device's pictures, as the media store lists them. */
	public static class Pictures extends ContentProvider {
		/**
		 * Static and appended in order, so a path's index here is the grid position AlbumsActivity
		 * shows it at.
		 */
		static final List<String> PATHS = new ArrayList<>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
			for (String path : PATHS) cursor.addRow(new Object[]{path});
			return cursor;
		}

		/**
		 * The remaining members only satisfy ContentProvider. Returning true from onCreate marks
		 * the provider ready, and the provider never writes.
		 */
		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void publishPicture() throws Exception {
		StandInServer.start();
		File red = picture(0xFF0000), blue = picture(0x0000FF);
		Pictures.PATHS.add(red.getPath());
		Pictures.PATHS.add(blue.getPath());
		// Registering under the "media" authority is what sends AlbumsActivity's MediaStore image
		// query to Pictures.
		ShadowContentResolver.registerProviderInternal("media", new Pictures());
		Feed feed = new Feed();
		RxBusHelper.getInstance().register(feed);

		// Asks the album screen for at most one picture.
		Intent pick = new Intent().putExtra("intent_max_num", 1).putExtra("selected_type", 1);
		AlbumsActivity albums = Robolectric.buildActivity(AlbumsActivity.class, pick).setup().get();
		GridView grid = (GridView) albums.findViewById(R.id.gv_albums);
		// Idles the main looper so the album load posted during setup fills the grid before any
		// click.
		shadowOf(getMainLooper()).idle();
		// Position 1 is blue, because red was added to PATHS first.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		albums.findViewById(R.id.tv_albums_done).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(albums).getResultCode());
		ArrayList<String> paths = shadowOf(albums).getResultIntent().getStringArrayListExtra("intent_selected_picture");
		// Only the clicked picture comes back, as a one-element list under
		// "intent_selected_picture".
		assertEquals(List.of(blue.getPath()), paths);

		Intent edit = new Intent().putStringArrayListExtra("intent_selected_picture", paths);
		EditMomentsActivity editor = Robolectric.buildActivity(EditMomentsActivity.class, edit).setup().get();
		shadowOf(getMainLooper()).idle();
		// One selected path gives one photo cell.
		assertEquals(1, ((RecyclerView) editor.findViewById(R.id.rv_selected_photo)).getAdapter().getItemCount());
		((EditText) editor.findViewById(R.id.et_moment_text)).setText("blue sky");
		editor.findViewById(R.id.tv_publish).performClick();
		// The publish request runs off the main thread, so the test polls until the editor
		// finishes instead of asserting at once.
		waitFor(editor::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

		// The RxBus payload is a PublishMomentsBean in JSON; the first entry of its group is the
		// moment the app shows.
		MomentsBean shown = JsonManager.getInstance().getGson().fromJson(feed.published.get(0), PublishMomentsBean.class).getGroup().get(0);
		assertEquals("blue sky", shown.getMsg());
		// Reads the first user's own release list, page "1", back from the server with that user's
		// token. A matching cid proves the shown moment is the stored one.
		String uid = StandInServer.start().api.firstUid();
		MomentsBean stored = ApiClient.create().getReleaseList(StandInServer.start().api.tokenOf(uid), uid, "1").toBlocking().first().getGroup().get(0);
		assertEquals(shown.getCid(), stored.getCid());
		// The stored image URL must serve exactly the bytes of the picked file, so the upload kept
		// the picture unchanged.
		try (InputStream in = new URL(stored.getImg()).openStream()) {
			assertArrayEquals(Files.readAllBytes(blue.toPath()), in.readAllBytes());
		}

		// A freshly built moments list must load the new moment and show its text in the first
		// row.
		ZhanLeMemontsActivity list = Robolectric.buildActivity(ZhanLeMemontsActivity.class).setup().get();
		RecyclerView rows = (RecyclerView) list.findViewById(R.id.id_recyclerview);
		waitFor(() -> rows.getAdapter().getItemCount() > 0);
		TextView text = (TextView) row(rows, 0).itemView.findViewById(R.id.layout_expand_text_view_content_text);
		assertEquals("blue sky", text.getText().toString());
		// Unregisters the subscriber so that publishes in later tests do not reach this Feed.
		RxBusHelper.getInstance().unregister(feed);
	}

	/**
	 * Starts from an empty pick: the editor then shows only the add cell, and clicking it must
	 * open AlbumsActivity for another pick.
	 */
	@Test
	public void addCellBecomesPhoto() throws Exception {
		StandInServer.start();
		File green = picture(0x00FF00);
		ShadowContentResolver.registerProviderInternal("media", new Pictures());
		Intent pick = new Intent().putExtra("intent_max_num", 1).putExtra("selected_type", 1);
		AlbumsActivity none = Robolectric.buildActivity(AlbumsActivity.class, pick).setup().get();
		shadowOf(getMainLooper()).idle();
		// Done with nothing selected still returns a result intent, and its list becomes the
		// editor's input.
		none.findViewById(R.id.tv_albums_done).performClick();
		Intent edit = new Intent().putStringArrayListExtra("intent_selected_picture", shadowOf(none).getResultIntent().getStringArrayListExtra("intent_selected_picture"));
		EditMomentsActivity editor = Robolectric.buildActivity(EditMomentsActivity.class, edit).setup().get();
		RecyclerView cells = (RecyclerView) editor.findViewById(R.id.rv_selected_photo);
		shadowOf(getMainLooper()).idle();
		// With no paths, the single cell is the add cell.
		assertEquals(1, cells.getAdapter().getItemCount());
		cells.getChildAt(0).findViewById(R.id.sdv_selected_photo).performClick();
		// The intent the add cell started is kept, because its result is later fed back through
		// receiveResult.
		Intent more = shadowOf(editor).getNextStartedActivity();
		assertEquals(AlbumsActivity.class.getName(), more.getComponent().getClassName());

		// Green is added only now, so the first album screen had nothing new to offer and this
		// second one lists it.
		Pictures.PATHS.add(green.getPath());
		try {
			AlbumsActivity albums = Robolectric.buildActivity(AlbumsActivity.class, more).setup().get();
			GridView grid = (GridView) albums.findViewById(R.id.gv_albums);
			shadowOf(getMainLooper()).idle();
			// The index is looked up rather than assumed, because PATHS may already hold paths
			// that other code added.
			int at = Pictures.PATHS.indexOf(green.getPath());
			grid.performItemClick(grid.getChildAt(at), at, at);
			albums.findViewById(R.id.tv_albums_done).performClick();
			// Hands the album result back to the editor as the answer to the intent the add cell
			// started.
			shadowOf(editor).receiveResult(more, Activity.RESULT_OK, shadowOf(albums).getResultIntent());
			shadowOf(getMainLooper()).idle();
		} finally {
			// Removes green whatever happens, so the shared static list does not carry it into
			// later tests.
			Pictures.PATHS.remove(green.getPath());
		}
		// the add cell, now the picked photo, drops the add button's background
		assertEquals(1, cells.getAdapter().getItemCount());
		// A null background shows the add cell was rebound as a photo cell.
		assertNull(cells.getChildAt(0).findViewById(R.id.sdv_selected_photo).getBackground());
		cells.getChildAt(0).findViewById(R.id.sdv_selected_photo).performClick();
		// Clicking the photo starts nothing, unlike the add cell it replaced.
		assertNull(shadowOf(editor).getNextStartedActivity());
	}
}
