package com.elvilin.batterysaver.fragment;

/**
 * Carries the computed label to chargingState when the Handler runs it.
 */
class BatteryChargeFragment$1 implements Runnable {
	final BatteryChargeFragment fragment;
	private final String text;

	BatteryChargeFragment$1(BatteryChargeFragment batterychargefragment, String s) {
		fragment = batterychargefragment;
		text = s;

	}

	public void run() {
		if (fragment.chargingState != null) {
			fragment.chargingState.setText(text);
		}
	}
}
