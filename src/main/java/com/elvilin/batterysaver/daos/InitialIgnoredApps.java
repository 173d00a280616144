/*
 * Maps the initial_ignored_apps table in the MASTER database. UserIgnoredApps.initilize copies
 * each row's package and display name into the user's list.
 */
package com.elvilin.batterysaver.daos;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "initial_ignored_apps")
public class InitialIgnoredApps {
	@DatabaseField(columnName = "id", generatedId = true)
	public int id;

	@DatabaseField(columnName = "display_name")
	public String displayName;

	@DatabaseField(columnName = "package")
	public String packageName;

}
