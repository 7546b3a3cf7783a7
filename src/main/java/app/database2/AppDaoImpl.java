package app.database2;

import app.callbacks.MultiEntityInsertAdapter;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

/**
 * Keeps the database and the insert adapter built with variant 22, which differs from the one
 * DaoImpl uses.
 */
public final class AppDaoImpl extends VideoDataSource {
    public final AppCoreDatabase_Impl db;
    public final MultiEntityInsertAdapter tagEntityLastTimeWmpAdapter;

    public AppDaoImpl(AppCoreDatabase_Impl appCoreDatabase_Impl) {
        this.db = appCoreDatabase_Impl;
        // The number selects the adapter variant; changing it changes which entity is written.
        this.tagEntityLastTimeWmpAdapter = new MultiEntityInsertAdapter(22);
    }
}
