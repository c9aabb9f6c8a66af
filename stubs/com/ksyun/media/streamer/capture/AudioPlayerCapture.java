// Stand-in for the KSY streamer's audio-player capture, which holds the background-music player.
package com.ksyun.media.streamer.capture;

import com.ksyun.media.streamer.util.audio.KSYBgmPlayer;

public class AudioPlayerCapture {

	private final KSYBgmPlayer bgmPlayer = new KSYBgmPlayer();

	public KSYBgmPlayer getBgmPlayer() {
		return bgmPlayer;
	}
}
