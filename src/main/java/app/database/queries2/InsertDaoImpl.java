/*
 * Reads and writes the persistent_widget_ring_clicked table through Room's DBUtil. Each method
 * runs one lambda on a database connection, prepares one statement, steps it and closes it in a
 * finally block, so the statement is released even when a step throws. Inserts go through a
 * MultiEntityInsertAdapter built with type code 0, whose query and bind step cover this table's
 * four columns. The suspending methods hand back the coroutine result object, while getRecordCount
 * and deleteOldestRecord block the calling thread.
 */
package app.database.queries2;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;
import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetRingClickEntity;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class InsertDaoImpl implements AutoRefreshWidgetDataSource {
    public final AppCoreDatabase_Impl __db;
    public final MultiEntityInsertAdapter __insertAdapterOfPersistentWidgetRingClickEntity;

    public InsertDaoImpl(AppCoreDatabase_Impl __db) {
        this.__db = __db;
        // Type code 0 makes the adapter build the persistent_widget_ring_clicked insert and bind a
        // ring-click entity's four fields. Any other code would cast the entity to a different
        // class.
        this.__insertAdapterOfPersistentWidgetRingClickEntity = new MultiEntityInsertAdapter(0);
    }

    /** Inserts with REPLACE on conflict into persistent_widget_ring_clicked (the adapter's kind 0). */
    @Override
    public Object insertItems(PersistentWidgetRingClickEntity entity, Continuation continuation) {
        // The flags ask for a writable connection (not read-only) and run the insert inside a
        // transaction.
        return DBUtil.performSuspending(__db, false, true, connection -> {
            __insertAdapterOfPersistentWidgetRingClickEntity.insert(connection, entity);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object getPersistentRingClickedList(Continuation continuation) {
        // Read-only and outside a transaction. An empty table yields an empty list.
        return DBUtil.performSuspending(__db, true, false, connection -> {
            SQLiteStatement stmt = connection.prepare("SELECT * FROM persistent_widget_ring_clicked");
            try {
                // Column positions are looked up by name once, before any row is read. A missing
                // column throws rather than reading the wrong slot.
                int ringId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "ringId");
                int hadRead = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "hadRead");
                int lastModified = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lastModifiedTimestamp");
                int createAt = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "createAt");
                List<PersistentWidgetRingClickEntity> result = new ArrayList<>();
                while (stmt.step()) {
                    // hadRead is stored as an integer, so any nonzero value reads as true. A NULL
                    // lastModifiedTimestamp becomes a null Long rather than 0.
                    result.add(new PersistentWidgetRingClickEntity(stmt.getLong(ringId), stmt.getLong(hadRead) != 0,
                            stmt.isNull(lastModified) ? null : Long.valueOf(stmt.getLong(lastModified)), stmt.getLong(createAt)));
                }
                return result;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    @Override
    public Object clearPersistentWidgetRingClickedData(Continuation continuation) {
        return DBUtil.performSuspending(__db, false, true, connection -> {
            SQLiteStatement stmt = connection.prepare("DELETE FROM persistent_widget_ring_clicked");
            try {
                // A single step runs the DELETE, and with no WHERE clause it removes every row.
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    @Override
    public Object deleteRecords(List<Long> recordIds, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, connection -> {
            StringBuilder sql = new StringBuilder("DELETE FROM persistent_widget_ring_clicked WHERE ringId IN (");
            // One placeholder is added per list element. For example, three ids give IN (?,?,?),
            // and the loop below binds them at indices 1, 2 and 3 in list order.
            StringUtil.appendPlaceholders(sql, recordIds.size());
            sql.append(")");
            SQLiteStatement stmt = connection.prepare(sql.toString());
            try {
                int index = 1;
                for (Long id : recordIds) {
                    // A null element is bound as NULL, and ringId IN (NULL) is never true, so that
                    // slot deletes nothing.
                    if (id == null) {
                        stmt.bindNull(index++);
                    } else {
                        stmt.bindLong(index++, id);
                    }
                }
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    @Override
    public int getRecordCount() {
        return DBUtil.performBlocking(__db, true, false, connection -> {
            SQLiteStatement stmt = connection.prepare("SELECT COUNT(*) FROM persistent_widget_ring_clicked");
            try {
                // COUNT(*) is read as a long and narrowed to int. If the step produces no row, 0
                // is returned.
                return stmt.step() ? (int) stmt.getLong(0) : 0;
            } finally {
                stmt.close();
            }
        });
    }

    @Override
    public void deleteOldestRecord(int count) {
        DBUtil.performBlocking(__db, false, true, connection -> {
            // Rows are removed by createAt value, not one by one. For example, with createAt
            // values 5, 5 and 7 and count 1, the subquery returns 5 and both rows stamped 5 are
            // deleted. A count of 0 deletes nothing.
            SQLiteStatement stmt = connection.prepare("DELETE FROM persistent_widget_ring_clicked \nWHERE createAt IN (  SELECT createAt   FROM persistent_widget_ring_clicked   ORDER BY createAt ASC   LIMIT ? )");
            try {
                stmt.bindLong(1, count);
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                stmt.close();
            }
        });
    }
}
