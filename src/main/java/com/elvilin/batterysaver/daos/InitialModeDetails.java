/*
 * Maps the initial_mode_details table in the MASTER database, where each row pairs a mode name
 * with one property and its value, all held as strings.
 */
package com.elvilin.batterysaver.daos;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "initial_mode_details")
public class InitialModeDetails {
	@DatabaseField(columnName = "id", generatedId = true)
	public int id;

	@DatabaseField(columnName = "mode_name")
	public String modeName;

	@DatabaseField(columnName = "mode_property")
	public String modeProperty;

	@DatabaseField(columnName = "mode_value")
	public String modeValue;

}
