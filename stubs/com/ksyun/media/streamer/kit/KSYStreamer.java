// Stand-in for the KSY streamer: pushes nothing; camera preview and stream start tell the info listener on the main thread
// (1000 camera ready, 0 stream opened), and mixed music runs the background-music player.
package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.ksyun.media.streamer.capture.AudioPlayerCapture;

public class KSYStreamer {

	private final AudioPlayerCapture audioPlayerCapture = new AudioPlayerCapture();
	private OnInfoListener infoListener;

	public interface OnInfoListener {
		void onInfo(int what, int msg1, int msg2);
	}

	public interface OnErrorListener {
		void onError(int what, int msg1, int msg2);
	}

	public KSYStreamer(Context context) {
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
	}

	public void setUrl(String url) {
	}

	public void startStream() {
		info(0);
	}

	public void stopStream() {
	}

	public void switchCamera() {
	}

	public void toggleTorch(boolean open) {
	}

	public void startCameraPreview() {
		info(1000);
	}

	public void stopCameraPreview() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public AudioPlayerCapture getAudioPlayerCapture() {
		return audioPlayerCapture;
	}

	public void startMixMusic(String path, boolean loop) {
		audioPlayerCapture.getBgmPlayer().start();
	}

	public void stopMixMusic() {
		audioPlayerCapture.getBgmPlayer().stop();
	}

	public void setHeadsetPlugged(boolean plugged) {
	}

	public void release() {
		infoListener = null;
	}
}
