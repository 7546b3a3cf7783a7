package app.database.dao;

import app.callbacks.MultiEntityInsertAdapter;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

/**
 * Holds the database and the insert adapter used for cursor_info rows.
 */
public final class DaoFactory implements CursorInfoDao {
    public final AppCoreDatabase_Impl __db;
    public final MultiEntityInsertAdapter __insertAdapterOfCursorInfoEntity;

    public DaoFactory(AppCoreDatabase_Impl appCoreDatabase_Impl) {
        this.__db = appCoreDatabase_Impl;
        // The argument 14 is passed as given to MultiEntityInsertAdapter.
        this.__insertAdapterOfCursorInfoEntity = new MultiEntityInsertAdapter(14);
    }
}
