/*
 * Handler for the master database file, named and versioned by the constants below, which builds
 * its DAOs for the MasterTable classes.
 */
package com.elvilin.batterysaver.backend.daos;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

/**
 * Master database handler. Database will contain common details.
 * For example: ignored apps during charging.
 */
public class MasterDbHandler extends BaseDbHandler {

    private static String MASTER_DB_NAME = "batterymaster.sqlite";
    private static int NEW_DB_VERSION = 1;

    private Context context;

    public MasterDbHandler(Context context) {
        super(context, MASTER_DB_NAME, NEW_DB_VERSION);
        this.context = context;
    }

    @Override
    public void cacheDaoObjects() {
        FileDbHelper.initMasterDbHelper(getConnectionSource());
    }

    @Override
    public String getDbName() {
        return MASTER_DB_NAME;
    }

    @Override
    public int getNewDBVersion() {
        return NEW_DB_VERSION;
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // When the stored file is older than NEW_DB_VERSION, resetDatabase deletes the file and
        // copies it again from assets, so local changes to master data are dropped.
        if (NEW_DB_VERSION > oldVersion) {
            resetDatabase(context);
        }
    }
}
