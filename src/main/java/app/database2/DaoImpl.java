package app.database2;

import app.callbacks.MultiEntityInsertAdapter;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

/**
 * Keeps the database and the insert adapter built with variant 23, distinct from AppDaoImpl's.
 */
public final class DaoImpl implements DaoFactory {
    public final AppCoreDatabase_Impl db;
    public final MultiEntityInsertAdapter tagEntityLastTimeWmpAdapter;

    public DaoImpl(AppCoreDatabase_Impl appCoreDatabase_Impl) {
        this.db = appCoreDatabase_Impl;
        this.tagEntityLastTimeWmpAdapter = new MultiEntityInsertAdapter(23);
    }
}
