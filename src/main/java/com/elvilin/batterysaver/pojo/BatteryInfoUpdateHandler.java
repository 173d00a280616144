/*
 * Reads the current battery state, copies it into the owning BatteryInfo and then publishes the
 * update through the app's battery info manager.
 */
package com.elvilin.batterysaver.pojo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.elvilin.batterysaver.BatterySaverApp;

class BatteryInfoUpdateHandler {

    private BatteryInfo batteryInfo;

    public BatteryInfoUpdateHandler(BatteryInfo batteryInfo)
    {
        this.batteryInfo = batteryInfo;
    }
    
    public final void updateBatteryInfo(Context context)
    {
        int health;
        int rawLevel;
        int voltage;
        int temperature;
        String technology;
        boolean present;
        float level;
        // Registering a null receiver for ACTION_BATTERY_CHANGED registers nothing and returns the
        // last sticky broadcast, so the current state is read without waiting for an event.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        health = intent.getIntExtra("health", 0);
        rawLevel = intent.getIntExtra("level", 0);
        int plugged = intent.getIntExtra("plugged", 0);
        present = intent.getExtras().getBoolean("present");
        int scale = intent.getIntExtra("scale", 0);
        int status = intent.getIntExtra("status", 0);
        technology = intent.getExtras().getString("technology");
        temperature = intent.getIntExtra("temperature", 0);
        voltage = intent.getIntExtra("voltage", 0);
        // Integer division gives whole percent: level 7 on scale 9 yields 700 / 9 = 77. A negative
        // level or a non-positive scale yields -1, which updateEstimates treats as 0.
        if(rawLevel < 0 || scale <= 0) {
            level = -1F;
        } else {
            level = (rawLevel * 100) / scale;
        }

        batteryInfo.setHealth(health);
        batteryInfo.setLevel(level);
        batteryInfo.setPresent(present);
        batteryInfo.setTechnology(technology);
        batteryInfo.setTemperature(temperature);
        batteryInfo.setVoltage(voltage);
        batteryInfo.setStatus(status);
        batteryInfo.setPlugged(plugged);
        // Publishing comes after every setter, so the published object is fully updated.
        BatterySaverApp.getInstance().getBatteryInfoManager().publishBatteryInfo();
    }
}
