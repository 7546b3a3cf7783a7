/*
 * Concrete Room database for the thirteen migration tables. createInvalidationTracker and
 * clearAllTables use the same table names, and both must stay in step with the entity list in
 * MigrationDatabase. MigrationOpenDelegate is returned as the open delegate, and getDao builds one
 * MigrationDao the first time it is asked. initInvalidationTracker lets the open delegate start
 * change tracking on a connection it has opened.
 */
package com.valbeto.libraries.migration.data.localdatasource;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;

import app.migration.MigrationDao;
import app.migration.MigrationOpenDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MigrationDatabase_Impl extends MigrationDatabase {
    public static final int DEFAULT_VALUE;
    /**
     * Cached DAO, null until the first getDao call. It is volatile so the unlocked read in getDao
     * sees a fully constructed instance.
     */
    public volatile MigrationDao _appEventHandler;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, and observers can watch each of the thirteen tables
        // listed.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "CategoryInfo", "BrandInfo", "PrimeBrandInfo", "ClickInfo", "TabInfo", "HeaderNavInfo", "BottomNavInfo", "HomeCatInfo", "FCMTopicInfo", "ReadStoryInfo", "CityStateInfo", "SettingInfo", "BannerInfo");
    }

    @Override // androidx.room.RoomDatabase
    public RoomOpenDelegateMarker createOpenDelegate() {
        return new MigrationOpenDelegate(this);
    }

    @Override // androidx.room.RoomDatabase
    public Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // MigrationDao maps to an empty list, so no type converter instance has to be supplied for
        // it.
        hashMap.put(MigrationDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // false clears all thirteen tables without foreign-key handling.
        performClear(false, "CategoryInfo", "BrandInfo", "PrimeBrandInfo", "ClickInfo", "TabInfo", "HeaderNavInfo", "BottomNavInfo", "HomeCatInfo", "FCMTopicInfo", "ReadStoryInfo", "CityStateInfo", "SettingInfo", "BannerInfo");
    }

    @Override // androidx.room.RoomDatabase
    public List getAutoMigrations(Map map) {
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // com.valbeto.libraries.migration.data.localdatasource.MigrationDatabase
    public MigrationDao getDao() {
        MigrationDao appEventHandler;
        // Fast path: once the DAO exists, it is returned without taking the lock.
        if (this._appEventHandler != null) {
            return this._appEventHandler;
        }
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a DAO, so one database yields one MigrationDao.
        synchronized (this) {
            if (this._appEventHandler == null) {
                this._appEventHandler = new MigrationDao(this);
            }
            // Reading the field inside the lock returns the instance that was actually stored,
            // whichever thread created it.
            appEventHandler = this._appEventHandler;
        }
        return appEventHandler;
    }

    /** internalInitInvalidationTracker is protected in RoomDatabase: the open delegate (another package) starts the tracker through here. */
    public final void initInvalidationTracker(androidx.sqlite.SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }
}
