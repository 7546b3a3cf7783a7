/*
 * Room implementation of NotificationSettingsDatabase. It gives Room the schema delegate, an
 * invalidation tracker over the NotificationCategory table, and empty migration,
 * auto-migration-spec and converter sets. The DAO field is filled at most once through a checked,
 * locked initialisation and reused afterwards. The open delegate reaches the protected tracker
 * start through initInvalidationTracker.
 */
package com.valbeto.libraries.notificationsettingsdatabase;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import app.notifications.database.DatabaseHolder;
import app.notifications.db.NotificationSettingsSchemaDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Generated implementation of NotificationSettingsDatabase: schema version 1 (the single
 * NotificationCategory table, NotificationSettingsSchemaDelegate) and its one DAO, created on first
 * request.
 */
public final class NotificationSettingsDatabase_Impl extends NotificationSettingsDatabase {
  /**
   * Volatile, so the unlocked read in notificationSettingsDao sees a fully built holder once
   * another thread has set it.
   */
  public volatile DatabaseHolder notificationSettingsDao;

  @Override
  @NonNull
  public final RoomOpenDelegateMarker createOpenDelegate() {
    return new NotificationSettingsSchemaDelegate(this);
  }

  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps start empty; only NotificationCategory is
    // watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NotificationCategory");
  }

  @Override
  public final void clearAllTables() {
    // The table named here must match the entity list, or a newly added table would survive a
    // clear.
    performClear(false, "NotificationCategory");
  }

  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // DatabaseHolder is registered with an empty converter list, so Room requires no type
    // converters for it.
    _typeConvertersMap.put(DatabaseHolder.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so the list is empty; schema changes rely on the builder's
    // destructive fallback.
    return new ArrayList<Migration>();
  }

  /** internalInitInvalidationTracker is protected in RoomDatabase: the open delegate (another package) starts the tracker through here. */
  public final void initInvalidationTracker(androidx.sqlite.SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  public final DatabaseHolder notificationSettingsDao() {
    // Once the DAO exists, it is returned without locking.
    if (notificationSettingsDao != null) {
      return notificationSettingsDao;
    }
    synchronized (this) {
      // Checked again under the lock, so two racing callers build only one holder.
      if (notificationSettingsDao == null) {
        notificationSettingsDao = new DatabaseHolder(this);
      }
      return notificationSettingsDao;
    }
  }
}
