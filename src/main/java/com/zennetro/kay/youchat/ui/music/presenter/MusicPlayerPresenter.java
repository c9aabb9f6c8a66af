/*
 * Holds at most one MediaPlayer and a position in the caller's playlist. playOrPause loads the
 * track at the kept position when nothing is loaded, and otherwise pauses or resumes. next moves
 * one track on and wraps, and release frees the player. The playlist is passed in on every call,
 * so the position only means something against the same list.
 */
package com.zennetro.kay.youchat.ui.music.presenter;

import android.media.MediaPlayer;

import com.zennetro.kay.youchat.bean.relam.MusicData;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

/** Plays the downloaded tracks one at a time: play, pause, and on to the next. */
public class MusicPlayerPresenter {
    private MediaPlayer player;
    /**
     * -1 means nothing has started yet. next then plays index 0, since -1 + 1 = 0.
     */
    private int index = -1;

    @Inject
    public MusicPlayerPresenter() {
    }

    /** Starts the current track (the first one at first), or pauses or resumes it. */
    public void playOrPause(List<MusicData> playlist) {
        // After release the player is null but index is kept, so this restarts the last track from
        // its beginning, not the first track.
        if (player == null)
            play(playlist, Math.max(index, 0));
        else if (player.isPlaying())
            player.pause();
        else
            player.start();
    }

    public void next(List<MusicData> playlist) {
        play(playlist, index + 1);
    }

    private void play(List<MusicData> playlist, int i) {
        // An empty playlist changes nothing: the current player and index stay as they were.
        if (playlist.isEmpty())
            return;
        // The old player is freed before a new one is made, so only one ever plays.
        release();
        // Wraps past the end: with 3 tracks, next from index 2 gives 3 % 3 = 0.
        index = i % playlist.size();
        player = new MediaPlayer();
        try {
            player.setDataSource(playlist.get(index).getMusicPath());
            // prepare is the blocking form, so the calling thread waits until the file is ready.
            player.prepare();
            player.start();
        } catch (IOException e) {
            // An unreadable track leaves no player, but index still points at it. playOrPause
            // would try it again, and next moves past it.
            release();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** The position in the playlist of the track last started, -1 before any. */
    public int getIndex() {
        return index;
    }

    public void release() {
        if (player != null)
            player.release();
        player = null;
    }
}
