/*
 * Initialises the application's database manager when its broadcast arrives, handing it the
 * application context rather than the receiver's short-lived context.
 */
package com.elvilin.batterysaver.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvilin.batterysaver.BatterySaverApp;

public class BootCompleteReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent bootintent)
    {
        BatterySaverApp.getInstance().getDbManager().init(context.getApplicationContext());
    }
}
