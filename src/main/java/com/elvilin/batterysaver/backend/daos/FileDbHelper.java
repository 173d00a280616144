/*
 * Builds and caches ORMLite DAOs over the connection sources held by the app's DbManager, and runs
 * simple equality queries through them. The init methods create one DAO per table class of the
 * master or user enum, so getDao can later find it through DaoManager.lookupDao. getAll and
 * getFirst turn name/value string pairs into an AND-joined where clause via getAppQueryBuilder.
 * Query errors are printed and swallowed, so callers get an empty list or null instead of an
 * exception.
 */
package com.elvilin.batterysaver.backend.daos;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.elvilin.batterysaver.BatterySaverApp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Db helper to work with file based database.
 */
public class FileDbHelper {

    /**
     * Returns every row matching the pairs, or all rows when cols is empty; a failed query leaves
     * the empty list.
     */
    protected static List getAll(Dao mDao, String... cols) {
        List resultList = new ArrayList();
        QueryBuilder builder = getAppQueryBuilder(mDao, cols);
        if (builder != null) {
            try {
                resultList = builder.query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return resultList;
    }

    private static QueryBuilder getAppQueryBuilder(Dao mDao, String... cols) {
        if (mDao == null) {
            throw new IllegalArgumentException("Dao can not be null.");
        }

        // Pairs are required: ("name","x","state","1") gives name = x AND state = 1, while three
        // strings throw.
        if (cols.length % 2 != 0) {
            throw new IllegalArgumentException("Argument count is incorrect.");
        }

        QueryBuilder builder = mDao.queryBuilder();
        if (builder != null && cols.length > 0) {

            try {
                // cols holds column name / value pairs joined with AND
                Where where = builder.where();
                for (int i = 0; i < cols.length; i = i + 2) {
                    where.eq(cols[i], cols[i + 1]);
                    // and() goes only between pairs: with four strings, i = 0 adds it, and i = 2,
                    // the last pair, does not.
                    if (i < cols.length - 2) {
                        where.and();
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return builder;
    }

    /**
     * Needs DbManager.init to have stored the source for dbType; on a creation error the method
     * returns null.
     */
    public static Dao getDao(Class mClass, DbManager.DbType dbType) {
        ConnectionSource connectionSource = BatterySaverApp.getInstance().getDbManager().getConnectionSource(dbType);

        Dao mDao;

        mDao = DaoManager.lookupDao(connectionSource, mClass);
        if (mDao == null) {
            try {
                mDao = DaoManager.createDao(connectionSource, mClass);
                mDao.setObjectCache(true);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return mDao;
    }

    /**
     * Uses the same filter as getAll but returns only the first match, or null when nothing
     * matches or the query fails.
     */
    protected static Object getFirst(Dao mDao, String... cols) {
        Object anObject = null;
        QueryBuilder builder = getAppQueryBuilder(mDao, cols);
        if (builder != null) {
            try {
                anObject = builder.queryForFirst();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return anObject;
    }

    public static void initMasterDbHelper(ConnectionSource connectionSource) {
        for (TableDetails.MasterTable masterTable : TableDetails.MasterTable.values()) {
            if (connectionSource != null) {
                try {
                    Dao mDao = DaoManager.createDao(connectionSource, masterTable.getClazz());
                    mDao.setObjectCache(true);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public static void initUserDbHelper(ConnectionSource connectionSource) {
        for (TableDetails.UserTable userTable : TableDetails.UserTable.values()) {
            if (connectionSource != null) {
                try {
                    Dao mDao = DaoManager.createDao(connectionSource, userTable.getClazz());
                    mDao.setObjectCache(true);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
