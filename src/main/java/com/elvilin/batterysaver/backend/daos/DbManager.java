/*
 * Opens the master and user database handlers and keeps one ORMLite connection source for each,
 * keyed by DbType. init must run before getConnectionSource: it creates each handler only if it is
 * absent, lets each handler copy its file from assets and build its DAOs, then stores that
 * handler's connection source. closeDbConnection closes both handlers and clears every reference,
 * so the next init starts over with new handlers.
 */
package com.elvilin.batterysaver.backend.daos;

import android.content.Context;

import com.j256.ormlite.support.ConnectionSource;

import java.util.HashMap;
import java.util.Map;

/**
 * This class will manage initialisation of different databases.
 */
public class DbManager {

    private MasterDbHandler masterDbHandler;
    private UserDbHandler userDbHandler;

    /**
     * Raw map from DbType to ConnectionSource, filled only by init.
     */
    private Map connectionSourceMap;


    public void closeDbConnection() {

        //close master
        masterDbHandler.close();
        masterDbHandler=null;


        //close user
        userDbHandler.close();
        userDbHandler=null;

        connectionSourceMap=null;
    }

    public ConnectionSource getConnectionSource(DbType dbtype) {
        return (ConnectionSource) connectionSourceMap.get(dbtype);
    }


    public void init(Context context) {
        if (masterDbHandler == null) {
            masterDbHandler = new MasterDbHandler(context);
        }
        if (userDbHandler == null) {
            userDbHandler = new UserDbHandler(context);
        }
        if (connectionSourceMap == null) {
            connectionSourceMap = new HashMap();
        }

        masterDbHandler.init(context);
        connectionSourceMap.put(DbType.MASTER, masterDbHandler.getConnectionSource());

        userDbHandler.init(context);
        connectionSourceMap.put(DbType.USER, userDbHandler.getConnectionSource());

    }

    /**
     * This represents that as to whether tables is part of master or user.
     */
    public enum DbType {
        MASTER, USER
    }
}
