package app.city.data;

import app.callbacks.MultiEntityInsertAdapter;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

/**
 * DAO for city suggestions; helper code 9 selects the insert behaviour for these rows.
 */
public final class CityListDaoImpl implements CitySuggestionDao {
    public final AppCoreDatabase_Impl database;
    public final MultiEntityInsertAdapter helper;
    public CityListDaoImpl(AppCoreDatabase_Impl appCoreDatabase_Impl) {
        database = appCoreDatabase_Impl;
        helper = new MultiEntityInsertAdapter(9);
    }
}
