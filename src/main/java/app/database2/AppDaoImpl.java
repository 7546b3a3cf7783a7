/*
 * Inserts a news feed meta info entity from a coroutine. The overridden insertItemInDatabase gives
 * Room's DBUtil a block that runs the shared adapter's insert on the connection it is handed. The
 * adapter is built once in the constructor and reused by every call.
 */
package app.database2;

import app.callbacks.MultiEntityInsertAdapter;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;
import androidx.room.util.DBUtil;
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedMetaInfoEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AppDaoImpl extends VideoDataSource {
    public final AppCoreDatabase_Impl db;
    public final MultiEntityInsertAdapter tagEntityLastTimeWmpAdapter;

    public AppDaoImpl(AppCoreDatabase_Impl appCoreDatabase_Impl) {
        this.db = appCoreDatabase_Impl;
        this.tagEntityLastTimeWmpAdapter = new MultiEntityInsertAdapter(22);
    }

    /** Inserts with REPLACE on conflict into news_feed_meta_info (the adapter's kind 22). */
    @Override
    public Object insertItemInDatabase(NewsFeedMetaInfoEntity entity, Continuation continuation) {
        // The flags mean not read-only and inside a transaction, so the insert is a write that
        // commits as one unit. The call suspends rather than blocking the thread.
        return DBUtil.performSuspending(db, false, true, connection -> {
            tagEntityLastTimeWmpAdapter.insert(connection, entity);
            return Unit.INSTANCE;
        }, continuation);
    }
}
