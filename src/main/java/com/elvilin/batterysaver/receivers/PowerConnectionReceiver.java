/*
 * Handles power-connected, power-disconnected and battery-low broadcasts by refreshing the shared
 * battery info, then telling the battery manager to warn of low battery, start charging, or report
 * a finished charge and stop charging.
 */
package com.elvilin.batterysaver.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvilin.batterysaver.BatterySaverApp;
import com.elvilin.batterysaver.manager.BatteryInfoManager;

public class PowerConnectionReceiver extends BroadcastReceiver
{
    int lastBatteryLevel = -1;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        BatterySaverApp.getInstance().getDbManager().init(context);
        boolean acPowerConnected = intent.getAction().equals(Intent.ACTION_POWER_CONNECTED);
        boolean acPowerDisconnected = intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED);
        boolean actionBatteryLow = intent.getAction().equals(Intent.ACTION_BATTERY_LOW);
        BatteryInfoManager bim = BatterySaverApp.getInstance().getBatteryInfoManager();
        // The refresh runs before the checks below, so the level read on disconnect comes from the
        // battery state at the time of this broadcast.
        bim.getBatteryInfo().refresh(context);

        if (actionBatteryLow) {
            BatteryInfoManager.notifyLowBattery();
        }
        if (acPowerConnected)
        {
            bim.startCharging();
        }
        else if (acPowerDisconnected)
        {
            // A charge-complete notice is sent only when the level is exactly 100 at unplug time,
            // and it is sent before stopCharging runs.
            if (bim.getBatteryInfo().getLevelPercentage() == 100)
            {
                bim.notifyChargeComplete();
            }
            bim.stopCharging();
        }
    }
}
