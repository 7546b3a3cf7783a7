/*
 * Concrete Room database for the single ftue_info table. It supplies the invalidation tracker,
 * FtueOpenDelegate as the open delegate, the type-converter requirements and the table list used
 * for clearing. No auto-migrations or specs are declared. initInvalidationTracker lets the open
 * delegate start change tracking on a connection it has opened.
 */
package com.valbeto.libraries.ftuelib.data.datasource.local.database;

import ftue.FtueConverters;
import app.zalnotix.db.FtueOpenDelegate;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FtueDatabase_Impl extends FtueDatabase {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The empty maps mean there are no shadow tables and no views, so ftue_info is the only
        // table observers can watch.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "ftue_info");
    }

    @Override // androidx.room.RoomDatabase
    public RoomOpenDelegateMarker createOpenDelegate() {
        return new FtueOpenDelegate(this);
    }

    @Override // androidx.room.RoomDatabase
    public Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // FtueConverters maps to an empty list, so no type converter instance has to be supplied
        // for it.
        hashMap.put(FtueConverters.class, Collections.emptyList());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // false tells Room the tables have no foreign keys, so clearing needs no foreign-key
        // handling.
        performClear(false, "ftue_info");
    }

    @Override // androidx.room.RoomDatabase
    public List getAutoMigrations(Map map) {
        // A fresh empty list, because this schema declares no auto-migrations.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /** internalInitInvalidationTracker is protected in RoomDatabase: the open delegate (another package) starts the tracker through here. */
    public final void initInvalidationTracker(androidx.sqlite.SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }
}
