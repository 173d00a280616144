/*
 * Keeps per-mode property and value rows in the user_mode_details table through ORMLite, and seeds
 * that table. initilize copies every initial mode row into this table. It then adds one "MyMode"
 * row per ModeParams value holding the device's current setting, and marks "MyMode" as the current
 * mode. Every row is saved through createOrUpdate. getAllModes keeps the list of modes in a static
 * cache shared by all callers.
 */
package com.elvilin.batterysaver.daos;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.elvilin.batterysaver.BatterySaverApp;
import com.elvilin.batterysaver.manager.DeviceControlManager.ModeParams;
import com.elvilin.batterysaver.utility.UserSharedPreferences;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

@DatabaseTable(tableName = "user_mode_details")
public class UserModeDetails {
	/**
	 * Once set, this static cache is returned as it is for the life of the class, so rows added
	 * later do not appear in it.
	 */
	private static List	modes;

	@DatabaseField(columnName = "id", generatedId = true)
	public int			id;
	@DatabaseField(columnName = "mode_name") 
	public String		modeName;
	@DatabaseField(columnName = "mode_property") 
	public String		modeProperty;
	@DatabaseField(columnName = "mode_value") 
	public String		modeValue;

	public static List getAllModes() {
		// A null cache triggers the lookup. If the lookup itself returns null, the next call tries
		// again.
		if (modes == null) {
			modes = ApplicationDbHelper.getUniqueModes();
		}
		return modes;
	}
	
	public static String getModeDesc(String modeName) {
		String modeDesc = "";
		// Only "General" and "Sleep" have descriptions. Any other name, including null, yields the
		// empty string.
		if ("General".equals(modeName))
			modeDesc = "Enable call and messages";
		else if ("Sleep".equals(modeName))
			modeDesc = "Help save power";
		return modeDesc;
	}

	public static List getModeDetail(String modeName) {
		return ApplicationDbHelper.getUserModeDetailByName(modeName);
	}
	
	public static void initilize() {
		List initModes = ApplicationDbHelper.getAllInitialModeDetails();
		for(Iterator initModeItr = initModes.iterator(); initModeItr.hasNext();) {
			InitialModeDetails initMode = (InitialModeDetails) initModeItr.next();
			UserModeDetails newMode = new UserModeDetails();
			newMode.modeName = initMode.modeName;
			newMode.modeProperty = initMode.modeProperty;
			newMode.modeValue = initMode.modeValue;
			newMode.createOrUpdate();
		}
		ModeParams modeParams[] = ModeParams.values();
		// "MyMode" gets one row per ModeParams constant, named by getLabel and valued by what the
		// device control manager reports now, so the rows capture the settings in force at this
		// moment.
		for(ModeParams modeParam : modeParams) {
			UserModeDetails newMode = new UserModeDetails();
			newMode.modeName = "MyMode";
			newMode.modeProperty = modeParam.getLabel();
			newMode.modeValue = BatterySaverApp.getInstance().getDeviceControlManager().getModeValue(modeParam);
			newMode.createOrUpdate();
		}
		UserSharedPreferences.getInstance().putString("current_mode", "MyMode");
	}

	public void createOrUpdate() {
		UserModeDetails userModeDetails = ApplicationDbHelper
				.getUserModeDetail(this.id);
		// A row found under this id means update, otherwise create. An SQLException is printed and
		// not rethrown, so callers get no sign of failure.
		if (userModeDetails != null) {
			try {
				ApplicationDbHelper.getUserModeDetailsDao().update(this);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			try {
				ApplicationDbHelper.getUserModeDetailsDao().create(this);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

}
