package app.feedsource;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

import app.callbacks.MultiEntityInsertAdapter;

/**
 * Category DAO over the core database; the helper is built with kind 18.
 */
public final class CategoryDaoImpl implements CategoryDao {
  public final AppCoreDatabase_Impl database;
  public final MultiEntityInsertAdapter helper;

  public CategoryDaoImpl(AppCoreDatabase_Impl appCoreDatabase_Impl) {
    this.database = appCoreDatabase_Impl;
    this.helper = new MultiEntityInsertAdapter(18);
  }
}
