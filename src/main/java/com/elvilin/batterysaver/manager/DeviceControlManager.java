/*
 * Holds one instance of each device-setting handler, created on first request, and turns their
 * current states into strings keyed by ModeParams. The Wi-Fi and Bluetooth handlers fetch their
 * system services at construction, so creating them lazily defers that until first use. The
 * brightness, screen timeout and general setting handlers expose only static methods, so their
 * instances serve just as call targets.
 */
package com.elvilin.batterysaver.manager;

import com.elvilin.batterysaver.handler.BluetoothHandler;
import com.elvilin.batterysaver.handler.BrightnessHandler;
import com.elvilin.batterysaver.handler.GeneralSettingHandler;
import com.elvilin.batterysaver.handler.ScreensaverHandler;
import com.elvilin.batterysaver.handler.VolumeHandler;
import com.elvilin.batterysaver.handler.WifiHandler;

public class DeviceControlManager {

	private WifiHandler wifiHandler;
	private BluetoothHandler bluetoothHandler;
	private VolumeHandler volumeHandler;
	private ScreensaverHandler screensaverHandler;
	private BrightnessHandler brightnessHandler;
	private GeneralSettingHandler generalSettingHandler;

	public DeviceControlManager() {

	}

	public final WifiHandler getWifiHandler() {
		if (wifiHandler == null) {
			wifiHandler = new WifiHandler();
		}
		return wifiHandler;

	}

	/**
	 * BRIGHTNESS gives the BrightnessLevel ordinal (AUTO 0, LEVEL_1 1 through LEVEL_4 4);
	 * SCREEN_TIMEOUT gives the option index 0 to 5, or -1 when unlisted; the rest give "1" or "0".
	 * Example: brightness read back as 50% is LEVEL_3, so "3". A null param throws
	 * NullPointerException at the switch.
	 */
	public final String getModeValue(ModeParams param) {
		//using convention of 1 -> true and 0 -> false for boolean values
		String value = "";

		switch (param) {
		case BRIGHTNESS:
			value = String.valueOf(getBrightnessHandler().getBrightnessLevel().ordinal());
			break;
			//using the index of the timeout option
		case SCREEN_TIMEOUT:
			value = String.valueOf(getScreensaverHandler().getTimeoutIndex(getScreensaverHandler().getScreenTimeoutMillis()));
			break;
		case VIBRATE:
			value = getGeneralSettingHandler().isVibrateEnabled() ? "1" : "0";
			break;
		case WIFI:
			value = getWifiHandler().isWifiEnabled() ? "1" : "0";
			break;
		case BLUETOOTH:
			value = getBluetoothHandler().isBluetoothEnabled() ? "1" : "0";
			break;
		case HAPTIC_FEEDBACK:
			value = getGeneralSettingHandler().isHapticFeedbackEnabled() ? "1" : "0";
			break;
		default:
			break;
		}

		return value;
	}

	public final BluetoothHandler getBluetoothHandler() {
		if (bluetoothHandler == null) {
			bluetoothHandler = new BluetoothHandler();
		}
		return bluetoothHandler;
	}

	public final VolumeHandler getVolumeHandler() {
		if (volumeHandler == null) {
			volumeHandler = new VolumeHandler();
		}
		return volumeHandler;
	}

	public final ScreensaverHandler getScreensaverHandler() {
		if(screensaverHandler == null) {
			screensaverHandler = new ScreensaverHandler();
		}
		return screensaverHandler;
	}

	public final BrightnessHandler getBrightnessHandler() {
		if(brightnessHandler == null) {
			brightnessHandler = new BrightnessHandler(); 
		}
		return brightnessHandler;
	}

	public final GeneralSettingHandler getGeneralSettingHandler() {
		if(generalSettingHandler == null) {
			generalSettingHandler = new GeneralSettingHandler();
		}
		return generalSettingHandler;
	}

	/**
	 * Parameters used to grab details from Mode
	 */
	public static enum ModeParams {
		/**
		 * Labels are lowercase keys; getModeValue switches on the constant itself, not on its
		 * label.
		 */
		BRIGHTNESS("brightness"),
		SCREEN_TIMEOUT("screen_timeout"),
		VIBRATE("vibrate"),
		WIFI("wifi"),
		BLUETOOTH("bluetooth"),
		HAPTIC_FEEDBACK("haptic_feedback");
	
		private String label;
		private ModeParams(String label) {
			this.label = label;
		}
		/**
		 * @return the label
		 */
		public final String getLabel() {
			return label;
		}
	}
}
