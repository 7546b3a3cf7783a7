/*
 * Room calls this delegate when it opens the epaper database. It creates the schema on a fresh
 * file and drops it for a destructive migration. After opening or migrating, it checks that every
 * table has the expected columns, keys and indices. The identity hash written to room_master_table
 * ties the stored schema to this version, and Room compares the two on open.
 */
package app.util;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.valbeto.epaper.commons.epaperdb.EpaperDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room open delegate of the epaper database (version 5): the tables of its three entities,
 * EpaperInfo, MagazineInfo (share info flattened into shareUrl/shareImage) and city_edition.
 */
public final class EpaperDatabaseOpenDelegate extends RoomOpenDelegate {
    private static final String IDENTITY_HASH = "5e1f0c7a9b2d4e6f8a0c1e3b5d7f9a2c";
    public final EpaperDatabase_Impl database;

    public EpaperDatabaseOpenDelegate(final EpaperDatabase_Impl impl) {
        // Passes version 5 and the same hash as both the current and the legacy identity, so a
        // database stamped with this hash opens without migration.
        super(5, IDENTITY_HASH, IDENTITY_HASH);
        database = impl;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        // Nullable shareUrl and shareImage hold the flattened share info. epaperCode is the key
        // here, whereas MagazineInfo keys on its own autoincrement id, so one epaperCode can
        // appear in several MagazineInfo rows.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `EpaperInfo` (`epaperCode` INTEGER NOT NULL, `name` TEXT NOT NULL, `displayDate` TEXT NOT NULL, `thumbUrl` TEXT NOT NULL, `epaperDate` TEXT NOT NULL, `shareUrl` TEXT, `shareImage` TEXT, PRIMARY KEY(`epaperCode`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `MagazineInfo` (`epaperCode` INTEGER NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL, `displayDate` TEXT NOT NULL, `thumbUrl` TEXT NOT NULL, `epaperDate` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filter` TEXT NOT NULL, `shareUrl` TEXT, `shareImage` TEXT)");
        // rowId is the key, but the unique index below still forbids two rows with the same id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `city_edition` (`id` INTEGER NOT NULL, `editionCodeList` TEXT NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_city_edition` ON `city_edition` (`id`)");
        // INSERT OR REPLACE keeps a single row in Room's bookkeeping table, so recreating the
        // tables rewrites the hash instead of adding a second one.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        // Drops only the entity tables; room_master_table stays and createAllTables rewrites it.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `EpaperInfo`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `MagazineInfo`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `city_edition`");
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        // Flows over the tables see changes only once the invalidation tracker is set up.
        database.initInvalidationTracker(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        // Clears any FTS sync triggers before the migration steps change the tables.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public final ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Tables are checked in order, EpaperInfo, MagazineInfo, then city_edition; the first
        // mismatch is returned and later tables go unchecked.
        ValidationResult result = validate(connection, "EpaperInfo", "epaperCode", new String[][] {
            {"epaperCode", "INTEGER", "1"}, {"name", "TEXT", "1"}, {"displayDate", "TEXT", "1"},
            {"thumbUrl", "TEXT", "1"}, {"epaperDate", "TEXT", "1"}, {"shareUrl", "TEXT", "0"}, {"shareImage", "TEXT", "0"}});
        if (!result.isValid) return result;
        result = validate(connection, "MagazineInfo", "id", new String[][] {
            {"epaperCode", "INTEGER", "1"}, {"name", "TEXT", "1"}, {"desc", "TEXT", "1"}, {"displayDate", "TEXT", "1"},
            {"thumbUrl", "TEXT", "1"}, {"epaperDate", "TEXT", "1"}, {"id", "INTEGER", "1"}, {"filter", "TEXT", "1"},
            {"shareUrl", "TEXT", "0"}, {"shareImage", "TEXT", "0"}});
        if (!result.isValid) return result;
        HashSet<TableInfo.Index> cityIndices = new HashSet<TableInfo.Index>(1);
        // Must match the index that createAllTables makes: unique, on id, ascending.
        cityIndices.add(new TableInfo.Index("index_city_edition", true, Arrays.asList("id"), Arrays.asList("ASC")));
        return validate(connection, "city_edition", "rowId", new String[][] {
            {"id", "INTEGER", "1"}, {"editionCodeList", "TEXT", "1"}, {"rowId", "INTEGER", "1"}}, cityIndices);
    }

    private static ValidationResult validate(SQLiteConnection connection, String table, String key, String[][] columns) {
        // Tables that have no indices in the schema pass an empty expected index set.
        return validate(connection, table, key, columns, new HashSet<TableInfo.Index>(0));
    }

    // Each column is {name, type, notNull}; the key column is the primary key (position 1).
    private static ValidationResult validate(SQLiteConnection connection, String table, String key, String[][] columns,
                                             HashSet<TableInfo.Index> indices) {
        HashMap<String, TableInfo.Column> columnMap = new HashMap<String, TableInfo.Column>(columns.length);
        for (String[] c : columns) {
            // Only the named key column gets primary key position 1, and "1" marks NOT NULL while
            // any other value means nullable. For example, MagazineInfo with key "id" gives id
            // position 1 and epaperCode position 0.
            columnMap.put(c[0], new TableInfo.Column(c[0], c[1], "1".equals(c[2]), c[0].equals(key) ? 1 : 0, null, 1));
        }
        // Expects no foreign keys.
        TableInfo expected = new TableInfo(table, columnMap, new HashSet<TableInfo.ForeignKey>(0), indices);
        // Reads the live table's columns, keys and indices from the connection for comparison.
        TableInfo found = TableInfo.read(connection, table);
        if (expected.equals(found)) {
            return new ValidationResult(true, null);
        }
        // The message names the table and prints both descriptions; Room raises an error with it
        // when validation fails.
        return new ValidationResult(false, table + ".\n Expected:\n" + expected + "\n Found:\n" + found);
    }
}
