/*
 * Supplies the concrete Room database for ralmeto data. It tracks only the ralmeto_info table,
 * declares no type converters or auto-migrations, and hands connection setup to
 * RalmetoOpenDelegate. Its single DAO holder is created on first use and reused after that.
 */
package com.valbeto.features.ralmeto.data.datasource.local.database;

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

import app.ralmeto.database.DatabaseHolder;
import app.ralmeto.database.RalmetoOpenDelegate;

public final class RalmetoDatabase_Impl extends RalmetoDatabase {
  public static final int initialValue = 0;

  /**
   * Volatile so the double-checked lazy creation in ralmetoDao publishes a fully built object.
   */
  public volatile DatabaseHolder _ralmetoDao;

  @Override
  public final RoomOpenDelegateMarker createOpenDelegate() {
    final RoomOpenDelegateMarker _openDelegate = new RalmetoOpenDelegate(this);
    return _openDelegate;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables or database views depend on ralmeto_info.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // Only ralmeto_info is tracked, so observers are notified of changes to that one table.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "ralmeto_info");
  }

  @Override
  public final void clearAllTables() {
    // The false argument tells Room the schema has no foreign keys, so clearing needs no foreign
    // key handling; every row of ralmeto_info is deleted.
    super.performClear(false, "ralmeto_info");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> result = new HashMap<Class<?>, List<Class<?>>>();
    // An empty list records that DatabaseHolder needs no type converters supplied through the
    // builder.
    result.put(DatabaseHolder.class, Collections.<Class<?>>emptyList());
    return result;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty, matching the empty spec set above, since no auto-migrations are declared.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public final DatabaseHolder ralmetoDao() {
    // The unlocked read serves every call after the first. The second check under the lock stops
    // two racing first calls from each creating a holder.
    if (_ralmetoDao != null) {
      return _ralmetoDao;
    } else {
      synchronized(this) {
        if(_ralmetoDao == null) {
          _ralmetoDao = new DatabaseHolder(this);
        }
        return _ralmetoDao;
      }
    }
  }

  // The open delegate sits in another package and cannot call the protected method itself.
  public final void initInvalidationTracker(androidx.sqlite.SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }
}
