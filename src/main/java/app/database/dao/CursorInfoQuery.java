/*
 * Runs one of six fixed single-statement SQL operations on a SQLiteConnection, chosen by kind and
 * parameterised by one long and one string. It is passed as the block that
 * DBUtil.performSuspending runs, as DaoFactory.getCursorInfo does with kind 0. Kinds 0 and 1 read
 * one row into an entity, kinds 2 and 3 count rows, kind 4 updates news_detail, and every other
 * kind deletes from news_feed_2. Each branch prepares its own statement and closes it in a finally
 * block, so the statement is released even when binding or stepping throws.
 */
package app.database.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.valbeto.libraries.appcoredatabase.cursortracker.CursorInfoEntity;
import com.valbeto.libraries.appcoredatabase.feedcategories.FeedSourceLastVisitedTimeEntity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class CursorInfoQuery implements Function1 {
    /**
     * Chooses the branch in invoke. 0 reads a cursor_info row, 1 reads a
     * feed_source_last_visited_time row, 2 counts rows in that same table, 3 counts
     * notification_info rows, 4 updates news_detail, and anything else deletes from news_feed_2.
     */
    public final int kind;
    /**
     * Bound as the id column in kinds 0, 1 and 2 and in the delete, as the lower time bound in
     * kind 3, and as storyId in kind 4.
     */
    public final long longParam;
    /**
     * Bound as SQL NULL when null. In every kind except 4 it sits in a WHERE equality, and a bound
     * NULL never matches there, so null gives no row, a zero count or no deletion. In kind 4 it is
     * the new prompt value, so null clears prompt.
     */
    public final String stringParam;

    /**
     * Takes its arguments in the order long, string, kind. The constructor at the end takes
     * string, long, kind and fills the same fields, so both build identical objects.
     */
    public CursorInfoQuery(long j, String str, int i) {
        this.kind = i;
        this.longParam = j;
        this.stringParam = str;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        String text;
        String text2;
        int columnIndexOrThrow;
        int columnIndexOrThrow2;
        String text3;
        String text4;
        int columnIndexOrThrow3;
        int columnIndexOrThrow4;
        int columnIndexOrThrow5;
        Integer numValueOf;
        long jLongValue;
        switch (this.kind) {
            case 0:
                SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
                long j = this.longParam;
                String str = this.stringParam;
                // Only the first matching row is read; any further rows are ignored.
                SQLiteStatement sQLiteStatementPrepare = sQLiteConnection.prepare("SELECT * FROM cursor_info where feedId = ? AND feedType = ?");
                try {
                    sQLiteStatementPrepare.bindLong(1, j);
                    if (str == null) {
                        sQLiteStatementPrepare.bindNull(2);
                    } else {
                        sQLiteStatementPrepare.bindText(2, str);
                    }
                    // Columns are looked up by name because SELECT * gives no fixed column order.
                    // A missing column throws before any row is read.
                    columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "feedId");
                    columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "feedType");
                    int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "previousCursor");
                    int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "nextCursor");
                    int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "isEndReached");
                    int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare, "isStartReached");
                    CursorInfoEntity cursorInfoEntity = null;
                    // step() returns false when nothing matches, which leaves cursorInfoEntity
                    // null as the result.
                    if (sQLiteStatementPrepare.step()) {
                        long j2 = sQLiteStatementPrepare.getLong(columnIndexOrThrow);
                        if (sQLiteStatementPrepare.isNull(columnIndexOrThrow2)) {
                            text = null;
                        } else {
                            text = sQLiteStatementPrepare.getText(columnIndexOrThrow2);
                        }
                        if (sQLiteStatementPrepare.isNull(columnIndexOrThrow6)) {
                            text2 = null;
                        } else {
                            text2 = sQLiteStatementPrepare.getText(columnIndexOrThrow6);
                        }
                        if (sQLiteStatementPrepare.isNull(columnIndexOrThrow7)) {
                            text3 = null;
                        } else {
                            text3 = sQLiteStatementPrepare.getText(columnIndexOrThrow7);
                        }
                        // The booleans are stored as integers, and any non-zero value reads as
                        // true: 2 gives true and 0 gives false.
                        boolean z = ((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow8)) != 0;
                        boolean z2 = ((int) sQLiteStatementPrepare.getLong(columnIndexOrThrow9)) != 0;
                        cursorInfoEntity = new CursorInfoEntity(j2, text, text2, text3, z, z2);
                    }
                    return cursorInfoEntity;
                } finally {
                    sQLiteStatementPrepare.close();
                }
            case 1:
                SQLiteConnection sQLiteConnection2 = (SQLiteConnection) obj;
                long j3 = this.longParam;
                String str2 = this.stringParam;
                // Uses the same single-row pattern as kind 0, here for the last-visited table.
                SQLiteStatement sQLiteStatementPrepare2 = sQLiteConnection2.prepare("SELECT * FROM feed_source_last_visited_time WHERE id=? AND type=?");
                try {
                    sQLiteStatementPrepare2.bindLong(1, j3);
                    if (str2 == null) {
                        sQLiteStatementPrepare2.bindNull(2);
                    } else {
                        sQLiteStatementPrepare2.bindText(2, str2);
                    }
                    columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare2, "id");
                    columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare2, "type");
                    int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare2, "lastVisitTime");
                    columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatementPrepare2, "lastFetchSuccessTime");
                    FeedSourceLastVisitedTimeEntity feedSourceLastVisitedTimeEntity = null;
                    if (sQLiteStatementPrepare2.step()) {
                        long j4 = sQLiteStatementPrepare2.getLong(columnIndexOrThrow3);
                        if (sQLiteStatementPrepare2.isNull(columnIndexOrThrow4)) {
                            text4 = null;
                        } else {
                            text4 = sQLiteStatementPrepare2.getText(columnIndexOrThrow4);
                        }
                        // The constructor takes id, lastVisitTime, lastFetchSuccessTime and then
                        // type, which differs from the order of the column lookups above.
                        feedSourceLastVisitedTimeEntity = new FeedSourceLastVisitedTimeEntity(j4, sQLiteStatementPrepare2.getLong(columnIndexOrThrow10), sQLiteStatementPrepare2.getLong(columnIndexOrThrow5), text4);
                    }
                    return feedSourceLastVisitedTimeEntity;
                } finally {
                    sQLiteStatementPrepare2.close();
                }
            case 2:
                SQLiteConnection sQLiteConnection3 = (SQLiteConnection) obj;
                long j5 = this.longParam;
                String str3 = this.stringParam;
                // count(*) always produces one row, so the else branch is reached only if step
                // yields no row. One stored row with the bound id and type gives Integer 1, and no
                // match gives 0.
                SQLiteStatement sQLiteStatementPrepare3 = sQLiteConnection3.prepare("SELECT count(*) FROM feed_source_last_visited_time WHERE id=? AND type=?");
                try {
                    sQLiteStatementPrepare3.bindLong(1, j5);
                    if (str3 == null) {
                        sQLiteStatementPrepare3.bindNull(2);
                    } else {
                        sQLiteStatementPrepare3.bindText(2, str3);
                    }
                    if (sQLiteStatementPrepare3.step()) {
                        jLongValue = (int) sQLiteStatementPrepare3.getLong(0);
                    } else {
                        jLongValue = 0;
                    }
                    numValueOf = Integer.valueOf((int) jLongValue);
                    return numValueOf;
                } finally {
                    sQLiteStatementPrepare3.close();
                }
            case 3:
                SQLiteConnection sQLiteConnection4 = (SQLiteConnection) obj;
                long j6 = this.longParam;
                String str4 = this.stringParam;
                // Here the string is bound first, as limit_cat, and the long second, as an
                // inclusive lower bound on time. A longParam of 1000 counts rows whose time is
                // 1000 or more.
                SQLiteStatement sQLiteStatementPrepare4 = sQLiteConnection4.prepare("SELECT count(*) FROM notification_info WHERE limit_cat=? AND time >= ?");
                try {
                    if (str4 == null) {
                        sQLiteStatementPrepare4.bindNull(1);
                    } else {
                        sQLiteStatementPrepare4.bindText(1, str4);
                    }
                    sQLiteStatementPrepare4.bindLong(2, j6);
                    // Returns null rather than 0 when no row comes back or the count column reads
                    // NULL, so callers must handle a null Integer.
                    if (!sQLiteStatementPrepare4.step() || sQLiteStatementPrepare4.isNull(0)) {
                        return null;
                    }
                    return Integer.valueOf((int) sQLiteStatementPrepare4.getLong(0));
                } finally {
                    sQLiteStatementPrepare4.close();
                }
            case 4:
                SQLiteConnection sQLiteConnection5 = (SQLiteConnection) obj;
                long j7 = this.longParam;
                String str5 = this.stringParam;
                // The string is the new prompt and the long picks the row by storyId. The
                // statement returns no rows, so step() only executes it.
                SQLiteStatement sQLiteStatementPrepare5 = sQLiteConnection5.prepare("UPDATE news_detail SET prompt=? WHERE storyId = ? ");
                try {
                    if (str5 == null) {
                        sQLiteStatementPrepare5.bindNull(1);
                    } else {
                        sQLiteStatementPrepare5.bindText(1, str5);
                    }
                    sQLiteStatementPrepare5.bindLong(2, j7);
                    sQLiteStatementPrepare5.step();
                    return Unit.INSTANCE;
                } finally {
                    sQLiteStatementPrepare5.close();
                }
            // Catches every kind other than 0 to 4, negative ones included, and deletes all
            // news_feed_2 rows for the given source id and type.
            default:
                SQLiteConnection sQLiteConnection6 = (SQLiteConnection) obj;
                long j8 = this.longParam;
                String str6 = this.stringParam;
                SQLiteStatement sQLiteStatementPrepare6 = sQLiteConnection6.prepare("DELETE FROM news_feed_2 WHERE feedSourceId =? AND feedSourceType =?");
                try {
                    sQLiteStatementPrepare6.bindLong(1, j8);
                    if (str6 == null) {
                        sQLiteStatementPrepare6.bindNull(2);
                    } else {
                        sQLiteStatementPrepare6.bindText(2, str6);
                    }
                    sQLiteStatementPrepare6.step();
                    return Unit.INSTANCE;
                } finally {
                    sQLiteStatementPrepare6.close();
                }
        }
    }

    /**
     * Fills the same fields as the first constructor, with string and long swapped in the argument
     * list.
     */
    public CursorInfoQuery(String str, long j, int i) {
        this.kind = i;
        this.stringParam = str;
        this.longParam = j;
    }
}
