/*
 * Stores user-defined notifications in the user_notifications table and passes them to the app's
 * notification manager for scheduling. initNotification loads every stored row and calls schedule
 * on each. schedule passes the row's id, the USER_NOTIFICATION type, its date and its frequency.
 * createOrUpdate and delete write single rows and print SQL failures instead of throwing them.
 */
package com.elvilin.batterysaver.daos;

import android.content.Context;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.elvilin.batterysaver.BatterySaverApp;
import com.elvilin.batterysaver.notifications.NotificationManager.NotificationType;

import java.sql.SQLException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

@DatabaseTable(tableName = "user_notifications")
public class UserNotification {
	@DatabaseField(columnName = "user_notification_id", generatedId = true)
	public int		id;
	@DatabaseField(columnName = "content_title") 
	public String	contentTitle;
	@DatabaseField(columnName = "content_text") 
	public String	contentText;
	/**
	 * Saved as text in yyyy-MM-dd HH:mm:ss form, so anything finer than a second is dropped when
	 * the row is written.
	 */
	@DatabaseField(columnName = "date", dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss") 
	public Date		date;
	@DatabaseField(columnName = "priority") 
	public String	priority;
	@DatabaseField(columnName = "frequency") 
	public String	frequency;
	@DatabaseField(columnName = "icon_name") 
	public String	iconName;
	@DatabaseField(columnName = "image_path") 
	public String	imagePath;
	@DatabaseField(columnName = "sount_type") 
	public String	soundType;
	@DatabaseField(columnName = "alarm_id") 
	public int		alarmId;
	
	public static UserNotification getById(int id) {
		return ApplicationDbHelper.getUserNotification(id);
	}
	
	public static void initNotification(Context ctx) {
		List notifications = ApplicationDbHelper.getAllUserNotification();
		// A null list from the helper means nothing gets scheduled. An empty list likewise
		// schedules nothing.
		if (notifications != null) {
			for(Iterator itr = notifications.iterator(); itr.hasNext();) {
				UserNotification notification = (UserNotification) itr.next();
				notification.schedule(ctx);
			}
		}
	}
	
	public void createOrUpdate() {
		UserNotification userNotification = ApplicationDbHelper
				.getUserNotification(this.id);
		// Finding a row with this id picks update over create.
		if (userNotification != null) {
			try {
				ApplicationDbHelper.getUserNotificationDao().update(this);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			try {
				ApplicationDbHelper.getUserNotificationDao().create(this);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void delete() {
		try {
			ApplicationDbHelper.getUserNotificationDao().delete(this);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void schedule(Context ctx) {
		// The scheduler receives only the id. With generatedId the id is filled in by create, so a
		// notification not yet saved would be scheduled under 0.
		BatterySaverApp.getInstance().getNotificationManager().scheduleNotification(this.id, 
				NotificationType.USER_NOTIFICATION, date, frequency);
	}

}
