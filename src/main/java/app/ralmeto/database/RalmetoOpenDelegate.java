/*
 * Room open delegate for a single-table schema at version 2. Room calls createAllTables on a fresh
 * database, dropAllTables on a destructive migration, onPreMigrate before migrations, onOpen after
 * opening, and onValidateSchema to compare the table on disk with the expected layout. The two
 * strings passed to the constructor are the identity hashes Room checks against room_master_table.
 */
package app.ralmeto.database;

import androidx.recyclerview.widget.OutlineHelpers;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.valbeto.features.ralmeto.data.datasource.local.database.RalmetoDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class RalmetoOpenDelegate extends RoomOpenDelegate {
    public final RalmetoDatabase_Impl database;

    public RalmetoOpenDelegate(final RalmetoDatabase_Impl impl) {
        // The first hash must equal the one written into room_master_table below; Room refuses to
        // open the database when the stored and expected hashes differ.
        super(2, "517f082613ef22995370a23e336a828f", "37b409802b84faf4313d7120cc005d35");
        database = impl;
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void createAllTables(SQLiteConnection connection) {
        // autoId is the only key column and is assigned by SQLite; every other column is NOT NULL,
        // which the validation below expects.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ralmeto_info` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `displayName` TEXT NOT NULL, `engName` TEXT NOT NULL, `img` TEXT NOT NULL, `letters` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is the fixed slot Room reads the stored hash from, and INSERT OR REPLACE
        // overwrites it when tables are recreated.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '517f082613ef22995370a23e336a828f')");
    }


    @Override // androidx.room.RoomOpenDelegate
    public final void dropAllTables(SQLiteConnection connection) {
        // Only ralmeto_info is dropped. room_master_table is kept, and createAllTables rewrites
        // its row.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ralmeto_info`");
    }


    @Override // androidx.room.RoomOpenDelegate
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onOpen(SQLiteConnection connection) {
        // Starts invalidation tracking on this connection, which observable queries rely on to
        // re-run after writes.
        database.initInvalidationTracker(connection);
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onPreMigrate(SQLiteConnection connection) {
        // Removes FTS sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override // androidx.room.RoomOpenDelegate
    public final ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Expected columns: each Column gives the name, type, not-null flag and primary-key
        // position, where 1 marks autoId as the key and 0 marks a column outside it.
        HashMap<String, TableInfo.Column> hashMap = new HashMap<String, TableInfo.Column>(6);
        hashMap.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, 1));
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        hashMap.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        hashMap.put("engName", new TableInfo.Column("engName", "TEXT", true, 0, null, 1));
        hashMap.put("img", new TableInfo.Column("img", "TEXT", true, 0, null, 1));
        // The letters column goes into the map, and the returned set becomes the foreign-key set
        // of the expected TableInfo.
        HashSet sub = OutlineHelpers.putAndCreateSet(hashMap, "letters", new TableInfo.Column("letters", "TEXT", true, 0, null, 1), 0);
        HashSet<TableInfo.Index> indices = new HashSet<TableInfo.Index>(0);
        TableInfo expected = new TableInfo("ralmeto_info", hashMap, sub, indices);
        // Reads the table as it actually exists on disk.
        TableInfo tableInfo = TableInfo.read(connection, "ralmeto_info");
        // Any difference in a column's type, nullability or key position, or an added or missing
        // column, fails validation.
        if (expected.equals(tableInfo)) {
            return new ValidationResult(true, null);
        }
        // The failure text shows the expected and found layouts side by side so the mismatch can
        // be read directly.
        return new ValidationResult(false, OutlineHelpers.concat("ralmeto_info(com.valbeto.features.ralmeto.data.datasource.models.RalmetoInfoEntity).\n Expected:\n", expected, "\n Found:\n", tableInfo));
    }
}
