/*
 * Drives the music screens: SearchMusicActivity with its hot and own-track fragments, the download
 * row in MusicPlayerActivity, favouriting and playback. keep() plants a finished download, meaning
 * files under the storage root plus a record saved through the app's RealmManager, so tests can
 * start from tracks already on the device. Remote tracks come from MusicServer, and its music(id)
 * bytes are also what a finished download must write. await() keeps the main looper and its clock
 * moving, and starts FileDownloadService whenever the app asks for it, because Robolectric only
 * records service starts.
 */
package com.zennetro.kay.youchat.ui.music;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zennetro.kay.youchat.R;
import com.zennetro.kay.youchat.YouChatApplication;
import com.zennetro.kay.youchat.bean.relam.MusicData;
import com.zennetro.kay.youchat.db.RealmManager;
import com.zennetro.kay.youchat.util.StorageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.MusicServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The music jobs: pick a kept track for the anchor, the lists, download, favourite, the player. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

	@Test
	public void anchorGetsTheLocalPathsOfAPickedTrack() throws Exception {
		// Track 2 is kept locally, so it appears under the own tab.
		MusicData kept = keep(2, "River Song");
		Activity anchor = Robolectric.buildActivity(Activity.class).setup().get();
		anchor.startActivityForResult(new Intent(anchor, SearchMusicActivity.class), 1111);
		// The music screen is built from the intent the anchor recorded, so it returns its result
		// to the anchor as the real flow does.
		SearchMusicActivity music = Robolectric.buildActivity(SearchMusicActivity.class, shadowOf(anchor).getNextStartedActivity()).setup().get();
		music.findViewById(R.id.tv_mine).performClick();
		shadowOf(getMainLooper()).idle();
		// Picking a kept track finishes the screen with RESULT_OK and the track's local music and
		// lyric paths, and both must be existing files.
		click(list(music, MyMusicFragment.class), "River Song");
		assertTrue(music.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());
		Intent result = shadowOf(music).getResultIntent();
		assertEquals(kept.getMusicPath(), result.getStringExtra("musicUrl"));
		assertEquals(kept.getLyricPath(), result.getStringExtra("lyricUrl"));
		assertTrue(new File(result.getStringExtra("musicUrl")).isFile() && new File(result.getStringExtra("lyricUrl")).isFile());
	}

	@Test
	public void hotListSearchAndKeptTracks() throws Exception {
		keep(3, "Night Bus");
		SearchMusicActivity music = Robolectric.buildActivity(SearchMusicActivity.class).setup().get();
		ListView hot = list(music, HotMusicFragment.class);
		// The hot list shows MusicServer's three tracks.
		await(() -> hot.getCount() == 3);
		((TextView) music.findViewById(R.id.et_search)).setText("river");
		music.findViewById(R.id.btn_search).performClick();
		// Searching "river" leaves one row, River Song, so the match ignores case.
		await(() -> hot.getCount() == 1);
		assertEquals("River Song", ((HotMusicPresenter) hot.getAdapter()).getItem(0).getName());
		ListView mine = list(music, MyMusicFragment.class);
		// The own tab lists only the kept track.
		assertEquals(1, mine.getCount());
		assertEquals("Night Bus", ((MusicData) mine.getItemAtPosition(0)).getName());
	}

	@Test
	public void downloadShowsProgressPausesResumesAndKeepsTheTrack() throws Exception {
		// Registers disk stats for the storage root, so the app's space check finds room for the
		// download.
		ShadowStatFs.registerStats(StorageManager.getInstance().getRootPath(), 1000, 1000, 1000);
		// Morning Light is not kept, so its row offers the download button.
		View row = playerRow(openPlayer("Morning Light"), "Morning Light");
		FlikerProgressBar progress = row.findViewById(R.id.fpb_music);
		row.findViewById(R.id.btn_music_download).performClick();
		await(() -> progress.getProgress() > 0);
		// Tapping the progress bar mid-download pauses it. The bar's listener becoming a
		// MusicDownloadClickListener is taken as the sign of the paused state.
		progress.performClick();
		await(() -> shadowOf(progress).getOnClickListener() instanceof MusicDownloadClickListener);
		// Progress must not move through 300 ms of waiting and a looper pass, and must still be
		// below 100.
		int paused = progress.getProgress();
		Thread.sleep(300);
		shadowOf(getMainLooper()).idle();
		assertEquals(paused, progress.getProgress());
		assertTrue(paused < 100);
		// A second tap resumes the download, and the play label appears once it completes.
		progress.performClick();
		await(() -> row.findViewById(R.id.tv_music_play).getVisibility() == View.VISIBLE);
		// The download is saved as id 1. Its file must equal MusicServer.music(1), and its lyric
		// must carry the title after a timestamp.
		MusicData kept = store().getRealm().where(MusicData.class).equalTo("id", 1L).findFirst();
		assertArrayEquals(MusicServer.music(1), Files.readAllBytes(new File(kept.getMusicPath()).toPath()));
		assertTrue(new String(Files.readAllBytes(new File(kept.getLyricPath()).toPath()), StandardCharsets.UTF_8).contains("]Morning Light"));
	}

	@Test
	public void favouriteAKeptTrack() throws Exception {
		keep(2, "River Song");
		View row = playerRow(openPlayer("River Song"), "River Song");
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_music_play).getVisibility());
		// Tapping the play label on a kept track's row marks that track as favourite in the store.
		row.findViewById(R.id.tv_music_play).performClick();
		assertTrue(store().getRealm().where(MusicData.class).equalTo("id", 2L).findFirst().isFavorite());
	}

	@Test
	public void playPauseAndNextTrack() throws Exception {
		// Every data source reports 60 s of media, so the shadow player can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		keep(2, "River Song");
		keep(3, "Night Bus");
		MusicPlayerActivity player = openPlayer("River Song");
		TextView play = player.findViewById(R.id.play);
		TextView title = player.findViewById(R.id.tv_music_title);
		// Play shows the pause label and pause shows the play label; next moves to Night Bus and
		// leaves it playing.
		play.performClick();
		assertEquals("暂停", play.getText().toString());
		assertEquals("River Song", title.getText().toString());
		shadowOf(getMainLooper()).idle();
		play.performClick();
		assertEquals("播放", play.getText().toString());
		shadowOf(getMainLooper()).idle();
		player.findViewById(R.id.next).performClick();
		assertEquals("Night Bus", title.getText().toString());
		assertEquals("暂停", play.getText().toString());
	}

	private static RealmManager store() {
		// This is the RealmManager the app itself uses, so records saved here are the ones its
		// screens read.
		return ((YouChatApplication) RuntimeEnvironment.getApplication()).getAppComponent().dataRepository();
	}

	/** A track as a finished download leaves it: its files in the music folders and its record. */
	private static MusicData keep(long id, String name) throws Exception {
		// Files go to Zhanle/Music/<name>.mp3 and Zhanle/Lyric/<name>.lrc under the storage root.
		// The music is MusicServer.music(id) and the lyric is one line timed at half a second.
		String root = StorageManager.getInstance().getRootPath() + "/Zhanle/";
		MusicData d = new MusicData();
		d.setId(id);
		d.setName(name);
		d.setMusicPath(root + "Music/" + name + ".mp3");
		d.setLyricPath(root + "Lyric/" + name + ".lrc");
		new File(d.getMusicPath()).getParentFile().mkdirs();
		new File(d.getLyricPath()).getParentFile().mkdirs();
		Files.write(new File(d.getMusicPath()).toPath(), MusicServer.music(id));
		Files.write(new File(d.getLyricPath()).toPath(), ("[00:00.50]" + name).getBytes(StandardCharsets.UTF_8));
		// The record is saved after both files exist, so it never points at a missing file.
		store().save(d);
		return d;
	}

	/** Opens the music screen and taps a track of the hot list: the player opens on that list. */
	private static MusicPlayerActivity openPlayer(String name) throws Exception {
		SearchMusicActivity music = Robolectric.buildActivity(SearchMusicActivity.class).setup().get();
		ListView hot = list(music, HotMusicFragment.class);
		// Waits for MusicServer's three tracks before tapping one.
		await(() -> hot.getCount() == 3);
		click(hot, name);
		// The player is built from the intent the tap recorded.
		return Robolectric.buildActivity(MusicPlayerActivity.class, shadowOf(music).getNextStartedActivity()).setup().get();
	}

	private static View playerRow(MusicPlayerActivity player, String name) throws Exception {
		RecyclerView tracks = player.findViewById(R.id.rv_music);
		// All three rows must be laid out first, because the search below looks only at children.
		await(() -> tracks.getChildCount() == 3);
		for (int i = 0; i < tracks.getChildCount(); i++)
			if (((TextView) tracks.getChildAt(i).findViewById(R.id.tv_music_name)).getText().toString().equals(name))
				return tracks.getChildAt(i);
		throw new AssertionError("no row " + name);
	}

	private static ListView list(SearchMusicActivity music, Class<? extends android.support.v4.app.Fragment> fragment) {
		// Each fragment is found by using its class name as the tag, and both fragments use the
		// lv_music list id.
		return music.getSupportFragmentManager().findFragmentByTag(fragment.getName()).getView().findViewById(R.id.lv_music);
	}

	private static void click(ListView list, String name) {
		for (int i = 0; i < list.getCount(); i++) {
			// Rows are built through the adapter rather than read from laid-out children, so rows
			// off screen match too. endsWith allows text before the name in a row.
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(android.R.id.text1)).getText().toString().endsWith(name)) {
				list.performItemClick(row, i, list.getItemIdAtPosition(i));
				return;
			}
		}
		throw new AssertionError("no row " + name);
	}

	/** Runs the main looper (its clock along) until done, starting the download service when the app asks for it. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// Checks for up to 20 s, sleeping 10 ms of real time between passes.
		for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(10)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// A recorded service intent is run here on FileDownloadService's shared-process
			// service; without this the download never starts.
			Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			if (service != null)
				Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 0);
			// idleFor moves the looper's clock 10 ms each pass, so delayed progress updates fire.
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}
}
