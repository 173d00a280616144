/*
 * Wraps the default Bluetooth adapter, fetched once when the handler is built, to read, set or
 * flip its enabled state.
 */
package com.elvilin.batterysaver.handler;

import android.bluetooth.BluetoothAdapter;

public class BluetoothHandler {

	BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

	public final boolean isBluetoothEnabled() {
		return adapter.isEnabled();
	}

	public final boolean setBluetoothEnabled(boolean flag) {
		return flag ? adapter.enable() : adapter.disable();
	}

	/**
	 * Reads the current state and requests the opposite; the request's result is dropped.
	 */
	public final void toggleBluetooth() {
		boolean isEnabled = !adapter.isEnabled();
		setBluetoothEnabled(isEnabled);
	}
}
