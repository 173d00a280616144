package com.elvilin.batterysaver.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target of the alarms that NotificationManager schedules: hands each one, with its extras, to
 * NotificationService.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent serviceIntent = new Intent(context, NotificationService.class);
		serviceIntent.putExtras(intent);
		context.startService(serviceIntent);
	}
}
