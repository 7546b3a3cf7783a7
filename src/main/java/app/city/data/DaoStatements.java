/*
 * Holds static helpers that run raw statements on a RoomDatabase in continuation-passing form:
 * each returns the block's result or the coroutine suspension marker from
 * DBUtil.performSuspending. Reads run read-only without a transaction, and writes run in a write
 * transaction. write binds its arguments through bind, and insert hands entities to a
 * MultiEntityInsertAdapter.
 */
package app.city.data;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import app.callbacks.MultiEntityInsertAdapter;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The statement steps that the city DAO implementations share. */
final class DaoStatements {
    private DaoStatements() {
    }

    /** Runs one statement without result rows (DELETE/UPDATE), in a write transaction. */
    static Object write(RoomDatabase database, String sql, Object[] args, Continuation continuation) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            // The statement is closed in finally, so it is released even when binding or stepping
            // throws.
            SQLiteStatement stmt = connection.prepare(sql);
            try {
                bind(stmt, args);
                // A single step runs the statement; no rows are read.
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    /** Reads the first column of the first row as an int (a count); 0 when there is no row. */
    static Object count(RoomDatabase database, String sql, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false, connection -> {
            SQLiteStatement stmt = connection.prepare(sql);
            try {
                // Only the first row's first column is read and narrowed to int; no row gives 0.
                return stmt.step() ? (int) stmt.getLong(0) : 0;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    /** Reads the first column of every row as text (null where the column is null). */
    static Object texts(RoomDatabase database, String sql, Continuation continuation) {
        return DBUtil.performSuspending(database, true, false, connection -> {
            SQLiteStatement stmt = connection.prepare(sql);
            try {
                List<String> result = new ArrayList<>();
                while (stmt.step()) {
                    // A null column becomes a null list entry, so the list length equals the row
                    // count.
                    result.add(stmt.isNull(0) ? null : stmt.getText(0));
                }
                return result;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    /**
     * Parameters are 1-based, so args[0] binds to parameter 1: for args {true, 42L, "x"} the binds
     * are 1, 42 and the text x.
     */
    private static void bind(SQLiteStatement stmt, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                stmt.bindNull(i + 1);
            } else if (arg instanceof Boolean) {
                stmt.bindLong(i + 1, ((Boolean) arg) ? 1 : 0);
            } else if (arg instanceof Number) {
                // Every Number binds through longValue as an integer.
                stmt.bindLong(i + 1, ((Number) arg).longValue());
            } else {
                stmt.bindText(i + 1, arg.toString());
            }
        }
    }

    /** Inserts with REPLACE on conflict through the insert adapter of the table. */
    @SuppressWarnings("unchecked")
    static Object insert(RoomDatabase database, MultiEntityInsertAdapter helper, Object entities, Continuation continuation) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            // A collection goes to the adapter's Iterable overload; any other object goes to the
            // single-entity one.
            if (entities instanceof Iterable) {
                helper.insert(connection, (Iterable) entities);
            } else {
                helper.insert(connection, entities);
            }
            return Unit.INSTANCE;
        }, continuation);
    }
}
