/*
 * Describes to Room the version 8 schema of a notification database made of notification_info and
 * sticky_notification_info. Room calls createAllTables on a new database and dropAllTables before
 * rebuilding it destructively. It calls onOpen on every open and onPreMigrate before migrations
 * run. It calls onValidateSchema to check the tables it finds against the columns listed here. The
 * CREATE statements and the expected TableInfo columns describe the same schema, so a column
 * change must be made in both places, and the identity hash changes with it.
 */
package app.dispatch3;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.valbeto.notification.database.NotificationDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class NotificationDatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * Owning database implementation; onOpen hands each opened connection to it so its
     * invalidation tracker can start.
     */
    public final NotificationDatabase_Impl database;

    public NotificationDatabaseOpenDelegate(NotificationDatabase_Impl $database) {
        // The arguments are the schema version, the identity hash and a legacy hash. The identity
        // hash is the same string that createAllTables stores in room_master_table, and Room
        // compares the stored value with this one when it opens an existing file.
        super(8, "08d1203b31c24c6e6e6e79cdb44326d1", "76ac40d74c9a1052c5cbc0ca222707e9");
        this.database = $database;
    }

    @Override // androidx.room.RoomOpenDelegate
    public void createAllTables(SQLiteConnection connection) {
        // ntId is the primary key, so notification_info holds at most one row per ntId. Each NOT
        // NULL column here must have notNull true in onValidateSchema, and each nullable column
        // must have false, or validation fails.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `notification_info` (`ntId` TEXT NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `contentCategory` TEXT, `img_url` TEXT NOT NULL, `link` TEXT NOT NULL, `limit_cat` TEXT NOT NULL, `limit_count` INTEGER NOT NULL, `dnd` INTEGER NOT NULL, `min_app_ver` INTEGER NOT NULL, `is_video` INTEGER NOT NULL, `actionList` TEXT, `placeholders` TEXT, `layout_type` INTEGER NOT NULL, `sentTime` INTEGER NOT NULL, `time` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `osCh` TEXT, `branch_deeplink` TEXT, `contentId` TEXT, `syncStatus` INTEGER NOT NULL, `deliveredTimestamp` INTEGER NOT NULL, `bannerImageUrl` TEXT, `markups` TEXT, `notifBgColor` TEXT, `ph_default_name` TEXT, `tag_text` TEXT, `tag_bg_color` TEXT, `tag_text_color` TEXT, PRIMARY KEY(`ntId`))");
        // Unlike notification_info, rows here are keyed by an auto-incremented autoId, so the same
        // ntId may appear in several rows. img_url may also be null here.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sticky_notification_info` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ntId` TEXT NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `contentCategory` TEXT, `img_url` TEXT, `link` TEXT NOT NULL, `sentTime` INTEGER NOT NULL, `time` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `osCh` TEXT, `branch_deeplink` TEXT, `contentId` TEXT)");
        // IF NOT EXISTS and INSERT OR REPLACE let these statements run again without error. The
        // single row with id 42 holds the identity hash that Room reads back on later opens.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08d1203b31c24c6e6e6e79cdb44326d1')");
    }

    @Override // androidx.room.RoomOpenDelegate
    public void dropAllTables(SQLiteConnection connection) {
        // Only the two entity tables are dropped; room_master_table stays, and its row is
        // overwritten when createAllTables runs again.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `notification_info`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `sticky_notification_info`");
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onCreate(SQLiteConnection connection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onOpen(SQLiteConnection connection) {
        int defaultId = NotificationDatabase_Impl.DEFAULT_ID;
        // The invalidation tracker is started on every open, so observers of these tables are told
        // about later writes.
        this.database.initInvalidationTracker(connection);
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onPreMigrate(SQLiteConnection connection) {
        // Removes Room's FTS sync triggers before any migration changes the schema.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override // androidx.room.RoomOpenDelegate
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // The map is sized for the 29 expected columns. Each Column gives the name, type, notNull,
        // primary-key position, expected default and where the definition comes from. Position 1
        // marks ntId as the first and only key column, 0 means the column is not in the key, and
        // null means no default is expected.
        HashMap _columnsNotificationInfo = new HashMap(29);
        _columnsNotificationInfo.put("ntId", new TableInfo.Column("ntId", "TEXT", true, 1, null, 1));
        _columnsNotificationInfo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsNotificationInfo.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
        _columnsNotificationInfo.put("contentCategory", new TableInfo.Column("contentCategory", "TEXT", false, 0, null, 1));
        _columnsNotificationInfo.put("img_url", new TableInfo.Column("img_url", "TEXT", true, 0, null, 1));
        _columnsNotificationInfo.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        _columnsNotificationInfo.put("limit_cat", new TableInfo.Column("limit_cat", "TEXT", true, 0, null, 1));
        _columnsNotificationInfo.put("limit_count", new TableInfo.Column("limit_count", "INTEGER", true, 0, null, 1));
        _columnsNotificationInfo.put("dnd", new TableInfo.Column("dnd", "INTEGER", true, 0, null, 1));
        _columnsNotificationInfo.put("min_app_ver", new TableInfo.Column("min_app_ver", "INTEGER", true, 0, null, 1));
        _columnsNotificationInfo.put("is_video", new TableInfo.Column("is_video", "INTEGER", true, 0, null, 1));
        _columnsNotificationInfo.put("actionList", new TableInfo.Column("actionList", "TEXT", false, 0, null, 1));
        _columnsNotificationInfo.put("placeholders", new TableInfo.Column("placeholders", "TEXT", false, 0, null, 1));
        _columnsNotificationInfo.put("layout_type", new TableInfo.Column("layout_type", "INTEGER", true, 0, null, 1));
        _columnsNotificationInfo.put("sentTime", new TableInfo.Column("sentTime", "INTEGER", true, 0, null, 1));
        _columnsNotificationInfo.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsNotificationInfo.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 0, null, 1));
        _columnsNotificationInfo.put("osCh", new TableInfo.Column("osCh", "TEXT", false, 0, null, 1));
        _columnsNotificationInfo.put("branch_deeplink", new TableInfo.Column("branch_deeplink", "TEXT", false, 0, null, 1));
        _columnsNotificationInfo.put("contentId", new TableInfo.Column("contentId", "TEXT", false, 0, null, 1));
        _columnsNotificationInfo.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, 1));
        _columnsNotificationInfo.put("deliveredTimestamp", new TableInfo.Column("deliveredTimestamp", "INTEGER", true, 0, null, 1));
        _columnsNotificationInfo.put("bannerImageUrl", new TableInfo.Column("bannerImageUrl", "TEXT", false, 0, null, 1));
        _columnsNotificationInfo.put("markups", new TableInfo.Column("markups", "TEXT", false, 0, null, 1));
        _columnsNotificationInfo.put("notifBgColor", new TableInfo.Column("notifBgColor", "TEXT", false, 0, null, 1));
        _columnsNotificationInfo.put("ph_default_name", new TableInfo.Column("ph_default_name", "TEXT", false, 0, null, 1));
        _columnsNotificationInfo.put("tag_text", new TableInfo.Column("tag_text", "TEXT", false, 0, null, 1));
        _columnsNotificationInfo.put("tag_bg_color", new TableInfo.Column("tag_bg_color", "TEXT", false, 0, null, 1));
        _columnsNotificationInfo.put("tag_text_color", new TableInfo.Column("tag_text_color", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected, so an index found on the real table also makes
        // the comparison fail.
        HashSet _foreignKeysNotificationInfo = new HashSet(0);
        HashSet _indicesNotificationInfo = new HashSet(0);
        TableInfo _infoNotificationInfo = new TableInfo("notification_info", _columnsNotificationInfo, _foreignKeysNotificationInfo, _indicesNotificationInfo);
        // Reads the columns, foreign keys and indices the table actually has on this connection.
        TableInfo _existingNotificationInfo = TableInfo.read(connection, "notification_info");
        // A difference in any column's type, nullability or key position fails validation. The
        // message carries both the expected and the found descriptions, so the differing column
        // can be located.
        if (!_infoNotificationInfo.equals(_existingNotificationInfo)) {
            return new RoomOpenDelegate.ValidationResult(false, "notification_info(com.valbeto.notification.model.NotificationInfo).\n Expected:\n" + _infoNotificationInfo + "\n Found:\n" + _existingNotificationInfo);
        }
        // Same check for sticky_notification_info, sized for its 13 columns, with autoId as the
        // only key column.
        HashMap _columnsStickyNotificationInfo = new HashMap(13);
        _columnsStickyNotificationInfo.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, 1));
        _columnsStickyNotificationInfo.put("ntId", new TableInfo.Column("ntId", "TEXT", true, 0, null, 1));
        _columnsStickyNotificationInfo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsStickyNotificationInfo.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
        _columnsStickyNotificationInfo.put("contentCategory", new TableInfo.Column("contentCategory", "TEXT", false, 0, null, 1));
        _columnsStickyNotificationInfo.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, 1));
        _columnsStickyNotificationInfo.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        _columnsStickyNotificationInfo.put("sentTime", new TableInfo.Column("sentTime", "INTEGER", true, 0, null, 1));
        _columnsStickyNotificationInfo.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsStickyNotificationInfo.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 0, null, 1));
        _columnsStickyNotificationInfo.put("osCh", new TableInfo.Column("osCh", "TEXT", false, 0, null, 1));
        _columnsStickyNotificationInfo.put("branch_deeplink", new TableInfo.Column("branch_deeplink", "TEXT", false, 0, null, 1));
        _columnsStickyNotificationInfo.put("contentId", new TableInfo.Column("contentId", "TEXT", false, 0, null, 1));
        HashSet _foreignKeysStickyNotificationInfo = new HashSet(0);
        HashSet _indicesStickyNotificationInfo = new HashSet(0);
        TableInfo _infoStickyNotificationInfo = new TableInfo("sticky_notification_info", _columnsStickyNotificationInfo, _foreignKeysStickyNotificationInfo, _indicesStickyNotificationInfo);
        TableInfo _existingStickyNotificationInfo = TableInfo.read(connection, "sticky_notification_info");
        // This check runs only if notification_info passed, so a failure reports just the first
        // table that differs.
        if (!_infoStickyNotificationInfo.equals(_existingStickyNotificationInfo)) {
            return new RoomOpenDelegate.ValidationResult(false, "sticky_notification_info(com.valbeto.notification.model.StickyNotificationInfoEntity).\n Expected:\n" + _infoStickyNotificationInfo + "\n Found:\n" + _existingStickyNotificationInfo);
        }
        // Both tables match, so no message is attached.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
