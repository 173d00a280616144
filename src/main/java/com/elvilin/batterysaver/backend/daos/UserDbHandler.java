/*
 * Handler for the per-user database file, which builds DAOs for the UserTable classes when it is
 * initialised.
 */
package com.elvilin.batterysaver.backend.daos;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

/**
 * User specific database handler. Database will contain user changed values.
 */
public class UserDbHandler extends BaseDbHandler {

    private static String USER_DB_NAME = "batteryuser.sqlite";
    private static int NEW_DB_VERSION = 1;

    public UserDbHandler(Context context) {
        super(context, USER_DB_NAME, NEW_DB_VERSION);
    }

    @Override
    public void cacheDaoObjects() {
        FileDbHelper.initUserDbHelper(getConnectionSource());
    }

    @Override
    public String getDbName() {
        return USER_DB_NAME;
    }

    @Override
    public int getNewDBVersion() {
        return NEW_DB_VERSION;
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Unlike the master handler, this does not call resetDatabase, so an upgrade leaves the
        // user file in place rather than copying it again from assets.
        super.onUpgrade(sqLiteDatabase, connectionSource, oldVersion, newVersion);
    }
}
