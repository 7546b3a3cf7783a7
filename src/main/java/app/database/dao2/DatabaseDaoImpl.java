package app.database.dao2;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

import app.database.queries2.MultiEntityInsertAdapter;

public final class DatabaseDaoImpl implements CountryCodeDataSource {

  public final AppCoreDatabase_Impl database;
  public final MultiEntityInsertAdapter converter;

  public DatabaseDaoImpl(AppCoreDatabase_Impl appCoreDatabase) {
    database = appCoreDatabase;
    // The adapter is created once per DAO with the argument 7.
    converter = new MultiEntityInsertAdapter(7);
  }

}
