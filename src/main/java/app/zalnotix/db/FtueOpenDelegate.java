/*
 * Room open delegate for a database with a single ftue_info table at schema version 1. Room calls
 * createAllTables on a fresh database, onValidateSchema to compare the live table with the
 * expected layout, the migrate hooks around migrations, and onOpen once the connection is ready,
 * which starts the database's invalidation tracking.
 */
package app.zalnotix.db;

import androidx.recyclerview.widget.OutlineHelpers;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.valbeto.libraries.ftuelib.data.datasource.local.database.FtueDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class FtueOpenDelegate extends RoomOpenDelegate
{

    public final FtueDatabase_Impl database;

    @Override
    public final void createAllTables(SQLiteConnection sqliteconnection)
    {
        SQLite.execSQL(sqliteconnection, "CREATE TABLE IF NOT EXISTS `ftue_info` (`id` INTEGER NOT NULL, `screen` TEXT, `session` INTEGER, PRIMARY KEY(`id`))");
        SQLite.execSQL(sqliteconnection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash also passed to the constructor, so later opens can match the
        // stored schema identity.
        SQLite.execSQL(sqliteconnection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2a371ed604aff908e158a1f6abc5fed')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection sqliteconnection)
    {
        // Only ftue_info is dropped; room_master_table stays.
        SQLite.execSQL(sqliteconnection, "DROP TABLE IF EXISTS `ftue_info`");
    }

    @Override
    public final void onCreate(SQLiteConnection sqliteconnection)
    {
    }

    @Override
    public final void onOpen(SQLiteConnection sqliteconnection)
    {
        int i = FtueDatabase_Impl.DEFAULT_VALUE;
        database.initInvalidationTracker(sqliteconnection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection sqliteconnection)
    {
    }

    @Override
    public final void onPreMigrate(SQLiteConnection sqliteconnection)
    {
        // Removes FTS sync triggers before a migration changes tables.
        DBUtil.dropFtsSyncTriggers(sqliteconnection);
    }

    @Override
    public final androidx.room.RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection sqliteconnection)
    {
        HashMap<String, TableInfo.Column> hashmap = new HashMap<>(3);
        // Arguments are name, type, not-null flag and primary key position: id is the sole key
        // column, while screen and session are nullable and outside the key.
        hashmap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashmap.put("screen", new TableInfo.Column("screen", "TEXT", false, 0, null, 1));
        HashSet foreignKeys = OutlineHelpers.putAndCreateSet(hashmap, "session", new TableInfo.Column("session", "INTEGER", false, 0, null, 1), 0);
        HashSet<TableInfo.Index> hashset = new HashSet<>(0);
        TableInfo tableinfo = new TableInfo("ftue_info", hashmap, foreignKeys, hashset);
        // Reads the actual ftue_info layout from the connection to compare with the expected
        // TableInfo.
        TableInfo found = TableInfo.read(sqliteconnection, "ftue_info");
        if (!tableinfo.equals(found))
        {
            // The failure text lists expected and found layouts so a schema mismatch can be
            // diagnosed.
            return new androidx.room.RoomOpenDelegate.ValidationResult(false, OutlineHelpers.concat("ftue_info(com.valbeto.libraries.ftuelib.data.datasource.models.FtueInfoEntity).\n Expected:\n", tableinfo, "\n Found:\n", found));
        } else
        {
            return new androidx.room.RoomOpenDelegate.ValidationResult(true, null);
        }
    }

    public FtueOpenDelegate(FtueDatabase_Impl ftuedatabase_impl)
    {
        // Version 1 plus identity hashes; the first matches the value createAllTables stores.
        super(1, "a2a371ed604aff908e158a1f6abc5fed", "c21f45cd47a62865cc063a9393a615a3");
        database = ftuedatabase_impl;
    }
}
