/*
 * Keeps a lazily created list of battery listeners and calls each one, in the order they were
 * added, with the latest BatteryInfo.
 */
package com.elvilin.batterysaver.pojo;

import com.elvilin.batterysaver.listener.IBatteryStateChange;

import java.util.ArrayList;
import java.util.List;

public class BatteryChangeObserver
{
    private List<IBatteryStateChange> listeners;

    public final void addListener(IBatteryStateChange listener)
    {
        // The list is created on the first add, so notify and remove do nothing before any
        // listener has been added.
        if(listeners == null)
        {
            listeners = new ArrayList<IBatteryStateChange>();
        }
        // contains uses equals, so adding the same listener twice keeps a single entry, and that
        // listener is called once per notify.
        if(!listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    public final void notifyListeners(BatteryInfo batteryInfo)
    {
        if(listeners != null)
        {
            // Adding or removing a listener from inside a callback makes the ArrayList iterator
            // throw ConcurrentModificationException.
            for(IBatteryStateChange listener : listeners) {
                listener.onBatteryStateChanged(batteryInfo);
            }
        }
    }

    public final void removeListener(IBatteryStateChange listener)
    {
        if(listeners != null)
        {
            listeners.remove(listener);
        }
    }

}
