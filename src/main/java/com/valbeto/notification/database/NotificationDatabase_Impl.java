/*
 * Room's concrete implementation of NotificationDatabase. It gives Room an open delegate that
 * builds and validates the schema. It registers the notification_info and sticky_notification_info
 * tables for change tracking and clearing, and it reports no provided type converters and no
 * auto-migrations. Each of the two DAOs is built lazily once, bound to this database, and cached
 * in its own volatile field.
 */
package com.valbeto.notification.database;

import app.dispatch3.NotificationDao;
import app.dispatch3.NotificationDatabaseOpenDelegate;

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
public final class NotificationDatabase_Impl extends NotificationDatabase {
  public volatile NotificationDao notificationInfoDaoInstance;

  public volatile StickyNotificationDao stickyInfoDaoInstance;

  @Override
  @NonNull
  public RoomOpenDelegateMarker createOpenDelegate() {
    final RoomOpenDelegateMarker _openDelegate = new NotificationDatabaseOpenDelegate(this);
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the entity tables so that writes through either DAO notify observers
    // of that table; no shadow tables or views are tracked.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "notification_info",
        "sticky_notification_info");
  }

  @Override
  public void clearAllTables() {
    // Both tables are cleared in one call; the false flag signals that no foreign keys need
    // handling during the clear.
    super.performClear(false, "notification_info", "sticky_notification_info");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Both DAOs are listed with empty lists, so Room expects no provided converter instances for
    // either of them.
    _typeConvertersMap.put(NotificationDao.class, Collections.emptyList());
    _typeConvertersMap.put(StickyNotificationDao.class, Collections.emptyList());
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
  public NotificationDao notificationInfoDao() {
    // This uses the same double-checked pattern as the sticky DAO below. Both lock on this object,
    // so building one briefly blocks building the other, but neither DAO is ever created twice.
    if (notificationInfoDaoInstance != null) {
      return notificationInfoDaoInstance;
    } else {
      synchronized(this) {
        if(notificationInfoDaoInstance == null) {
          notificationInfoDaoInstance = new NotificationDao(this);
        }
        return notificationInfoDaoInstance;
      }
    }
  }

  @Override
  public StickyNotificationDao stickyNotificationInfoDao() {
    if (stickyInfoDaoInstance != null) {
      return stickyInfoDaoInstance;
    } else {
      synchronized(this) {
        if(stickyInfoDaoInstance == null) {
          stickyInfoDaoInstance = new StickyNotificationDao(this);
        }
        return stickyInfoDaoInstance;
      }
    }
  }

  public static final int DEFAULT_ID = 0;

  /** internalInitInvalidationTracker is protected in RoomDatabase: the open delegate starts the tracker through here. */
  public final void initInvalidationTracker(@NonNull androidx.sqlite.SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }
}
