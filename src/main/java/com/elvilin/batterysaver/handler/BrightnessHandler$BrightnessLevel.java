package com.elvilin.batterysaver.handler;

/**
 * Values are brightness percentages. AUTO's 15 also selects automatic mode in setBrightnessLevel.
 */
public enum BrightnessHandler$BrightnessLevel {
	AUTO("auto", 15), 
	LEVEL_1("10%", 10), 
	LEVEL_2("20%", 20), 
	LEVEL_3("50%", 50), 
	LEVEL_4("100%", 100);	

	private String label;
	private int value;
	private BrightnessHandler$BrightnessLevel(String label, int value) {
		this.label = label;
		this.value = value;
	}

	/**
	 * @return the value
	 */
	public final int getValue() {
		return value;
	}

	/**
	 * @return the label
	 */
	public final String getLabel() {
		return label;
	}
}
