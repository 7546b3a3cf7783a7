/*
 * Tells Room how to create, drop, open and validate schema version 2 of a database holding one
 * key/value table. Room calls onPreMigrate and onPostMigrate around migrations and onOpen once a
 * connection is ready. It calls onValidateSchema to check the live table against the expected
 * layout.
 */
package app.callbacks;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.valbeto.libraries.webbridge.data.datasource.local.database.WebDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class WebDatabaseOpenDelegate extends RoomOpenDelegate {

    public final WebDatabase_Impl database;

    public WebDatabaseOpenDelegate(WebDatabase_Impl webDatabase_Impl) {
        // The first hash string must equal the identity_hash that createAllTables writes into
        // room_master_table.
        super(2, "37cc05abe01263ee977ff8c92b41aac9", "9f34b1abc0a03caa5735fc00446773b0");
        this.database = webDatabase_Impl;
    }

    public void createAllTables(SQLiteConnection connection) {
        // IF NOT EXISTS leaves an existing table and its rows untouched when this runs again.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `WebKeyValuePair` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37cc05abe01263ee977ff8c92b41aac9')");
    }

    public void dropAllTables(SQLiteConnection connection) {
        // Only the data table is dropped; room_master_table stays.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `WebKeyValuePair`");
    }

    public void onCreate(SQLiteConnection connection) {
    }

    public void onOpen(SQLiteConnection connection) {
        WebDatabase_Impl webDatabase_Impl = this.database;
        // Starts invalidation tracking on the opened connection.
        webDatabase_Impl.initInvalidationTracker(connection);
    }

    public void onPostMigrate(SQLiteConnection connection) {
    }

    public void onPreMigrate(SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }

    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        HashMap hashMap = new HashMap(2);
        // Expected layout: key is TEXT NOT NULL at primary-key position 1, and value is TEXT NOT
        // NULL outside the key. The two empty sets mean the table has no foreign keys and no
        // indices.
        hashMap.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        TableInfo.Column column = new TableInfo.Column("value", "TEXT", true, 0, null, 1);
        hashMap.put("value", column);
        HashSet hashSet = new HashSet(0);
        TableInfo tableInfo = new TableInfo("WebKeyValuePair", hashMap, hashSet, new HashSet(0));
        TableInfo tableInfoRead = TableInfo.read(connection, "WebKeyValuePair");
        // Any difference from the table read off the connection fails validation, with a message
        // showing both the expected and the found layout.
        if (!tableInfo.equals(tableInfoRead)) {
            return new RoomOpenDelegate.ValidationResult(false, "WebKeyValuePair(com.valbeto.library.web.data.datasource.local.database.model.WebKeyValuePair).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
