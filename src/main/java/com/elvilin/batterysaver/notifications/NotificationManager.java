/*
 * Wraps AlarmManager to schedule broadcasts to NotificationBroadcastReceiver that carry a
 * notification's type, id and text as extras, under the same keys NotificationService reads. Each
 * method builds an explicit intent and wraps it in a PendingIntent with FLAG_CANCEL_CURRENT, so a
 * matching earlier alarm is replaced. It then registers that intent with either a wall-clock or an
 * elapsed-time alarm. The only state shared between calls is the Context given to the constructor.
 */
package com.elvilin.batterysaver.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.Calendar;
import java.util.Date;

public class NotificationManager {
	
	private Context context;
	
	/**
	 * The constant's name is sent as the notification_type extra, and NotificationService
	 * upper-cases that string and maps it back with valueOf, so renaming a constant breaks alarms
	 * already scheduled under the old name.
	 */
	public static enum NotificationType {
		APP_NOTIFICATION,
		PUSH_NOTIFICATION,
		USER_NOTIFICATION
	}

	public NotificationManager(Context context) {
		this.context = context;
	}
	
	public final void scheduleOneTimeNotification(NotificationType type, long time, String contentTitle) {
		Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
		intent.putExtra("title",contentTitle);
		intent.putExtra("text", type);
		intent.putExtra("notification_type", type.name());
		intent.putExtra("notification_id", "1");
		// Request code 1 is shared with scheduleNotification, whose intents differ by action.
		// Extras don't count toward PendingIntent identity, so with FLAG_CANCEL_CURRENT the latest
		// of these calls replaces any earlier pending one.
		PendingIntent pIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// Clamps a time already in the past to the current moment, so the alarm goes off right
		// away.
		long timeSet = time;
		if(time < Calendar.getInstance().getTimeInMillis()) {
			timeSet = Calendar.getInstance().getTimeInMillis();
		}
		alarmManager.set(AlarmManager.RTC_WAKEUP, timeSet, pIntent);
	}
	
	/**
	 * repeatType must be "Only Once", "Daily" or "Weakly". Any other value, including other
	 * capitalisation, builds the PendingIntent but sets no alarm, and a null value throws
	 * NullPointerException.
	 */
	public final void scheduleNotification(int notificationId, NotificationType type, Date date, String repeatType) {
		Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
		intent.putExtra("notification_type", type.name());
		intent.putExtra("notification_id", notificationId);
		// The action keeps each type and id apart as its own alarm.
		intent.setAction(type.name() + notificationId);
		PendingIntent pIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Calendar cal = Calendar.getInstance();
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTime(date);
		Long timeSet = 0l;
		// One day in milliseconds; weekly alarms use seven times this.
		int interval = 86400000;
		if(repeatType.equals("Only Once")) {
			timeSet = date.getTime();
			if(date.getTime() < Calendar.getInstance().getTimeInMillis()) {
				timeSet = Calendar.getInstance().getTimeInMillis();
			}
			alarmManager.set(AlarmManager.RTC_WAKEUP, timeSet, pIntent);
		} else if(repeatType.equals("Daily")) {
			// Starts from today and copies only the hour, minute and second of date, so the
			// milliseconds stay those of the current moment. Example: at 20:00, a date whose time
			// is 08:30:00 gives today at 08:30, which has passed, so one day is added; the first
			// alarm falls tomorrow at 08:30 and then repeats every 24 hours.
			cal.set(Calendar.HOUR_OF_DAY, dateCal.get(Calendar.HOUR_OF_DAY));
			cal.set(Calendar.MINUTE, dateCal.get(Calendar.MINUTE));
			cal.set(Calendar.SECOND, dateCal.get(Calendar.SECOND));
			timeSet = cal.getTimeInMillis();
			if(cal.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
				timeSet = timeSet + interval;
			}
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeSet, interval, pIntent);
		} else if(repeatType.equals("Weakly")) {
			// Moves to the given weekday within the current calendar week before setting the time.
			// Example: on a Wednesday, a date that falls on a Monday at 09:00 yields this week's
			// Monday, which is already past, so seven days are added and the alarm first fires
			// next Monday.
			cal.set(Calendar.DAY_OF_WEEK, (dateCal.get(Calendar.DAY_OF_WEEK)));
			cal.set(Calendar.HOUR_OF_DAY, dateCal.get(Calendar.HOUR_OF_DAY));
			cal.set(Calendar.MINUTE, dateCal.get(Calendar.MINUTE));
			cal.set(Calendar.SECOND, dateCal.get(Calendar.SECOND));
			timeSet = cal.getTimeInMillis();
			if(cal.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
				timeSet = timeSet + interval * 7;
			}
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeSet, interval * 7, pIntent);
		}
	}
	
	// repeats every two hours; the payload marks it for in-app handling
	public final void scheduleRepeatingNotification(NotificationType type, String title, String text) {
		Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
		intent.putExtra("title",title);
		intent.putExtra("text", text);
		intent.putExtra("notification_type", type.name());
		intent.putExtra("notification_id", 4);
		intent.putExtra("payload", "{\"in_app_handling\": 1}");
		// Request code 4 keeps this PendingIntent apart from the request-code-1 alarms above.
		// ELAPSED_REALTIME_WAKEUP counts from boot, so wall-clock changes do not shift the
		// interval, and the first delivery is immediate.
		PendingIntent pIntent = PendingIntent.getBroadcast(context, 4, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 2 * 60 * 60 * 1000, pIntent);
	}

}
