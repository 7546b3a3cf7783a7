/*
 * Serves the rajya_city_order table, which holds the display order of rows. Inserts and the
 * clearing delete go through DaoStatements with the adapter built in the constructor. getAll joins
 * the selected rows of rajya_data and city_data_v2 to the order table and emits a new list
 * whenever any of the three tables changes. getCityOrderList emits the order rows themselves.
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
import com.valbeto.libraries.appcoredatabase.city.RajyaCityOrderEntity;
import kotlin.coroutines.Continuation;

public final class CityStateDaoImpl implements RajyaCityOrderDao {
    public final AppCoreDatabase_Impl database;
    public final MultiEntityInsertAdapter helper;
    public CityStateDaoImpl(AppCoreDatabase_Impl appCoreDatabase_Impl) {
        database = appCoreDatabase_Impl;
        helper = new MultiEntityInsertAdapter(10);
    }

    @Override
    public Object insertAll(List<RajyaCityOrderEntity> entities, Continuation<? super Unit> continuation) {
        return DaoStatements.insert(database, helper, entities, continuation);
    }

    @Override
    public Object insertCityOrderList(List<RajyaCityOrderEntity> entities, Continuation<? super Unit> continuation) {
        // Makes the same call as insertAll, so both names share one path.
        return DaoStatements.insert(database, helper, entities, continuation);
    }

    @Override
    public Object deleteCityOrder(Continuation continuation) {
        // Empties the order table, after which getAll finds nothing to join and every row's sort
        // key becomes NULL.
        return DaoStatements.write(database, "DELETE FROM rajya_city_order", new Object[0], continuation);
    }

    /** Selected rajyas and cities with their names, in the order of rajya_city_order. */
    @Override
    public Flow<List<LocalizedName>> getAll() {
        // All three tables are watched because the query reads each of them, so a write to any one
        // of them re-runs it.
        return FlowUtil.createFlow(database, false, new String[] {"rajya_data", "city_data_v2", "rajya_city_order"}, connection -> {
            // The LEFT JOIN keeps selected rows that have no order entry, giving them a NULL
            // orderIndex, and SQLite sorts NULLs first. For example, order autoIds city 5 → 1 and
            // rajya 3 → 2, plus a selected city 8 with no entry, give the order 8, 5, 3. UNION
            // also drops rows that repeat the same two names and id.
            SQLiteStatement stmt = connection.prepare("   SELECT union_data.displayName, union_data.nameEn, union_data.locationId, rajya_city_order.autoId as orderIndex From (    SELECT  rajya_data.dispName as displayName, rajya_data.engName  as nameEn ,rajya_data.id as locationId FROM rajya_data  WHERE selected        UNION    SELECT  city_data_v2.dispName as displayName, city_data_v2.engName  as nameEn ,city_data_v2.id as locationId FROM city_data_v2 WHERE selected  ) as union_data LEFT JOIN rajya_city_order ON locationId = rajya_city_order.id order by rajya_city_order.autoId ");
            try {
                // Only three of the four selected columns are mapped; orderIndex affects only the
                // sort.
                int displayName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "displayName");
                int nameEn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "nameEn");
                int locationId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "locationId");
                List<LocalizedName> result = new ArrayList<>();
                while (stmt.step()) {
                    // LocalizedName takes the id, then the English name, then the display name,
                    // which is the reverse of the query's column order.
                    result.add(new LocalizedName(stmt.getLong(locationId), stmt.getText(nameEn), stmt.getText(displayName)));
                }
                return result;
            } finally {
                stmt.close();
            }
        });
    }

    @Override
    public Flow<List<RajyaCityOrderEntity>> getCityOrderList() {
        return FlowUtil.createFlow(database, false, new String[] {"rajya_city_order"}, connection -> {
            SQLiteStatement stmt = connection.prepare("SELECT * from rajya_city_order");
            try {
                // section is read as a long and cut to int.
                int section = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "section");
                int id = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
                int displayName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "displayName");
                int autoId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "autoId");
                List<RajyaCityOrderEntity> result = new ArrayList<>();
                while (stmt.step()) {
                    RajyaCityOrderEntity item = new RajyaCityOrderEntity(
                            (int) stmt.getLong(section), stmt.getLong(id), stmt.isNull(displayName) ? null : stmt.getText(displayName));
                    // autoId fills rowId, which the constructor does not take.
                    item.rowId = stmt.getLong(autoId);
                    result.add(item);
                }
                return result;
            } finally {
                stmt.close();
            }
        });
    }
}
