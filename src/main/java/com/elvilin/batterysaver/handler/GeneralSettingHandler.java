/*
 * Reads and writes haptic feedback through the system settings store and vibration through
 * AudioManager, each as a simple on/off switch. Vibration covers the ringer and notification
 * vibrate types together.
 */
package com.elvilin.batterysaver.handler;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

import com.elvilin.batterysaver.BatterySaverApp;

public class GeneralSettingHandler {

	public static void setHapticFeedback(boolean enabled) {
		Settings.System.putInt(BatterySaverApp.getAppContext().getContentResolver(),
				Settings.System.HAPTIC_FEEDBACK_ENABLED, enabled ? 1 : 0);
	}

	public static boolean isHapticFeedbackEnabled() {
		ContentResolver cResolver = BatterySaverApp.getAppContext().getContentResolver();
		int status = 0;

		try {
			status = Settings.System.getInt(cResolver, Settings.System.HAPTIC_FEEDBACK_ENABLED);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}  

		// A missing setting leaves status at 0, so it reads as disabled; only the value 1 counts
		// as enabled.
		return status == 1;
	}

	public static void setVibrateEnabled(boolean flag) {
		AudioManager mAudio = ((AudioManager)BatterySaverApp.getAppContext().getSystemService(Context.AUDIO_SERVICE)); 
		// Both vibrate types are always set to the same value, ON or OFF.
		if(flag) {
			mAudio.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);  
			mAudio.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
		} else {
			mAudio.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);  
			mAudio.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
		}
	}

	public static boolean isVibrateEnabled() {
		AudioManager mAudio = ((AudioManager)BatterySaverApp.getAppContext().getSystemService(Context.AUDIO_SERVICE)); 

		// True when either type is ON, so a mixed state set elsewhere reports enabled.
		return (mAudio.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) == AudioManager.VIBRATE_SETTING_ON ||
				mAudio.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION) == AudioManager.VIBRATE_SETTING_ON); 
	}
}
