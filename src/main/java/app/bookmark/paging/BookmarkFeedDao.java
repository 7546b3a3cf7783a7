/*
 * Implements the abstract bookmark feed DAO by forwarding each of its three suspending operations
 * to a static helper in BookmarkFeedQueries, passing this instance first.
 */
package app.bookmark.paging;

import java.util.List;
import kotlin.coroutines.Continuation;
import app.callbacks.MultiEntityInsertAdapter;

import com.valbeto.libraries.appcoredatabase.TransientDatabase_Impl;

public final class BookmarkFeedDao extends BookmarkFeedScreenInfoDao {
    /**
     * Database handle left public so BookmarkFeedDataSourceFactory can read it each time it builds
     * a data source.
     */
    public final TransientDatabase_Impl __db;
    public final MultiEntityInsertAdapter __insertionAdapter;

    public BookmarkFeedDao(TransientDatabase_Impl db) {
        this.__db = db;
        // this adapter instance is created but not retained
        new MultiEntityInsertAdapter(3);
        this.__insertionAdapter = new MultiEntityInsertAdapter(4);
    }

    @Override
    public Object saveBookmarkFeedListInDatabase(List items, Continuation continuation) {
        // Returns whatever the helper returns, which for a suspending call is either the result or
        // the coroutine suspension marker.
        return BookmarkFeedQueries.saveBookmarkFeedListInDatabase(this, items, continuation);
    }

    @Override
    public Object insertBookmarkFeedEntities(List items, Continuation continuation) {
        return BookmarkFeedQueries.insertBookmarkFeedEntities(this, items, continuation);
    }

    @Override
    public Object deleteByCursorId(long cursorId, Continuation continuation) {
        return BookmarkFeedQueries.deleteByCursorId(this, cursorId, continuation);
    }
}
