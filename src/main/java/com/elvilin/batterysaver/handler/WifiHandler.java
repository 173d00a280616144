/*
 * Wraps WifiManager, fetched when the handler is built, to read, set or flip Wi-Fi; the result of
 * each set request is dropped.
 */
package com.elvilin.batterysaver.handler;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.elvilin.batterysaver.BatterySaverApp;

public class WifiHandler {

	WifiManager wifiManager = (WifiManager) (BatterySaverApp.getAppContext().getSystemService(
			Context.WIFI_SERVICE));

	public final void setWifiEnabled(boolean flag) {
		wifiManager.setWifiEnabled(flag);
	}

	public final boolean isWifiEnabled() {
		return wifiManager.isWifiEnabled();
	}

	public final void toggleWifi() {
		// Reads the state, then requests its opposite.
		boolean isEnabled = !wifiManager.isWifiEnabled();
		setWifiEnabled(isEnabled);
	}
}
