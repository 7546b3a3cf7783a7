package app.database;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

import app.callbacks.MultiEntityInsertAdapter;

/**
 * Pairs the database with the insert adapter that InsertRowsAction uses for direct inserts.
 */
public final class DatabaseHolder implements CategoryPreferenceDao {
    public final AppCoreDatabase_Impl database;
    public final MultiEntityInsertAdapter helper;

    public DatabaseHolder(AppCoreDatabase_Impl database) {
        this.database = database;
        // The adapter is created once per holder and then shared by every insert made through it.
        this.helper = new MultiEntityInsertAdapter(7);
    }
}
