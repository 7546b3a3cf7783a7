package app.bookmark.paging;

import app.callbacks.MultiEntityInsertAdapter;

import com.valbeto.libraries.appcoredatabase.TransientDatabase_Impl;

/**
 * Room access for bookmark feed rows; the factory reads __db from here.
 */
public final class BookmarkFeedDao extends BookmarkFeedScreenInfoDao {
    public final TransientDatabase_Impl __db;
    public final MultiEntityInsertAdapter __insertionAdapter;

    public BookmarkFeedDao(TransientDatabase_Impl db) {
        this.__db = db;
        // this adapter instance is created but not retained
        new MultiEntityInsertAdapter(3);
        // Only the adapter built with 4 is kept for inserts.
        this.__insertionAdapter = new MultiEntityInsertAdapter(4);
    }
}
