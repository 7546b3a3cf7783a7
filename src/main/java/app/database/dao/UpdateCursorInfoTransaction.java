/*
 * A block that sets nextCursor and isEndReached on the cursor_info row matching one feedId and
 * feedType, run on a SQLiteConnection. The constructor takes id, flag, cursor and type. invoke
 * binds them in statement order (cursor, flag, id, type) and returns Unit.
 */
package app.database.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class UpdateCursorInfoTransaction implements Function1 {
    public final String nextCursor;
    public final boolean isEndReached;
    public final long feedId;
    public final String feedType;

    /**
     * Argument order differs from field order: the first string is the next cursor and the second
     * is the feed type.
     */
    public UpdateCursorInfoTransaction(long j, boolean z, String str, String str2) {
        this.nextCursor = str;
        this.isEndReached = z;
        this.feedId = j;
        this.feedType = str2;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        long t;
        SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
        String str = this.nextCursor;
        long j = this.feedId;
        String str2 = this.feedType;
        // SQLite has no boolean column type, so the flag is stored as 1 or 0.
        if (this.isEndReached) {
            t = 1;
        } else {
            t = 0;
        }
        SQLiteStatement sQLiteStatementPrepare = sQLiteConnection.prepare("UPDATE cursor_info SET nextCursor=?, isEndReached=? WHERE feedId = ? AND feedType = ?");
        try {
            if (str == null) {
                sQLiteStatementPrepare.bindNull(1);
            } else {
                sQLiteStatementPrepare.bindText(1, str);
            }
            sQLiteStatementPrepare.bindLong(2, t);
            sQLiteStatementPrepare.bindLong(3, j);
            // A null type is bound as NULL here. The equality then matches no row, so nothing is
            // updated.
            if (str2 == null) {
                sQLiteStatementPrepare.bindNull(4);
            } else {
                sQLiteStatementPrepare.bindText(4, str2);
            }
            sQLiteStatementPrepare.step();
        } catch (Throwable th2) {
            sQLiteStatementPrepare.close();
            throw th2;
        }
        sQLiteStatementPrepare.close();
        return Unit.INSTANCE;
    }
}
