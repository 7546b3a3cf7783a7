/*
 * Describes the single-table notification settings schema to Room's open helper. It creates the
 * NotificationCategory table and the master identity row, drops the table when the database is
 * rebuilt from scratch, and checks on open that the live table matches the expected columns. Room
 * calls createAllTables for a new database and onPreMigrate and onPostMigrate around migrations.
 * It calls onValidateSchema to decide whether the stored schema can be used, and onOpen once the
 * connection is ready, which sets up the owning database's invalidation tracker.
 */
package app.notifications.db;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.valbeto.libraries.notificationsettingsdatabase.NotificationSettingsDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class NotificationSettingsSchemaDelegate extends RoomOpenDelegate {
    /**
     * Owning database; it is used only in onOpen, to attach its invalidation tracker to the opened
     * connection.
     */
    public final NotificationSettingsDatabase_Impl database;

    public NotificationSettingsSchemaDelegate(NotificationSettingsDatabase_Impl notificationSettingsDatabase) {
        // Passes schema version 1 plus two identity hashes, which Room compares with the stored
        // identity to detect a schema that no longer matches the entities.
        super(1, "618a6359a8d17503d251c110f540ce33", "ff9220f1968ead75540fbbb68d5bb0fb");
        this.database = notificationSettingsDatabase;
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void createAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `NotificationCategory` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `engName` TEXT NOT NULL, `type` TEXT NOT NULL, `toggleStatus` INTEGER NOT NULL, `modifiable` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same hash as the first constructor argument in the row keyed 42, so the next
        // open finds a matching identity; OR REPLACE keeps it a single row if this runs again.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '618a6359a8d17503d251c110f540ce33')");
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void dropAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `NotificationCategory`");
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onOpen(SQLiteConnection connection) {
        // Runs on every open so that observers of table changes learn of writes made through this
        // connection.
        this.database.initInvalidationTracker(connection);
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onPreMigrate(SQLiteConnection connection) {
        // Removes the sync triggers Room keeps for FTS tables before any migration statements run.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override // androidx.room.RoomOpenDelegate
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        HashMap<String, TableInfo.Column> hashMap = new HashMap<>(6);
        // Arguments are name, SQL type, not-null flag, position in the primary key and default
        // value; id is the only key column, at position 1, while every other column uses 0.
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap.put("engName", new TableInfo.Column("engName", "TEXT", true, 0, null, 1));
        hashMap.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        hashMap.put("toggleStatus", new TableInfo.Column("toggleStatus", "INTEGER", true, 0, null, 1));
        hashMap.put("modifiable", new TableInfo.Column("modifiable", "INTEGER", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> hashSet = new HashSet<>(0);
        TableInfo tableInfo = new TableInfo("NotificationCategory", hashMap, foreignKeys, hashSet);
        TableInfo read = TableInfo.read(connection, "NotificationCategory");
        // TableInfo equality compares the columns, foreign keys and indices, so a changed type,
        // nullability or key position in the stored table fails validation.
        if (!tableInfo.equals(read)) {
            // The message prints both table descriptions so the mismatching column can be spotted
            // in the resulting error.
            return new RoomOpenDelegate.ValidationResult(false, "NotificationCategory(com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
