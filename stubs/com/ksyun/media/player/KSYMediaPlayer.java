// Stand-in for the KSY live player: plays nothing; prepareAsync tells the prepared listener on the main thread.
package com.ksyun.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Plays nothing; the completion, error, log, info and size listeners and the display settings are
 * dropped, unlike KSY's player, which uses them. prepareAsync only tells the prepared listener, on
 * the main thread, and only if a data source is set.
 */
public class KSYMediaPlayer implements IMediaPlayer {

	private OnPreparedListener preparedListener;
	private String dataSource;
	private boolean playing;

	public static class Builder {
		public Builder(Context context) {
		}

		public KSYMediaPlayer build() {
			return new KSYMediaPlayer();
		}
	}

	public void setOnPreparedListener(OnPreparedListener listener) {
		preparedListener = listener;
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
	}

	public void setOnErrorListener(OnErrorListener listener) {
	}

	public void setOnLogEventListener(OnLogEventListener listener) {
	}

	public void setOnInfoListener(OnInfoListener listener) {
	}

	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
	}

	public void setScreenOnWhilePlaying(boolean screenOn) {
	}

	public void setBufferTimeMax(float seconds) {
	}

	public void setDisplay(SurfaceHolder holder) {
	}

	public void setDataSource(String path) throws IOException {
		dataSource = path;
	}

	public void prepareAsync() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (preparedListener != null && dataSource != null) {
				preparedListener.onPrepared(this);
			}
		});
	}

	@Override
	public void start() {
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void stop() {
		playing = false;
	}

	public void softReset() {
		playing = false;
		dataSource = null;
	}

	public void release() {
		softReset();
		preparedListener = null;
	}
}
