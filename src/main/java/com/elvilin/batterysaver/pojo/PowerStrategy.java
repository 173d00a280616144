/*
 * Applies a saved power mode. Each stored property row of the named mode is matched against the
 * ModeParams labels and sent to the handler for brightness, screen timeout, vibration, Wi-Fi,
 * Bluetooth or haptic feedback. Rows are applied in the order getModeDetail returns them, and rows
 * whose property matches no label are skipped.
 */
package com.elvilin.batterysaver.pojo;

import com.elvilin.batterysaver.BatterySaverApp;
import com.elvilin.batterysaver.daos.UserModeDetails;
import com.elvilin.batterysaver.handler.BrightnessHandler;
import com.elvilin.batterysaver.handler.BrightnessHandler.BrightnessLevel;
import com.elvilin.batterysaver.handler.GeneralSettingHandler;
import com.elvilin.batterysaver.handler.ScreensaverHandler;
import com.elvilin.batterysaver.manager.DeviceControlManager.ModeParams;

import java.util.List;

public class PowerStrategy {
	
	public static void applyModeDetails(String modeName) {
		List<UserModeDetails> modeDetails = UserModeDetails.getModeDetail(modeName);
		for(UserModeDetails activeModeDetail : modeDetails) {
			if(activeModeDetail.modeProperty.equals(ModeParams.BRIGHTNESS.getLabel())) {
				// The stored value is an index into BrightnessLevel.values(). A non-numeric value
				// throws NumberFormatException and an index outside the enum throws
				// ArrayIndexOutOfBoundsException; either one stops the remaining rows.
				int brightness = Integer.parseInt(activeModeDetail.modeValue);
				BrightnessHandler.setBrightnessLevel(BrightnessLevel.values()[brightness]);
			} else if(activeModeDetail.modeProperty.equals(ModeParams.SCREEN_TIMEOUT.getLabel())) {
				// The value is passed on as an index, not as a duration.
				int screenTimeout = Integer.parseInt(activeModeDetail.modeValue);
				ScreensaverHandler.setScreenTimeoutIndex(screenTimeout);
			} else if(activeModeDetail.modeProperty.equals(ModeParams.VIBRATE.getLabel())) {
				// Stored as "1" for on and "0" for off; anything else, including null, turns the
				// setting off.
				boolean vibrate = "1".equals(activeModeDetail.modeValue);
				GeneralSettingHandler.setVibrateEnabled(vibrate);
			} else if(activeModeDetail.modeProperty.equals(ModeParams.WIFI.getLabel())) {
				boolean wifi = "1".equals(activeModeDetail.modeValue);
				// Wi-Fi and Bluetooth are set through the handlers held by the app's
				// DeviceControlManager rather than through static calls.
				BatterySaverApp.getInstance().getDeviceControlManager().getWifiHandler().setWifiEnabled(wifi);
			} else if(activeModeDetail.modeProperty.equals(ModeParams.BLUETOOTH.getLabel())) {
				boolean bluetooth = "1".equals(activeModeDetail.modeValue);
				BatterySaverApp.getInstance().getDeviceControlManager().getBluetoothHandler().setBluetoothEnabled(bluetooth);
			} else if(activeModeDetail.modeProperty.equals(ModeParams.HAPTIC_FEEDBACK.getLabel())) {
				boolean hapticFeedback = "1".equals(activeModeDetail.modeValue);
				GeneralSettingHandler.setHapticFeedback(hapticFeedback);
			}
		}
	}

}
