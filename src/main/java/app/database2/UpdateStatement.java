/*
 * Updates matching news_feed_2 rows as a Function1 run on a connection. It binds the captured
 * fields into a fixed UPDATE that sets type, templateID, data, shuffle, minAppVersion and
 * modifiedTimestamp for one id, feed source and current type. The field names do not follow the
 * columns, so the binding order below is what ties each field to its column.
 */
package app.database2;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;

public final class UpdateStatement implements kotlin.jvm.functions.Function1 {
    public final long filter;
    public final String key;
    public final String sql;
    public final String type;
    public final String value;
    public final boolean filterId;
    public final long id;
    public final long stringValue;
    public final Long value2;

    public UpdateStatement(String type, String value, String key, boolean filterId, long filter, Long value2, long id, long stringValue, String sql) {
        this.type = type;
        this.value = value;
        this.key = key;
        this.filterId = filterId;
        this.filter = filter;
        this.value2 = value2;
        this.id = id;
        this.stringValue = stringValue;
        this.sql = sql;
    }

    @Override
    public final Object invoke(Object obj) {
        String key = this.key;
        long filter = this.filter;
        // shuffle is stored as an integer: true binds 1 and false binds 0.
        int filterFlag = this.filterId ? 1 : 0;
        long id = this.id;
        long stringValue = this.stringValue;
        String sql = this.sql;
        String type = this.type;
        SQLiteConnection _connection = (SQLiteConnection) obj;
        SQLiteStatement _stmt = _connection.prepare("Update news_feed_2 SET type=?, templateID=?, data=?, shuffle=?, minAppVersion=?, modifiedTimestamp=? WHERE id=? AND feedSourceId =? AND feedSourceType =? AND type = ?");
        try {
            // type binds to the new type at 1 and the WHERE type at 10. The rest map as follows:
            // value to templateID, key to data, filterId to shuffle, filter to minAppVersion,
            // value2 to modifiedTimestamp, id to id, stringValue to feedSourceId and sql to
            // feedSourceType.
            if (type == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, type);
            }
            String value = this.value;
            if (value == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindText(2, value);
            }
            if (key == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindText(3, key);
            }
            _stmt.bindLong(4, filterFlag);
            _stmt.bindLong(5, filter);
            Long value2 = this.value2;
            if (value2 == null) {
                _stmt.bindNull(6);
            } else {
                _stmt.bindLong(6, value2.longValue());
            }
            _stmt.bindLong(7, id);
            _stmt.bindLong(8, stringValue);
            if (sql == null) {
                _stmt.bindNull(9);
            } else {
                _stmt.bindText(9, sql);
            }
            // Because type fills both the SET and the WHERE, matched rows keep their type. A null
            // type matches no row, since "type = NULL" is never true, and the same holds for a
            // null sql in the feedSourceType condition.
            if (type == null) {
                _stmt.bindNull(10);
            } else {
                _stmt.bindText(10, type);
            }
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }
}
