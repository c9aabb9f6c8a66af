// Stand-in for the KSY streamer's background-music player: plays nothing; its position is the time played since the music started.
package com.ksyun.media.streamer.util.audio;

import android.os.SystemClock;

public class KSYBgmPlayer {

	private long startedAt = -1;
	private long position;

	public interface OnBgmPlayerListener {
		void onCompleted();

		void onError(int what);
	}

	public void setOnBgmPlayerListener(OnBgmPlayerListener listener) {
	}

	public void setVolume(float volume) {
	}

	public void start() {
		position = 0;
		startedAt = SystemClock.uptimeMillis();
	}

	public void stop() {
		startedAt = -1;
		position = 0;
	}

	public void pause() {
		position = getPosition();
		startedAt = -1;
	}

	public void resume() {
		if (startedAt < 0) {
			startedAt = SystemClock.uptimeMillis() - position;
		}
	}

	public boolean playing() {
		return startedAt >= 0;
	}

	public long getPosition() {
		return startedAt < 0 ? position : SystemClock.uptimeMillis() - startedAt;
	}
}
