/*
 * Runs one count query on the SQLiteConnection it is invoked with. It prepares sql, binds the Long
 * args from position 1 and the String args from offset + 1, and returns the first column of the
 * first row as an Integer. It returns 0 when no row comes back, and the finally block closes the
 * statement on every path.
 */
package app.videofeed.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class CountByIdsQuery implements Function1 {
    public final ArrayList args;
    public final int offset;
    public final String sql;
    public final ArrayList stringArgs;

    public CountByIdsQuery(String sql, ArrayList args, int offset, ArrayList stringArgs) {
        this.sql = sql;
        this.args = args;
        this.offset = offset;
        this.stringArgs = stringArgs;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteStatement statement = ((SQLiteConnection) obj).prepare(this.sql);
        try {
            Iterator it = this.args.iterator();
            int i = 1;
            while (it.hasNext()) {
                Long l = (Long) it.next();
                // A null element binds SQL NULL at its position instead of a number.
                if (l == null) {
                    statement.bindNull(i);
                } else {
                    statement.bindLong(i, l.longValue());
                }
                i++;
            }
            // String positions start after offset, so offset 3 puts the first string at position
            // 4. The offset is used exactly as given and is not derived from the size of args.
            int stringIndex = this.offset + 1;
            Iterator stringIt = this.stringArgs.iterator();
            while (stringIt.hasNext()) {
                String str = (String) stringIt.next();
                if (str == null) {
                    statement.bindNull(stringIndex);
                } else {
                    statement.bindText(stringIndex, str);
                }
                stringIndex++;
            }
            // step() is false when the query yields no row. The count is narrowed from long to
            // int.
            if (statement.step()) {
                return Integer.valueOf((int) statement.getLong(0));
            }
            return 0;
        } finally {
            statement.close();
        }
    }
}
