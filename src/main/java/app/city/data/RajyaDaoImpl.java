package app.city.data;

import app.callbacks.MultiEntityInsertAdapter;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

/**
 * DAO for rajya rows; helper code 11 selects the insert behaviour for this table.
 */
public final class RajyaDaoImpl implements RajyaDataDao {
    public final AppCoreDatabase_Impl database;
    public final MultiEntityInsertAdapter helper;
    public RajyaDaoImpl(AppCoreDatabase_Impl appCoreDatabase_Impl) {
        database = appCoreDatabase_Impl;
        helper = new MultiEntityInsertAdapter(11);
    }
}
