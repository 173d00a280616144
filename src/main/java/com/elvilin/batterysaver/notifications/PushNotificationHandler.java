/*
 * Reacts to push messages routed for in-app handling: a title of "PowerUsage" makes
 * BatterySaveManager refresh its killable processes, and any other title is ignored.
 */
package com.elvilin.batterysaver.notifications;

import com.elvilin.batterysaver.manager.BatterySaveManager;

public class PushNotificationHandler {
	
	private static PushNotificationHandler instance;
	
	private PushNotificationHandler() {
		
	}
	
	public static void handlePushNotification(String title) {
		if(instance == null) {
			instance = new PushNotificationHandler();
		}
	    if("PowerUsage".equals(title)) {
	    	BatterySaveManager.refreshKillableProcesses();
	    }
	}

}
