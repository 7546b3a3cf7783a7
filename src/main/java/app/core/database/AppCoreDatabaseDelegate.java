package app.core.database;

import app.callbacks.MultiEntityInsertAdapter;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

/**
 * Holds the database and a MultiEntityInsertAdapter built with mode 13.
 */
public final class AppCoreDatabaseDelegate extends ActivitiesCountsDataSource {
    public final AppCoreDatabase_Impl _db;
    public final MultiEntityInsertAdapter _tracker;

    public AppCoreDatabaseDelegate(AppCoreDatabase_Impl appCoreDatabase_Impl) {
        this._db = appCoreDatabase_Impl;
        // The argument 13 selects the adapter variant, so changing it changes which entities are
        // written.
        this._tracker = new MultiEntityInsertAdapter(13);
    }
}
