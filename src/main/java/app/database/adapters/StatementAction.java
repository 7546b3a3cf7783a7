/*
 * Runs one fixed SQL string with a list of positional arguments on a SQLiteConnection passed to
 * invoke, and kind selects how the statement is bound and what comes back. Kind 0 binds String
 * arguments and every other kind binds Long arguments. Most kinds step the statement once and
 * return Unit, kind 6 returns a changed-row count, and kind 10 reads every result row into
 * ActivitiesCountsEntity objects. Each branch prepares its own statement and closes it in a
 * finally block.
 */
package app.database.adapters;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StatementAction implements Function1
{
    /**
     * Branch selector for invoke: 0 to 10 each have their own case, and any other value runs the
     * default Long-binding write.
     */
    public final int kind;
    public final String sql;
    /**
     * Arguments are bound in order to parameters 1, 2, 3 and so on. Elements must be String for
     * kind 0 and Long for every other kind, or the cast in invoke throws ClassCastException. Null
     * elements bind SQL NULL.
     */
    public final List args;

    /**
     * Parameter order is sql, kind, args, which differs from the order in which the fields are
     * declared.
     */
    public StatementAction(String sql, int kind, List args)
    {
        this.kind = kind;
        this.sql = sql;
        this.args = args;
    }

    @Override
    public final Object invoke(Object obj)
    {
        switch (kind)
        {
            case 0:
            {
                // The argument to invoke must be a SQLiteConnection, and the statement is prepared
                // fresh on every call.
                SQLiteStatement stmt = ((SQLiteConnection) obj).prepare(sql);
                try
                {
                    for (int i = 0; i < args.size(); i++)
                    {
                        String str = (String) args.get(i);
                        // SQLite parameters count from 1, so element i binds to i + 1; for args
                        // ["a", null] this binds ?1 to a and ?2 to NULL.
                        if (str == null) stmt.bindNull(i + 1);
                        else stmt.bindText(i + 1, str);
                    }
                    // A single step executes the statement, and no rows it would produce are read,
                    // so only its side effect counts.
                    stmt.step();
                }
                finally
                {
                    // Closing in finally releases the statement even when a cast, bind or step
                    // throws.
                    stmt.close();
                }
                return Unit.INSTANCE;
            }
            // Cases 1 to 5, 7 to 9 and default run identical code: bind each Long or NULL, step
            // once, close, and return Unit.
            case 1:
            {
                SQLiteStatement stmt = ((SQLiteConnection) obj).prepare(sql);
                try
                {
                    for (int i = 0; i < args.size(); i++)
                    {
                        Long l = (Long) args.get(i);
                        // A null Long becomes SQL NULL, and any other value is unboxed into
                        // bindLong.
                        if (l == null) stmt.bindNull(i + 1);
                        else stmt.bindLong(i + 1, l);
                    }
                    stmt.step();
                }
                finally
                {
                    stmt.close();
                }
                return Unit.INSTANCE;
            }
            case 2:
            {
                SQLiteStatement stmt = ((SQLiteConnection) obj).prepare(sql);
                try
                {
                    for (int i = 0; i < args.size(); i++)
                    {
                        Long l = (Long) args.get(i);
                        if (l == null) stmt.bindNull(i + 1);
                        else stmt.bindLong(i + 1, l);
                    }
                    stmt.step();
                }
                finally
                {
                    stmt.close();
                }
                return Unit.INSTANCE;
            }
            case 3:
            {
                SQLiteStatement stmt = ((SQLiteConnection) obj).prepare(sql);
                try
                {
                    for (int i = 0; i < args.size(); i++)
                    {
                        Long l = (Long) args.get(i);
                        if (l == null) stmt.bindNull(i + 1);
                        else stmt.bindLong(i + 1, l);
                    }
                    stmt.step();
                }
                finally
                {
                    stmt.close();
                }
                return Unit.INSTANCE;
            }
            case 4:
            {
                SQLiteStatement stmt = ((SQLiteConnection) obj).prepare(sql);
                try
                {
                    for (int i = 0; i < args.size(); i++)
                    {
                        Long l = (Long) args.get(i);
                        if (l == null) stmt.bindNull(i + 1);
                        else stmt.bindLong(i + 1, l);
                    }
                    stmt.step();
                }
                finally
                {
                    stmt.close();
                }
                return Unit.INSTANCE;
            }
            case 5:
            {
                SQLiteStatement stmt = ((SQLiteConnection) obj).prepare(sql);
                try
                {
                    for (int i = 0; i < args.size(); i++)
                    {
                        Long l = (Long) args.get(i);
                        if (l == null) stmt.bindNull(i + 1);
                        else stmt.bindLong(i + 1, l);
                    }
                    stmt.step();
                }
                finally
                {
                    stmt.close();
                }
                return Unit.INSTANCE;
            }
            case 6:
            {
                // Returns the number of rows changed by the statement
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement stmt = connection.prepare(sql);
                try
                {
                    for (int i = 0; i < args.size(); i++)
                    {
                        Long l = (Long) args.get(i);
                        if (l == null) stmt.bindNull(i + 1);
                        else stmt.bindLong(i + 1, l);
                    }
                    stmt.step();
                    // The count is read from the connection after step and before the finally
                    // block closes the statement, and it is returned boxed instead of Unit.
                    return SQLiteConnectionUtil.getTotalChangedRows(connection);
                }
                finally
                {
                    stmt.close();
                }
            }
            case 7:
            {
                SQLiteStatement stmt = ((SQLiteConnection) obj).prepare(sql);
                try
                {
                    for (int i = 0; i < args.size(); i++)
                    {
                        Long l = (Long) args.get(i);
                        if (l == null) stmt.bindNull(i + 1);
                        else stmt.bindLong(i + 1, l);
                    }
                    stmt.step();
                }
                finally
                {
                    stmt.close();
                }
                return Unit.INSTANCE;
            }
            case 8:
            {
                SQLiteStatement stmt = ((SQLiteConnection) obj).prepare(sql);
                try
                {
                    for (int i = 0; i < args.size(); i++)
                    {
                        Long l = (Long) args.get(i);
                        if (l == null) stmt.bindNull(i + 1);
                        else stmt.bindLong(i + 1, l);
                    }
                    stmt.step();
                }
                finally
                {
                    stmt.close();
                }
                return Unit.INSTANCE;
            }
            case 9:
            {
                SQLiteStatement stmt = ((SQLiteConnection) obj).prepare(sql);
                try
                {
                    for (int i = 0; i < args.size(); i++)
                    {
                        Long l = (Long) args.get(i);
                        if (l == null) stmt.bindNull(i + 1);
                        else stmt.bindLong(i + 1, l);
                    }
                    stmt.step();
                }
                finally
                {
                    stmt.close();
                }
                return Unit.INSTANCE;
            }
            case 10:
            {
                SQLiteConnection connection = (SQLiteConnection) obj;
                String str = sql;
                List list = args;
                SQLiteStatement stmt = connection.prepare(str);
                try
                {
                    // i runs one ahead of j, so list element j binds to parameter j + 1, matching
                    // the other branches.
                    int i = 1;
                    for (int j = 0, size = list.size(); j < size; j++)
                    {
                        Long l = (Long) list.get(j);
                        if (l == null) stmt.bindNull(i);
                        else stmt.bindLong(i, l);
                        i++;
                    }
                    // Columns are looked up by name once before stepping. If the result lacks
                    // storyId, bookmark or bookmarkClickTime, getColumnIndexOrThrow throws and no
                    // rows are read.
                    int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "storyId");
                    int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "bookmark");
                    int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "bookmarkClickTime");
                    // A query with no matching rows returns this list empty, not null.
                    ArrayList arrayList = new ArrayList();
                    // Each true from step is one result row, and false ends the loop after the
                    // last row.
                    while (stmt.step())
                    {
                        // Constructor order is storyId, bookmarkClickTime, then bookmark. The
                        // bookmark column is an integer turned into a boolean, so 0 gives false
                        // and 1 gives true.
                        arrayList.add(new ActivitiesCountsEntity(stmt.getLong(columnIndexOrThrow), stmt.getLong(columnIndexOrThrow3), ((int) stmt.getLong(columnIndexOrThrow2)) != 0));
                    }
                    return arrayList;
                }
                finally
                {
                    stmt.close();
                }
            }
            // Any kind outside 0 to 10 falls here and behaves like case 1.
            default:
            {
                SQLiteStatement stmt = ((SQLiteConnection) obj).prepare(sql);
                try
                {
                    for (int i = 0; i < args.size(); i++)
                    {
                        Long l = (Long) args.get(i);
                        if (l == null) stmt.bindNull(i + 1);
                        else stmt.bindLong(i + 1, l);
                    }
                    stmt.step();
                }
                finally
                {
                    stmt.close();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
