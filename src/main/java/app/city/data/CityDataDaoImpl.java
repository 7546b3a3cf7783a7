package app.city.data;

import androidx.room.util.DBUtil;

import app.callbacks.MultiEntityInsertAdapter;
import app.statements.IdStatementLambda;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

import kotlin.coroutines.Continuation;

/**
 * Room-style DAO; its helper is built with code 8, which selects the insert behaviour used for
 * city rows.
 */
public final class CityDataDaoImpl implements CityDataDao {
    public final AppCoreDatabase_Impl database;
    public final MultiEntityInsertAdapter helper;
    public CityDataDaoImpl(AppCoreDatabase_Impl appCoreDatabase_Impl) {
        database = appCoreDatabase_Impl;
        helper = new MultiEntityInsertAdapter(8);
    }

    @Override
    public final Object deleteById(final long id, Continuation continuation) {
        // Statement code 4 picks the delete-by-id statement; the id is bound when it runs.
        final IdStatementLambda _adaptedFunction = new IdStatementLambda(id, 4);
        // Runs as a write (true) outside an explicit transaction (false), suspending until the
        // delete finishes.
        return DBUtil.performSuspending(database, true, false, _adaptedFunction, continuation);
    }
}
