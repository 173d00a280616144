/*
 * Refreshes the battery info held by the application's battery manager whenever this receiver gets
 * a broadcast, passing the receiving context along.
 */
package com.elvilin.batterysaver.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvilin.batterysaver.BatterySaverApp;

public class BatteryChangeReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		BatterySaverApp.getInstance().getBatteryInfoManager().getBatteryInfo().refresh(context);

	}

}
