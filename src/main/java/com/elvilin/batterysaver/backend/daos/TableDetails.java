package com.elvilin.batterysaver.backend.daos;

import com.elvilin.batterysaver.daos.AppInfo;
import com.elvilin.batterysaver.daos.BatteryLogs;
import com.elvilin.batterysaver.daos.ChargeLogs;
import com.elvilin.batterysaver.daos.InitialIgnoredApps;

/**
 * Mapping of entity classes to the database tables they belong to.
 */
public class TableDetails {

    /**
     * Class represents mapping of entity class and database table to be updated together in common database.
     */
    public enum MasterTable  {

        /**
         * Each entry gets a cached DAO on the master connection, so its table must exist in the
         * master database file.
         */
        INITIAL_IGNORED_APPS(InitialIgnoredApps.class);

        private Class clazz;

        MasterTable(Class clazz) {
            this.clazz = clazz;
        }


        public final Class getClazz() {
            return clazz;
        }
    }

    /**
     * Class represents mapping of entity class and database table for tables which changes user to user.
     */
    public enum UserTable {

        /**
         * Each entry gets a cached DAO on the user connection, so its table must exist in the user
         * database file.
         */
        CHARGE_LOGS(ChargeLogs.class), BATTERY_LOGS(BatteryLogs.class), APP_INFO(AppInfo.class);

        private Class clazz;

        UserTable(Class clazz) {
            this.clazz = clazz;
        }


        public final Class getClazz() {
            return clazz;
        }
    }
}
