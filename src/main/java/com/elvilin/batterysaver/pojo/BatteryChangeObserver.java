package com.elvilin.batterysaver.pojo;

import com.elvilin.batterysaver.listener.IBatteryStateChange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the battery listeners in a list that is created on the first add.
 */
public class BatteryChangeObserver
{
    private List<IBatteryStateChange> listeners;

    /**
     * A listener that is already present is not added a second time.
     */
    public final void addListener(IBatteryStateChange iBatteryStateChange)
    {
        if(listeners == null)
        {
            listeners = new ArrayList<IBatteryStateChange>();
        }
        boolean alreadyAdded = listeners.contains(iBatteryStateChange);
        if(!alreadyAdded)
        {
            listeners.add(iBatteryStateChange);
            return;
        }
    }

    public final void notifyListeners(BatteryInfo batteryInfo)
    {
        if(listeners != null)
        {
            IBatteryStateChange listener;
            // The update clause calls the listener the body has just fetched. Adding or removing a
            // listener from inside a callback makes the ArrayList iterator throw
            // ConcurrentModificationException.
            for(Iterator iterator = listeners.iterator(); iterator.hasNext(); listener.onBatteryStateChanged(batteryInfo)) {
                listener = (IBatteryStateChange)iterator.next();
            }
        }
    }

    public final void removeListener(IBatteryStateChange iBatteryStateChange)
    {
        if(listeners != null)
        {
            boolean registered = listeners.contains(iBatteryStateChange);
            if(registered)
            {
                listeners.remove(iBatteryStateChange);
                return;
            }
        }
    }

}
