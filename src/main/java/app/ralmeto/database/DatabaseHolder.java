package app.ralmeto.database;

import app.database.queries2.MultiEntityInsertAdapter;

import com.valbeto.features.ralmeto.data.datasource.local.database.RalmetoDatabase_Impl;

/**
 * Pairs the Ralmeto database with its insert adapter so callers reach both through one holder.
 */
public final class DatabaseHolder {
    public final RalmetoDatabase_Impl database;
    public final MultiEntityInsertAdapter cache;

    public DatabaseHolder(RalmetoDatabase_Impl _db) {
        database = _db;
        cache = new MultiEntityInsertAdapter(5);
    }
}
