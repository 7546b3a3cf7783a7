/*
 * Supplies Room's runtime pieces for the database: the open delegate, an invalidation tracker and
 * clear list over the tables EpaperInfo, MagazineInfo and city_edition, converter and migration
 * registries, and DAOs built on first use. Each DAO getter uses double-checked locking on its
 * volatile field, so concurrent callers share one instance.
 */
package com.valbeto.epaper.commons.epaperdb;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import belvevan.EpaperDao;
import app.util.EpaperDatabaseOpenDelegate;
import app.util.MagazineDao;
import epaperroom.MagazineTypeConverters;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EpaperDatabase_Impl extends EpaperDatabase {
  public volatile EpaperDao _epaperDao;

  public volatile MagazineDao _magazineDao;

  @Override
  public final RoomOpenDelegateMarker createOpenDelegate() {
    final EpaperDatabaseOpenDelegate _openDelegate = new EpaperDatabaseOpenDelegate(this);
    return _openDelegate;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to a table missing from this list would not reach observers, so the names must match
    // the entity tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EpaperInfo", "MagazineInfo","city_edition");
  }

  @Override
  public final void clearAllTables() {
    // Passing false tells Room the schema has no foreign keys, so none are handled before rows are
    // deleted.
    performClear(false, "EpaperInfo", "MagazineInfo","city_edition");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each class maps to an empty list, so no converter instance has to be supplied for it.
    _typeConvertersMap.put(MagazineTypeConverters.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MagazineDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EpaperDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty, like the list below: no auto-migration specs or auto-migrations are declared.
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public final EpaperDao getEpaperDao() {
    // Fast path without locking; the volatile read sees a DAO fully built by another thread.
    if (_epaperDao != null) {
      return _epaperDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both pass the first check still create
        // only one DAO.
        if(_epaperDao == null) {
          _epaperDao = new EpaperDao(this);
        }
        return _epaperDao;
      }
    }
  }

  @Override
  public final MagazineDao getMagazineDao() {
    if (_magazineDao != null) {
      return _magazineDao;
    } else {
      synchronized(this) {
        if(_magazineDao == null) {
          _magazineDao = new MagazineDao(this);
        }
        return _magazineDao;
      }
    }
  }

  // The open delegate sits in another package and cannot call the protected method itself.
  public final void initInvalidationTracker(androidx.sqlite.SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }
}
