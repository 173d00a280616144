/*
 * Runs as an unbound foreground service whose ongoing notification shows the battery level and
 * either the estimated time to full charge or the estimated time remaining. On creation it
 * prepares the database, schedules a repeating push notification, subscribes to battery state
 * changes and registers a receiver for ACTION_BATTERY_CHANGED, and onDestroy undoes the
 * subscription and the registration. Both onStartCommand and onBatteryStateChanged build the same
 * notification from the battery info and the estimates stored under the preference keys FCT and
 * FDT.
 */
package com.elvilin.batterysaver.service;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.elvilin.batterysaver.BatterySaverApp;
import com.elvilin.batterysaver.R;
import com.elvilin.batterysaver.activity.BatterySaverActivity;
import com.elvilin.batterysaver.listener.IBatteryStateChange;
import com.elvilin.batterysaver.notifications.NotificationManager;
import com.elvilin.batterysaver.pojo.BatteryInfo;
import com.elvilin.batterysaver.receivers.BatteryChangeReceiver;
import com.elvilin.batterysaver.utility.UserSharedPreferences;

@SuppressLint("NewApi")
public class BatterySaverMainService extends Service implements IBatteryStateChange
{
    /**
     * Static counter shared by all instances; it starts at 1 and goes up on each start command, so
     * it reads 2 after the first start.
     */
    public static int startCount = 1;

    /**
     * Kept so that onDestroy unregisters the same receiver instance that onCreate registered.
     */
    private BroadcastReceiver batteryInfoReceiver;

    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null means clients cannot bind; the service only runs when it is started.
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        BatterySaverApp.getInstance().getDbManager().init(this);
        BatterySaverApp.getInstance().getNotificationManager().scheduleRepeatingNotification(NotificationManager.NotificationType.PUSH_NOTIFICATION, "PowerUsage", "Test");
        BatterySaverApp.getInstance().getBatteryInfoManager().addBatteryStateListener(this);
        // ACTION_BATTERY_CHANGED is only delivered to receivers registered at runtime, which is
        // why the receiver is registered here in code.
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryInfoReceiver = new BatteryChangeReceiver();
        registerReceiver(batteryInfoReceiver, filter);
    }

    @Override
    public void onDestroy()
    {
        // These steps mirror onCreate; without them the battery manager and the registered
        // receiver would keep calling into a destroyed service.
        BatterySaverApp.getInstance().getBatteryInfoManager().removeBatteryStateListener(this);
        unregisterReceiver(batteryInfoReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        startCount++;
        // The info is refreshed before it is read, so the notification shows the level as of this
        // start command.
        BatterySaverApp.getInstance().getBatteryInfoManager().getBatteryInfo().refresh(getApplicationContext());
        BatteryInfo batteryInfo = BatterySaverApp.getInstance().getBatteryInfoManager().getBatteryInfo();
        String level = "";
        String time = "";
        boolean isCharging = false;
        if (batteryInfo != null)
        {
            level = batteryInfo.getLevelPercentage() + "";
        }
        // While charging the FCT estimate is shown, otherwise FDT; either one reads "Estimating"
        // when nothing is stored under its key.
        if (batteryInfo.isCharging())
        {
            isCharging = true;
            time = UserSharedPreferences.getInstance().getString("FCT", "Estimating");
        }
        else
        {
            isCharging = false;
            time = UserSharedPreferences.getInstance().getString("FDT", "Estimating");
        }

        showNotification(level, time, isCharging);
        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again.
        return START_STICKY;
    }

    private void showNotification(String level, String time, boolean isCharging)  // Battery level in percentage
    {
        Intent notificationIntent = new Intent(getApplicationContext(), BatterySaverActivity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The notification uses a custom layout, so the level, estimate and label are set on its
        // views instead of the builder's title and text.
        final RemoteViews views = new RemoteViews(getPackageName(), R.layout.notification_layout);
        views.setTextViewText(R.id.text_battery_level, level + "%");
        views.setTextViewText(R.id.text_charge_complete_duration, time);
        if(isCharging){
            views.setTextViewText(R.id.text_charge_complete, "Charging In");
        }
        else{
            views.setTextViewText(R.id.text_charge_complete, "Charge Remaining");
        }
        // FLAG_UPDATE_CURRENT reuses the pending intent for request code 0 and updates it, so
        // repeated calls do not pile up new ones.
        PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setContent(views)
            .setContentIntent(pending)
            .setSmallIcon(R.drawable.ic_battery_notification)
            .setWhen(System.currentTimeMillis());

        // Reusing id 1 each time replaces the existing foreground notification instead of adding
        // another, and keeps the service in the foreground.
        startForeground(1, builder.build());
    }

    /**
     * Called by the battery manager with new info; it makes the same choice of estimate as
     * onStartCommand and redraws the notification.
     */
    @Override
    public final void onBatteryStateChanged(BatteryInfo batInfo)
    {
        String time = "";
        boolean isCharging = false;
        if (batInfo.isCharging())
        {
            isCharging = true;
            time = UserSharedPreferences.getInstance().getString("FCT", "Estimating");
        }
        else
        {
            isCharging = false;
            time = UserSharedPreferences.getInstance().getString("FDT", "Estimating");
        }
        showNotification(batInfo.getLevelPercentage() + "", time, isCharging);
    }
}
