/*
 * Runs a caller-supplied SQL statement on a connection. It binds a list of ids to the first
 * placeholders, then a long and a nullable string after them, and steps once. It returns the first
 * column of the first row as an Integer, narrowed from long, or null when there is no row or that
 * column is NULL.
 */
package app.database2;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Iterator;
import java.util.List;

public final class DeleteStatement implements kotlin.jvm.functions.Function1 {
    public final List ids;
    public final int offset;
    public final String sql;
    public final String value;
    public final long filter;

    public DeleteStatement(String sql, List list, int offset, long filter, String value) {
        this.sql = sql;
        this.ids = list;
        this.offset = offset;
        this.filter = filter;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        List ids = this.ids;
        int offset = this.offset;
        long filter = this.filter;
        SQLiteConnection _connection = (SQLiteConnection) obj;
        SQLiteStatement _stmt = _connection.prepare(this.sql);
        try {
            Iterator it = ids.iterator();
            int index = 1;
            while (it.hasNext()) {
                Long l = (Long) it.next();
                if (l == null) {
                    _stmt.bindNull(index);
                } else {
                    _stmt.bindLong(index, l.longValue());
                }
                index++;
            }
            // offset is the number of placeholders before the two trailing arguments. With three
            // ids and offset 3, the ids take 1 to 3, filter takes 4 and value takes 5.
            _stmt.bindLong(offset + 1, filter);
            int _argIndex = offset + 2;
            String value = this.value;
            if (value == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, value);
            }
            return _stmt.step() && !_stmt.isNull(0) ? Integer.valueOf((int) _stmt.getLong(0)) : null;
        } finally {
            _stmt.close();
        }
    }
}
