/*
 * Implements CursorInfoDao on top of AppCoreDatabase_Impl. Each method wraps its database work in
 * a block handed to DBUtil.performSuspending, which runs it on a connection for the calling
 * coroutine. The read passes read-only true and in-transaction false, and the writes pass the
 * reverse. upsert and save share one path through the insert adapter, while updateNextCursor
 * prepares and binds its own UPDATE statement.
 */
package app.database.dao;

import app.callbacks.MultiEntityInsertAdapter;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import com.valbeto.libraries.appcoredatabase.cursortracker.CursorInfoEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DaoFactory implements CursorInfoDao {
    public final AppCoreDatabase_Impl __db;
    public final MultiEntityInsertAdapter __insertAdapterOfCursorInfoEntity;

    public DaoFactory(AppCoreDatabase_Impl appCoreDatabase_Impl) {
        this.__db = appCoreDatabase_Impl;
        // One adapter instance is built here and reused by every save call.
        this.__insertAdapterOfCursorInfoEntity = new MultiEntityInsertAdapter(14);
    }

    /** SELECT * FROM cursor_info where feedId = :feedId AND feedType = :feedType; null when none. */
    @Override
    public Object getCursorInfo(long feedId, String feedType, Continuation continuation) {
        // Kind 0 of CursorInfoQuery runs the lookup, binding feedId first and feedType second, and
        // closes its statement itself.
        return DBUtil.performSuspending(__db, true, false, new CursorInfoQuery(feedId, feedType, 0), continuation);
    }

    /** Inserts with REPLACE on conflict into cursor_info (the adapter's kind 14). */
    @Override
    public Object upsert(CursorInfoEntity cursorInfo, Continuation continuation) {
        // Delegates unchanged, so both method names write the same way.
        return save(cursorInfo, continuation);
    }

    @Override
    public Object save(CursorInfoEntity cursorInfo, Continuation continuation) {
        return DBUtil.performSuspending(__db, false, true, connection -> {
            __insertAdapterOfCursorInfoEntity.insert(connection, cursorInfo);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object updateNextCursor(long feedSourceId, boolean isEndReached, String cursorInfo, String feedSourceType, Continuation continuation) {
        return DBUtil.performSuspending(__db, false, true, connection -> {
            // The placeholders run nextCursor, isEndReached, feedId, feedType. The method takes
            // feedSourceId first but binds it third.
            SQLiteStatement stmt = connection.prepare("UPDATE cursor_info SET nextCursor=?, isEndReached=? WHERE feedId = ? AND feedType = ?");
            try {
                if (cursorInfo == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindText(1, cursorInfo);
                }
                // SQLite has no boolean type, so the flag is stored as 1 or 0. The cursor reader
                // treats any non-zero value as true.
                stmt.bindLong(2, isEndReached ? 1 : 0);
                stmt.bindLong(3, feedSourceId);
                stmt.bindText(4, feedSourceType);
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                // Closes the statement whether the update succeeds or throws, before
                // performSuspending sees the result.
                stmt.close();
            }
        }, continuation);
    }
}
