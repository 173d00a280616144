/*
 * Turns an alarm's intent into a posted system notification, running on the IntentService worker
 * thread. It first checks for a JSON payload that asks for in-app handling; if there is one, it
 * passes the title to PushNotificationHandler and posts nothing. Otherwise the notification_type
 * extra picks where the content comes from. User and app notifications load a stored record by
 * notification_id, while push notifications take their title and text straight from the intent.
 * The result is posted under notification_id, so a later notification with the same id replaces
 * the earlier one.
 */
package com.elvilin.batterysaver.notifications;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.elvilin.batterysaver.BatterySaverApp;
import com.elvilin.batterysaver.R;
import com.elvilin.batterysaver.activity.BatterySaverActivity;
import com.elvilin.batterysaver.daos.AppNotification;
import com.elvilin.batterysaver.daos.UserNotification;
import com.elvilin.batterysaver.notifications.NotificationManager.NotificationType;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationService extends IntentService
{
	public NotificationService(String name) 
	{
		super(name);
	}
	
	/**
	 * No-argument constructor, which the system needs in order to instantiate the service; the
	 * name labels the worker thread.
	 */
	public NotificationService() 
	{
		super("notification service");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		NotificationCompat.Builder builder = null;
	    // An absent id reads as 0. The id chooses both the stored record and the system
	    // notification slot.
	    int notificationId = intent.getIntExtra("notification_id", 0);
		String notificationStr = intent.getStringExtra("notification_type");
		String title = intent.getStringExtra("title");
		String text = intent.getStringExtra("text");
		String data = intent.getStringExtra("payload");
		// A malformed payload only logs the JSONException and falls through to normal posting. So
		// does a payload without in_app_handling, because getString throws for a missing key.
		if(data != null && data.length() > 0) {
			try {
				JSONObject jObj = new JSONObject(data);
				if("1".equals(jObj.getString("in_app_handling"))) {
					PushNotificationHandler.handlePushNotification(title);
					return;
				}
				
			} catch (JSONException e) {
				Log.e("JSON Parser", "Error parsing data " + e.toString());
			}
		}
		if(notificationStr != null) {
			
			
			// The name is upper-cased before valueOf, so "push_notification" also maps to a
			// constant; a name matching no constant throws IllegalArgumentException.
			NotificationType notificationType = NotificationType.valueOf(notificationStr.toUpperCase());
			Intent activityIntent = new Intent(this,BatterySaverActivity.class);
			activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Tapping opens BatterySaverActivity, and FLAG_ACTIVITY_CLEAR_TOP brings an existing
			// instance forward and closes the activities above it. Only the user branch attaches
			// this intent.
			PendingIntent pi = PendingIntent.getActivity(this, 0, activityIntent, 0);
			switch(notificationType) {
			case USER_NOTIFICATION:
				BatterySaverApp.getInstance().getDbManager().init(getApplicationContext());
				UserNotification userNotification = UserNotification.getById(notificationId);
				int drawableId = 0;
				// A named icon is resolved at run time, and getIdentifier returns 0 when no
				// drawable has that name; without a name, the bundled push_pic is used.
				if(userNotification.iconName != null) {
					drawableId = getResources().getIdentifier(userNotification.iconName, "drawable", getPackageName());
				} else {
					drawableId = R.drawable.push_pic;
				}

				builder = new NotificationCompat.Builder(getApplicationContext());
				builder.setContentIntent(pi);
				builder.setSmallIcon(drawableId).setWhen(System.currentTimeMillis())
				.setContentTitle(userNotification.contentTitle)
				.setContentText(userNotification.contentText)
				.setAutoCancel(true)
				.addAction(R.drawable.push_pic, "Go to Task",
					pi);
				// priority must be non-null, and only the exact string "High" raises the priority.
				if(userNotification.priority.equals("High")) {
					builder.setPriority(10);
				}
				// A path that fails to decode leaves the default style, so a missing image file
				// does not stop the notification.
				if(userNotification.imagePath != null) {
					Bitmap bitmap = BitmapFactory.decodeFile(userNotification.imagePath);
					if(bitmap != null) {
						NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
						style.setBigContentTitle(userNotification.contentTitle);
						style.bigPicture(bitmap);
						builder.setStyle(style);
					}
				}
				// soundType holds a URI string; a null or empty value leaves the sound unset.
				if(userNotification.soundType != null && !userNotification.soundType.equals("")) {
					Uri uri = Uri.parse(userNotification.soundType);
					if(uri != null) {
						builder.setSound(uri);
					}
				}
				break;
			case APP_NOTIFICATION:
				BatterySaverApp.getInstance().getDbManager().init(getApplicationContext());
				AppNotification appNotification = AppNotification.getById(notificationId);
				Resources resources = this.getResources();
				drawableId = 0;
				// A missing record is tolerated: the notification is still posted with the
				// push_pic icons, but with no title or text.
				if(appNotification != null && appNotification.smallIcon != null) {
					drawableId = resources.getIdentifier(appNotification.smallIcon, "drawable", this.getPackageName());
				}
				builder = new NotificationCompat.Builder(getApplicationContext());
				
				Bitmap icon = BitmapFactory.decodeResource(getResources(),
				        R.drawable.push_pic);
				builder.setSmallIcon(R.drawable.push_pic);
				builder.setLargeIcon(icon);
				if(appNotification != null) {
					builder.setContentTitle(appNotification.contentTitle).setContentText(appNotification.contentText);
				}
				builder.setAutoCancel(true);
				if(appNotification != null && appNotification.soundType != null && !appNotification.soundType.equals("")) {
					Uri uri = Uri.parse(appNotification.soundType);
					if(uri != null) {
						builder.setSound(uri);
					}
				}
				break;
			case PUSH_NOTIFICATION:
				builder = new NotificationCompat.Builder(getApplicationContext());
				Bitmap pushIcon = BitmapFactory.decodeResource(getResources(),
				        R.drawable.push_pic);
				builder.setSmallIcon(R.drawable.push_pic);
				builder.setLargeIcon(pushIcon);
				// Here the title and text come only from the intent extras, not from the database.
				builder.setContentTitle(title).setContentText(text);
				builder.setAutoCancel(true);
				break;
			}

			// Every case of the switch sets builder, and the switch covers each NotificationType
			// constant.
			Notification notification = builder.build();
			android.app.NotificationManager systemNotificationManager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			systemNotificationManager.notify(notificationId, notification);
		}
	}

}
