// Stand-in for the KSY streamer: pushes nothing; camera preview and stream start tell the info listener on the main thread
// (1000 camera ready, 0 stream opened), and mixed music runs the background-music player. It keeps what it was set to (url,
// streaming, camera, torch, beauty, music) for tests to read; error() tells the error listener as the device would.
package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.ksyun.media.streamer.capture.AudioPlayerCapture;

public class KSYStreamer {

	private final AudioPlayerCapture audioPlayerCapture = new AudioPlayerCapture();
	private static KSYStreamer current;
	private OnInfoListener infoListener;
	private OnErrorListener errorListener;
	public String url;
	public boolean streaming, previewing, frontCamera = true, torch;
	public int beautyFilter;
	public String music;

	public interface OnInfoListener {
		void onInfo(int what, int msg1, int msg2);
	}

	public interface OnErrorListener {
		void onError(int what, int msg1, int msg2);
	}

	public KSYStreamer(Context context) {
		current = this;
	}

	/** The streamer made last. */
	public static KSYStreamer current() {
		return current;
	}

	/** An error of the device or the network, told on the main thread. */
	public void error(int what) {
		streaming = false;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (errorListener != null) {
				errorListener.onError(what, 0, 0);
			}
		});
	}

	private void info(int what) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (infoListener != null) {
				infoListener.onInfo(what, 0, 0);
			}
		});
	}

	public void setOnInfoListener(OnInfoListener listener) {
		infoListener = listener;
	}

	public void setOnErrorListener(OnErrorListener listener) {
		errorListener = listener;
	}

	public void setVideoKBitrate(int initial, int max, int min) {
	}

	public void setPreviewFps(float fps) {
	}

	public void setTargetFps(float fps) {
	}

	public void setIFrameInterval(float seconds) {
	}

	public void setAudioSampleRate(int rate) {
	}

	public void setAudioKBitrate(int kbps) {
	}

	public void setFrontCameraMirror(boolean mirror) {
	}

	public void setTargetResolution(int resolution) {
	}

	public void setPreviewResolution(int resolution) {
	}

	public void setEncodeMethod(int method) {
	}

	public void setDisplayPreview(GLSurfaceView view) {
	}

	public void enableDebugLog(boolean enable) {
	}

	public void setBeautyFilter(int filter) {
		beautyFilter = filter;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void startStream() {
		streaming = true;
		info(0);
	}

	public void stopStream() {
		streaming = false;
	}

	public void switchCamera() {
		frontCamera = !frontCamera;
	}

	public void toggleTorch(boolean open) {
		torch = open;
	}

	public void startCameraPreview() {
		previewing = true;
		info(1000);
	}

	public void stopCameraPreview() {
		previewing = false;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public AudioPlayerCapture getAudioPlayerCapture() {
		return audioPlayerCapture;
	}

	public void startMixMusic(String path, boolean loop) {
		music = path;
		audioPlayerCapture.getBgmPlayer().start();
	}

	public void stopMixMusic() {
		music = null;
		audioPlayerCapture.getBgmPlayer().stop();
	}

	public void setHeadsetPlugged(boolean plugged) {
	}

	public void release() {
		infoListener = null;
		errorListener = null;
	}
}
