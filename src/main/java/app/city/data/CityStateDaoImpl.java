package app.city.data;

import app.callbacks.MultiEntityInsertAdapter;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

/**
 * DAO for state-wise city order; helper code 10 selects the insert behaviour for these rows.
 */
public final class CityStateDaoImpl implements RajyaCityOrderDao {
    public final AppCoreDatabase_Impl database;
    public final MultiEntityInsertAdapter helper;
    public CityStateDaoImpl(AppCoreDatabase_Impl appCoreDatabase_Impl) {
        database = appCoreDatabase_Impl;
        helper = new MultiEntityInsertAdapter(10);
    }
}
