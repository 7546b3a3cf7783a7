/*
 * Handles the rajya_data table for coroutine callers and a Flow observer. Deletes, counts, the
 * English-name list and the selection update are passed to DaoStatements as SQL plus bound values.
 * existsData and getRajyaData run their own statements, and saveRajyaData and replaceRajyaData
 * each run the interface's default body inside one transaction. Every insert path, whether for one
 * entity or a list, shares the adapter made in the constructor.
 */
package app.city.data;

import app.callbacks.MultiEntityInsertAdapter;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity;
import kotlin.coroutines.Continuation;

public final class RajyaDaoImpl implements RajyaDataDao {
    public final AppCoreDatabase_Impl database;
    public final MultiEntityInsertAdapter helper;
    public RajyaDaoImpl(AppCoreDatabase_Impl appCoreDatabase_Impl) {
        database = appCoreDatabase_Impl;
        helper = new MultiEntityInsertAdapter(11);
    }

    @Override
    public Object existsData(long id, Continuation continuation) {
        // Runs read-only and outside a transaction.
        return DBUtil.performSuspending(database, true, false, connection -> {
            SQLiteStatement stmt = connection.prepare("SELECT id FROM rajya_data WHERE id = ? LIMIT 1");
            try {
                stmt.bindLong(1, id);
                // Returns the id boxed as a Long when a row matches, or null when none does. For
                // example, a present id 12 yields 12L, while an absent id 99 makes step return
                // false and yields null.
                return stmt.step() && !stmt.isNull(0) ? Long.valueOf(stmt.getLong(0)) : null;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    /**
     * Takes selected before id, the reverse of CityDataDaoImpl.updateSelection, and sets both
     * columns from the one flag.
     */
    @Override
    public Object updateSelection(boolean selected, long id, Continuation continuation) {
        // The stored selection (localSelect) follows the chosen one, as the compiled statement
        // (SelectionUpdateLambda kind 3) writes both.
        return DaoStatements.write(database, "UPDATE rajya_data SET localSelect = ?, selected = ? WHERE id = ?", new Object[] {selected, selected, id}, continuation);
    }

    @Override
    public Object insertRajyaData(RajyaDataEntity rajyaData, Continuation continuation) {
        // A single entity goes through the same DaoStatements.insert name as the list inserts,
        // with the shared adapter.
        return DaoStatements.insert(database, helper, rajyaData, continuation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object saveRajyaData(RajyaDataEntity rajyaData, Continuation continuation) {
        // The block's argument is the transaction continuation, handed to the default
        // saveRajyaData so that its work commits or rolls back as one unit.
        return DBUtil.performInTransactionSuspending(database,
                transaction -> RajyaDataDao.DefaultImpls.saveRajyaData(this, rajyaData, (Continuation) transaction), continuation);
    }

    @Override
    public Object saveAllData(List<RajyaDataEntity> rajyaDataList, Continuation<? super Unit> continuation) {
        // Inserts the whole list through the shared adapter.
        return DaoStatements.insert(database, helper, rajyaDataList, continuation);
    }

    @Override
    public Object deleteTable(Continuation continuation) {
        // deleteTable and deleteRajyaData run identical SQL and both empty the whole table.
        return DaoStatements.write(database, "DELETE FROM rajya_data", new Object[0], continuation);
    }

    @Override
    public Object deleteRajyaData(Continuation continuation) {
        return DaoStatements.write(database, "DELETE FROM rajya_data", new Object[0], continuation);
    }

    @Override
    public Object getRajyaCount(Continuation continuation) {
        // Counts every row, selected or not.
        return DaoStatements.count(database, "SELECT count(*) FROM rajya_data", continuation);
    }

    @Override
    public Flow<List<RajyaDataEntity>> getRajyaData() {
        // Watches only rajya_data, so the Flow re-emits after any write to that table.
        return FlowUtil.createFlow(database, false, new String[] {"rajya_data"}, connection -> {
            SQLiteStatement stmt = connection.prepare("SELECT * FROM rajya_data");
            try {
                int id = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
                int dispName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "dispName");
                int engName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "engName");
                int iconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "iconUrl");
                int section = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "section");
                int selected = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "selected");
                int localSelect = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "localSelect");
                int cityCount = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "cityCount");
                int autoId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "autoId");
                List<RajyaDataEntity> result = new java.util.ArrayList<>();
                while (stmt.step()) {
                    // NULL text columns become null, section and cityCount are cut to int, and any
                    // non-zero selected or localSelect value reads as true.
                    RajyaDataEntity item = new RajyaDataEntity(stmt.getLong(id),
                            stmt.isNull(dispName) ? null : stmt.getText(dispName),
                            stmt.isNull(engName) ? null : stmt.getText(engName),
                            stmt.isNull(iconUrl) ? null : stmt.getText(iconUrl),
                            (int) stmt.getLong(section), stmt.getLong(selected) != 0,
                            stmt.getLong(localSelect) != 0, (int) stmt.getLong(cityCount));
                    // autoId is set after construction because the constructor does not take it.
                    item.autoId = stmt.getLong(autoId);
                    result.add(item);
                }
                return result;
            } finally {
                stmt.close();
            }
        });
    }

    @Override
    public Object getSelectedRajya(Continuation continuation) {
        // Returns the engName of each selected rajya, which may be zero or more names.
        return DaoStatements.texts(database, "SELECT engName FROM rajya_data WHERE selected", continuation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object replaceRajyaData(List<RajyaDataEntity> rajyaDataList, Continuation<? super Unit> continuation) {
        // Follows the same pattern as saveRajyaData, applied to a whole list, so the list's work
        // commits or rolls back together.
        return DBUtil.performInTransactionSuspending(database,
                transaction -> RajyaDataDao.DefaultImpls.replaceRajyaData(this, rajyaDataList, (Continuation) transaction), continuation);
    }
}
