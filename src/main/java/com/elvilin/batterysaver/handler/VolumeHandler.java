/*
 * Reports and steps the ring stream volume through AudioManager, obtained once at construction.
 */
package com.elvilin.batterysaver.handler;

import android.content.Context;
import android.media.AudioManager;

import com.elvilin.batterysaver.BatterySaverApp;

public class VolumeHandler {

	private AudioManager audioManager = null;

	public VolumeHandler() {
		audioManager = (AudioManager) BatterySaverApp.getAppContext().getSystemService(
				Context.AUDIO_SERVICE);
	}

	private int getCurrentVolume() {
		return audioManager.getStreamVolume(AudioManager.STREAM_RING);
	}

	public final int getVolumePercent() {
		// assumes a ring volume range of 0..7
		int maxVolume = 7;
		int currVolume = getCurrentVolume();

		// Example: volume 3 gives 300 / 7 = 42, since integer division truncates.
		int scaledVolume = currVolume * 100;
		int volumePercent = scaledVolume / maxVolume;
		return volumePercent;
	}

	public final void cycleVolume() {
		// Steps up by one and wraps to 0 after the device's maximum: with a maximum of 7, a
		// current 7 becomes 8 and then 0.
		int tempVolume = getCurrentVolume() + 1;

		if(tempVolume > audioManager.getStreamMaxVolume(AudioManager.STREAM_RING))
			tempVolume = 0;

		if(tempVolume < 0) {
			throw new IllegalArgumentException("Volume should be greater than 0");
		}
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
		int streamVolume = tempVolume < maxVolume ? tempVolume :  maxVolume;

		// FLAG_ALLOW_RINGER_MODES lets the change move the ringer mode, and FLAG_PLAY_SOUND plays
		// a feedback sound.
		audioManager.setStreamVolume(AudioManager.STREAM_RING, streamVolume, AudioManager.FLAG_ALLOW_RINGER_MODES | AudioManager.FLAG_PLAY_SOUND);
	}
}
