/*
 * Gives coroutine and Flow access to the city_suggestion table. getCityList returns a Flow that
 * re-runs its query whenever city_suggestion changes. deleteAll and insertAll go through
 * DaoStatements, and clearAndInsertCitySuggestionList runs the interface's default body inside one
 * transaction. Inserts use the single adapter built in the constructor.
 */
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

public final class CityListDaoImpl implements CitySuggestionDao {
    public final AppCoreDatabase_Impl database;
    public final MultiEntityInsertAdapter helper;
    public CityListDaoImpl(AppCoreDatabase_Impl appCoreDatabase_Impl) {
        database = appCoreDatabase_Impl;
        helper = new MultiEntityInsertAdapter(9);
    }

    @Override
    public Flow<List<CitySuggestionEntity>> getCityList() {
        // Only city_suggestion is watched, so writes to other tables never re-run this query; the
        // false argument means the read does not open a transaction.
        return FlowUtil.createFlow(database, false, new String[] {"city_suggestion"}, connection -> {
            SQLiteStatement stmt = connection.prepare("SELECT * FROM city_suggestion");
            try {
                // Indices are resolved by column name, so the column order in the table does not
                // matter; a missing column throws.
                int section = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "section");
                int id = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
                int dispName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "dispName");
                int engName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "engName");
                int selected = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "selected");
                int autoId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "autoId");
                List<CitySuggestionEntity> result = new ArrayList<>();
                while (stmt.step()) {
                    // dispName and engName map NULL to null, section is cut to int, and any
                    // non-zero selected value reads as true.
                    CitySuggestionEntity item = new CitySuggestionEntity(
                            (int) stmt.getLong(section),
                            stmt.getLong(id),
                            stmt.isNull(dispName) ? null : stmt.getText(dispName),
                            stmt.isNull(engName) ? null : stmt.getText(engName),
                            stmt.getLong(selected) != 0);
                    // The autoId column goes into rowId, which is not a constructor argument.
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
        // Deletes every suggestion, after which an observer of getCityList receives an empty list.
        return DaoStatements.write(database, "DELETE FROM city_suggestion", new Object[0], continuation);
    }

    @Override
    public Object insertAll(List<CitySuggestionEntity> citySuggestionList, Continuation<? super Unit> continuation) {
        // Goes through the shared adapter, the same one the list lambdas reach through dao.helper.
        return DaoStatements.insert(database, helper, citySuggestionList, continuation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object clearAndInsertCitySuggestionList(List<CitySuggestionEntity> citySuggestionList, Continuation<? super Unit> continuation) {
        // The block's argument is the transaction's continuation. It is cast and handed to the
        // default clearAndInsertCitySuggestionList, so the clear and the insert commit or roll
        // back together.
        return DBUtil.performInTransactionSuspending(database,
                transaction -> CitySuggestionDao.DefaultImpls.clearAndInsertCitySuggestionList(this, citySuggestionList, (Continuation) transaction), continuation);
    }
}
