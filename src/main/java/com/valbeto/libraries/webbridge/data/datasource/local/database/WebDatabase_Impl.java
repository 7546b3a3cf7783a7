/*
 * Room's concrete implementation of WebDatabase. It gives Room an open delegate that creates and
 * checks the schema, and it tracks changes on the WebKeyValuePair table. It declares no provided
 * type converters and no auto-migrations, and it builds a single DAO lazily. The DAO and the open
 * delegate both receive this object, so they share its connections and its invalidation tracker.
 */
package com.valbeto.libraries.webbridge.data.datasource.local.database;

import app.callbacks.ConnectionPoolComponent;
import app.callbacks.WebDatabaseOpenDelegate;

import androidx.annotation.NonNull;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class WebDatabase_Impl extends WebDatabase {
  // Cached DAO, marked volatile so the unlocked read in keyValueDao sees a fully constructed
  // object.
  public volatile ConnectionPoolComponent daoInstance;

  @Override
  @NonNull
  public RoomOpenDelegateMarker createOpenDelegate() {
    final RoomOpenDelegateMarker _openDelegate = new WebDatabaseOpenDelegate(this);
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // With empty shadow-table and view maps, invalidation is tracked only for the one real table
    // named here.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "WebKeyValuePair");
  }

  @Override
  public void clearAllTables() {
    // Deletes all rows from the listed table; the false flag tells the base class there are no
    // foreign keys to handle while clearing.
    super.performClear(false, "WebKeyValuePair");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConnectionPoolComponent.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs)
      {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ConnectionPoolComponent keyValueDao() {
    // Double-checked locking: once the DAO is built, the fast path skips the lock. The second null
    // check under the lock stops two racing threads from each creating a DAO.
    if (daoInstance != null) {
      return daoInstance;
    } else {
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new ConnectionPoolComponent(this);
        }
        return daoInstance;
      }
    }
  }

  public static final int DEFAULT_ID = 0;

  /** The open delegate (another package) starts invalidation tracking through this; the base method is protected. */
  public final void initInvalidationTracker(@NonNull androidx.sqlite.SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }
}
