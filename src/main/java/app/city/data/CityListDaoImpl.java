package app.city.data;

import app.callbacks.MultiEntityInsertAdapter;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import com.valbeto.libraries.appcoredatabase.city.CitySuggestionEntity;
import kotlin.coroutines.Continuation;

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

    @Override
    public Flow<List<CitySuggestionEntity>> getCityList() {
        return FlowUtil.createFlow(database, false, new String[] {"city_suggestion"}, connection -> {
            SQLiteStatement stmt = connection.prepare("SELECT * FROM city_suggestion");
            try {
                int section = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "section");
                int id = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
                int dispName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "dispName");
                int engName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "engName");
                int selected = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "selected");
                int autoId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "autoId");
                List<CitySuggestionEntity> result = new ArrayList<>();
                while (stmt.step()) {
                    CitySuggestionEntity item = new CitySuggestionEntity(
                            (int) stmt.getLong(section),
                            stmt.getLong(id),
                            stmt.isNull(dispName) ? null : stmt.getText(dispName),
                            stmt.isNull(engName) ? null : stmt.getText(engName),
                            stmt.getLong(selected) != 0);
                    item.rowId = stmt.getLong(autoId);
                    result.add(item);
                }
                return result;
            } finally {
                stmt.close();
            }
        });
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        return write("DELETE FROM city_suggestion", new Object[0], continuation);
    }

    @Override
    public Object insertAll(List<CitySuggestionEntity> citySuggestionList, Continuation<? super Unit> continuation) {
        return insert(citySuggestionList, continuation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object clearAndInsertCitySuggestionList(List<CitySuggestionEntity> citySuggestionList, Continuation<? super Unit> continuation) {
        return DBUtil.performInTransactionSuspending(database,
                transaction -> CitySuggestionDao.DefaultImpls.clearAndInsertCitySuggestionList(this, citySuggestionList, (Continuation) transaction), continuation);
    }

    /** Runs one statement without result rows (DELETE/UPDATE), in a write transaction. */
    private Object write(String sql, Object[] args, Continuation continuation) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            SQLiteStatement stmt = connection.prepare(sql);
            try {
                bind(stmt, args);
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    /** Reads the first column of the first row as an int (a count); 0 when there is no row. */
    private Object count(String sql, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false, connection -> {
            SQLiteStatement stmt = connection.prepare(sql);
            try {
                return stmt.step() ? (int) stmt.getLong(0) : 0;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    private static void bind(SQLiteStatement stmt, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                stmt.bindNull(i + 1);
            } else if (arg instanceof Boolean) {
                stmt.bindLong(i + 1, ((Boolean) arg) ? 1 : 0);
            } else if (arg instanceof Number) {
                stmt.bindLong(i + 1, ((Number) arg).longValue());
            } else {
                stmt.bindText(i + 1, arg.toString());
            }
        }
    }

    /** Inserts with REPLACE on conflict through the insert adapter of this table. */
    @SuppressWarnings("unchecked")
    private Object insert(Object entities, Continuation continuation) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            if (entities instanceof Iterable) {
                helper.insert(connection, (Iterable) entities);
            } else {
                helper.insert(connection, entities);
            }
            return Unit.INSTANCE;
        }, continuation);
    }
}
