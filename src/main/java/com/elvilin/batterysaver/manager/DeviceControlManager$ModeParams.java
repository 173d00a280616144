package com.elvilin.batterysaver.manager;

/**
 * Parameters used to grab details from Mode
 */
public enum DeviceControlManager$ModeParams {
	/**
	 * getModeValue switches on the constant itself, so these labels are not used there.
	 */
	BRIGHTNESS("brightness"),
	SCREEN_TIMEOUT("screen_timeout"),
	VIBRATE("vibrate"),
	WIFI("wifi"),
	BLUETOOTH("bluetooth"),
	HAPTIC_FEEDBACK("haptic_feedback");
	
	private String label;
	private DeviceControlManager$ModeParams(String label) {
		this.label = label;
	}
	/**
	 * @return the label
	 */
	public final String getLabel() {
		return label;
	}
}
