/*
 * Reads and writes the city_data_v2 table for coroutine callers, handing each result back through
 * the Continuation argument rather than returning it directly. Deletes, counts, name lists and the
 * selection update go to DaoStatements as a SQL string plus bound values. The two entity queries
 * share the private cities mapper, and the two id queries share selectedIds, which also reads
 * rajya_data. Inserts reuse one MultiEntityInsertAdapter built in the constructor, and
 * replaceCitiesData runs the interface's default body inside a database transaction.
 */
package app.city.data;

import androidx.room.util.DBUtil;

import app.callbacks.MultiEntityInsertAdapter;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import com.valbeto.libraries.appcoredatabase.city.CityDataEntity;

import kotlin.coroutines.Continuation;

public final class CityDataDaoImpl implements CityDataDao {
    public final AppCoreDatabase_Impl database;
    /**
     * Each DAO instance has one insert adapter, created once and used by every insert path,
     * including the lambdas that reach it through dao.helper.
     */
    public final MultiEntityInsertAdapter helper;
    public CityDataDaoImpl(AppCoreDatabase_Impl appCoreDatabase_Impl) {
        database = appCoreDatabase_Impl;
        // The value 8 is handed to the adapter unchanged; each DAO in this package passes a
        // different value.
        helper = new MultiEntityInsertAdapter(8);
    }

    @Override
    public final Object deleteById(final long id, Continuation continuation) {
        // Removes only the row whose id equals the argument; an id with no row changes nothing.
        return DaoStatements.write(database, "DELETE FROM city_data_v2 WHERE id = ?", new Object[] {id}, continuation);
    }

    @Override
    public Object deleteExistingCitiesData(Continuation continuation) {
        // There is no WHERE clause, so every city row is removed.
        return DaoStatements.write(database, "DELETE FROM city_data_v2", new Object[0], continuation);
    }

    @Override
    public Object getCitiesCount(Continuation continuation) {
        // Runs the same statement as getCount; both count all rows, selected or not.
        return DaoStatements.count(database, "SELECT count(*) FROM city_data_v2", continuation);
    }

    @Override
    public Object getCount(Continuation continuation) {
        return DaoStatements.count(database, "SELECT count(*) FROM city_data_v2", continuation);
    }

    @Override
    public Object getSelectedCitiesCount(Continuation continuation) {
        // A bare WHERE selected keeps rows whose selected value is non-zero; rows where it is zero
        // or NULL are left out.
        return DaoStatements.count(database, "SELECT count(*) FROM city_data_v2 WHERE selected", continuation);
    }

    @Override
    public Object getSelectedCity(Continuation continuation) {
        // The query yields the engName of every selected row, so the result can hold several names
        // or none.
        return DaoStatements.texts(database, "SELECT engName FROM city_data_v2 WHERE selected", continuation);
    }

    @Override
    public Object getSelectedCities(Continuation continuation) {
        return cities("SELECT * FROM city_data_v2 WHERE selected", continuation);
    }

    @Override
    public Object getCities(Continuation continuation) {
        // Rows come grouped by stateId and then by id within each state; SQLite sorts rows with a
        // NULL stateId first.
        return cities("SELECT * FROM city_data_v2 ORDER BY stateId, id", continuation);
    }

    /** The city rows the query selects, each with its autoId. */
    private Object cities(String sql, Continuation continuation) {
        // Runs the block read-only and outside a transaction, suspending the caller until the rows
        // are mapped.
        return DBUtil.performSuspending(database, true, false, connection -> {
            SQLiteStatement stmt = connection.prepare(sql);
            try {
                // Column positions are looked up once, before the loop; a missing column throws
                // here, before any row is read.
                int id = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
                int dispName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "dispName");
                int engName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "engName");
                int section = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "section");
                int selected = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "selected");
                int localSelect = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "localSelect");
                int stateId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "stateId");
                int stateName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "stateName");
                int autoId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "autoId");
                List<CityDataEntity> result = new ArrayList<>();
                // step returns false once the rows run out, so an empty table yields an empty
                // list, never null.
                while (stmt.step()) {
                    // Text columns and stateId map NULL to null, section is cut to int, and
                    // selected and localSelect become true for any non-zero value, so a stored 2
                    // reads as true.
                    CityDataEntity item = new CityDataEntity(
                            stmt.getLong(id),
                            stmt.isNull(dispName) ? null : stmt.getText(dispName),
                            stmt.isNull(engName) ? null : stmt.getText(engName),
                            (int) stmt.getLong(section),
                            stmt.getLong(selected) != 0,
                            stmt.getLong(localSelect) != 0,
                            stmt.isNull(stateId) ? null : stmt.getLong(stateId),
                            stmt.isNull(stateName) ? null : stmt.getText(stateName));
                    // autoId is not a constructor argument, so it is set after the entity is
                    // built.
                    item.autoId = stmt.getLong(autoId);
                    result.add(item);
                }
                return result;
            } finally {
                // Closing the statement in finally releases it even when a column lookup or a read
                // throws.
                stmt.close();
            }
        }, continuation);
    }

    @Override
    public Object getSelectedCityIds(long limit, Continuation continuation) {
        return selectedIds(limit, continuation);
    }

    @Override
    public Object getTopSelectedOrderedCitiesId(int limit, Continuation continuation) {
        // The int limit widens to long, so both entry points run the same query.
        return selectedIds(limit, continuation);
    }

    /** Ids of the selected rajyas and cities, ascending, at most limit of them. */
    private Object selectedIds(long limit, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false, connection -> {
            // UNION drops repeated ids, so an id found in both tables appears only once, and the
            // result column takes the first select's name, locationId. For example, rajya ids 3
            // and 7 with city ids 5 and 7 and a limit of 2 give [3, 5].
            SQLiteStatement stmt = connection.prepare("SELECT union_data.locationId FROM ( SELECT distinct(id) as locationId FROM rajya_data WHERE selected UNION  SELECT distinct(id) as id FROM city_data_v2 WHERE selected) as union_data ORDER BY union_data.locationId ASC LIMIT ?");
            try {
                // SQLite treats a negative LIMIT as having no upper bound.
                stmt.bindLong(1, limit);
                List<Long> result = new ArrayList<>();
                while (stmt.step()) {
                    // Only column 0 is read, because the query has the single locationId column.
                    result.add(stmt.getLong(0));
                }
                return result;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    @Override
    public Object safeUpdate(List<CityDataEntity> cities, Continuation<? super Unit> continuation) {
        // The whole list goes to DaoStatements.insert with the shared adapter, the same path the
        // other DAOs use for their inserts.
        return DaoStatements.insert(database, helper, cities, continuation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object replaceCitiesData(List<CityDataEntity> cities, Continuation<? super Unit> continuation) {
        // The block's single argument is the continuation that the transaction supplies. It is
        // cast and passed as the continuation of the interface's default replaceCitiesData, so all
        // of that body's statements commit or roll back together.
        return DBUtil.performInTransactionSuspending(database,
                transaction -> CityDataDao.DefaultImpls.replaceCitiesData(this, cities, (Continuation) transaction), continuation);
    }

    @Override
    public Object updateSelection(long id, boolean state, Continuation continuation) {
        // Only selected changes here and localSelect keeps its value. The values bind as state
        // first and then id, matching the two placeholders.
        return DaoStatements.write(database, "UPDATE city_data_v2 SET selected = ? WHERE id = ?", new Object[] {state, id}, continuation);
    }
}
