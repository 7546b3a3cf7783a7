/*
 * Implements CategoryPreferenceDao over the categories_preference table through Room's generated
 * database. One-shot reads and writes run as suspending calls via DBUtil.performSuspending, while
 * the two list queries return Flows that run again whenever that table changes. Both replace
 * operations do all their steps inside one transaction, and bulk inserts go through the shared
 * insert adapter held in helper.
 */
package app.database;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import app.callbacks.MultiEntityInsertAdapter;
import com.valbeto.libraries.appcoredatabase.categorypreference.CysaTraDataEntity;
import kotlin.Unit;

public final class DatabaseHolder implements CategoryPreferenceDao {
    public final AppCoreDatabase_Impl database;
    public final MultiEntityInsertAdapter helper;

    public DatabaseHolder(AppCoreDatabase_Impl database) {
        this.database = database;
        this.helper = new MultiEntityInsertAdapter(7);
    }

    @Override
    public Object getSelectedCategory(Continuation continuation) {
        // Read-only and outside a transaction, following the flag order of performSuspending;
        // engName values are collected in row order, with SQL NULL kept as a null entry.
        return DBUtil.performSuspending(database, true, false, connection -> {
            SQLiteStatement stmt = connection.prepare("SELECT engName FROM categories_preference WHERE selected=1");
            try {
                List<String> result = new ArrayList<>();
                while (stmt.step()) {
                    result.add(stmt.isNull(0) ? null : stmt.getText(0));
                }
                return result;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    @Override
    public Flow<List<Long>> getUserCategoryPreferences() {
        // Watching categories_preference means any write to it, including the writes below, makes
        // the Flow query again and emit a new list.
        return FlowUtil.createFlow(database, false, new String[] {"categories_preference"}, connection -> {
            SQLiteStatement stmt = connection.prepare("SELECT id FROM categories_preference WHERE selected=1");
            try {
                List<Long> result = new ArrayList<>();
                while (stmt.step()) {
                    result.add(stmt.getLong(0));
                }
                return result;
            } finally {
                stmt.close();
            }
        });
    }

    @Override
    public Flow<List<CysaTraDataEntity>> loadPreference() {
        return FlowUtil.createFlow(database, false, new String[] {"categories_preference"}, connection -> {
            // Selected rows come first, then rowIndex ascending: rows (selected 0, rowIndex 1),
            // (1, 5), (1, 2) are emitted as (1, 2), (1, 5), (0, 1).
            SQLiteStatement stmt = connection.prepare("SELECT id, dispName, engName, imageUrl, selected, rowIndex FROM categories_preference ORDER BY selected DESC, rowIndex ASC");
            try {
                List<CysaTraDataEntity> result = new ArrayList<>();
                while (stmt.step()) {
                    // Columns 1 to 3 may be NULL and map to null; selected becomes true for any
                    // non-zero value.
                    CysaTraDataEntity entity = new CysaTraDataEntity(stmt.getLong(0),
                            stmt.isNull(1) ? null : stmt.getText(1), stmt.isNull(2) ? null : stmt.getText(2),
                            stmt.isNull(3) ? null : stmt.getText(3), stmt.getLong(4) != 0);
                    // rowIndex is not a constructor argument, so it is assigned after
                    // construction.
                    entity.rowId = stmt.getLong(5);
                    result.add(entity);
                }
                return result;
            } finally {
                stmt.close();
            }
        });
    }

    @Override
    public Object deleteAllAndInsertNewData(List<CysaTraDataEntity> list, Continuation<? super Unit> continuation) {
        // Writable and in one transaction, so the delete and the insert commit together; an empty
        // list leaves the table empty.
        return DBUtil.performSuspending(database, false, true, connection -> {
            SQLiteStatement stmt = connection.prepare("DELETE FROM categories_preference");
            try {
                stmt.step();
            } finally {
                stmt.close();
            }
            helper.insert(connection, list);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object saveSelectedCategories(List<Long> ids, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            // Clearing every flag first makes the result exactly the given ids: an empty list
            // leaves nothing selected, and ids with no matching row change nothing.
            SQLiteStatement clear = connection.prepare("UPDATE categories_preference SET selected=0");
            try {
                clear.step();
            } finally {
                clear.close();
            }
            SQLiteStatement select = connection.prepare("UPDATE categories_preference SET selected=1 WHERE id=?");
            try {
                for (Long id : ids) {
                    select.bindLong(1, id);
                    select.step();
                    // reset lets the same prepared statement be rebound and stepped for the next
                    // id.
                    select.reset();
                }
            } finally {
                select.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }
}
