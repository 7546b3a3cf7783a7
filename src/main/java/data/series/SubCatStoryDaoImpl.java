package data.series;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

import app.database.queries2.MultiEntityInsertAdapter;

/**
 * DAO for sub-category stories over the shared core database.
 */
public final class SubCatStoryDaoImpl implements SubCatStoryDao {
	public final AppCoreDatabase_Impl db;
	public final MultiEntityInsertAdapter statementHelper;

	public SubCatStoryDaoImpl(AppCoreDatabase_Impl roomDatabase) {
		this.db = roomDatabase;
		// This adapter is created with argument 4, unlike the series DAO's 3.
		this.statementHelper = new MultiEntityInsertAdapter(4);
	}
}
