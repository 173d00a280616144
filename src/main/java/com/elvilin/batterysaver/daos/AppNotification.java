/*
 * Maps a scheduled notification row in the app_notifications table, read from the MASTER database.
 * getById loads a row by its generated id. schedule hands that id, the APP_NOTIFICATION type, the
 * date and the frequency string to the application's notification manager.
 */
package com.elvilin.batterysaver.daos;

import android.content.Context;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.elvilin.batterysaver.BatterySaverApp;
import com.elvilin.batterysaver.notifications.NotificationManager.NotificationType;

import java.util.Date;

@DatabaseTable(tableName = "app_notifications")
public class AppNotification {

	@DatabaseField(columnName = "app_notification_id", generatedId = true)
	public int id;

	@DatabaseField(columnName = "large_icon")
	public String largeIcon;

	@DatabaseField(columnName = "small_icon")
	public String smallIcon;

	@DatabaseField(columnName = "content_text")
	public String contentText;

	@DatabaseField(columnName = "content_title")
	public String contentTitle;

	@DatabaseField(columnName = "sount_type")
	public String soundType;

	/**
	 * The date is stored as text in yyyy-MM-dd HH:mm:ss form, so the time of day is kept to the
	 * second.
	 */
	@DatabaseField(columnName = "date", dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss")
	public Date date;

	@DatabaseField(columnName = "frequency")
	public String frequency;
	
	@DatabaseField(columnName = "alarm_id")
	public int alarmId;

	public static AppNotification getById(int notificationId) {
		return ApplicationDbHelper.getAppNotification(notificationId);
	}

	public void schedule(Context context) {
		BatterySaverApp.getInstance().getNotificationManager().scheduleNotification(id, NotificationType.APP_NOTIFICATION, date, frequency);
	}

	public static void initNotification(Context context) {
	}
}
