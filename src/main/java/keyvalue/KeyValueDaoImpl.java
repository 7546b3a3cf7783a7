/*
 * Implements the DAO by running each statement through Room's DBUtil.performSuspending with a
 * connection lambda, returning the suspend result as Object for the Continuation. upsert runs on a
 * writable connection inside a transaction, and getByKey on a read-only connection without one.
 * Each statement is prepared, bound, stepped once and closed in finally.
 */
package keyvalue;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The StringKeyValuePair DAO of AppCoreDatabase: upsert writes or replaces the value of a key, getByKey
 * reads one pair (null when the key was never written).
 */
public final class KeyValueDaoImpl implements KeyValueDao {
    private final RoomDatabase __db;

    public KeyValueDaoImpl(RoomDatabase db) {
        this.__db = db;
    }

    @Override
    public Object upsert(StringKeyValuePair keyValuePair, Continuation continuation) {
        return DBUtil.performSuspending(__db, false, true, connection -> {
            // ON CONFLICT on the key column turns a repeat write into an update of value, which
            // needs key to carry a unique constraint. Example: writing (a, 1) then (a, 2) leaves
            // one row with a = 2.
            SQLiteStatement stmt = connection.prepare("INSERT INTO `StringKeyValuePair` (`key`,`value`) VALUES (?,?) ON CONFLICT(`key`) DO UPDATE SET `value` = excluded.`value`");
            try {
                stmt.bindText(1, keyValuePair.getKey());
                stmt.bindText(2, keyValuePair.getValue());
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    @Override
    public Object getByKey(String key, Continuation continuation) {
        return DBUtil.performSuspending(__db, true, false, connection -> {
            SQLiteStatement stmt = connection.prepare("SELECT * FROM StringKeyValuePair WHERE `key` = ? LIMIT 1");
            try {
                stmt.bindText(1, key);
                // No row means the key was never written, so null is returned before any column is
                // read.
                if (!stmt.step()) {
                    return null;
                }
                // Columns are found by name, so the mapping does not depend on the column order of
                // SELECT *.
                return new StringKeyValuePair(stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "key")), stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "value")));
            } finally {
                stmt.close();
            }
        }, continuation);
    }
}
