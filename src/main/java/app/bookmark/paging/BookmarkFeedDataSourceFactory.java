/*
 * Paging factory that builds a fresh BookmarkFeedDataSource on each create call, reusing the DAO's
 * database and one stored query and watching only the bookmark_feed table.
 */
package app.bookmark.paging;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import com.valbeto.libraries.appcoredatabase.TransientDatabase_Impl;

public final class BookmarkFeedDataSourceFactory extends DataSource.Factory {
    public final BookmarkFeedDao daoHolder;
    public final RoomSQLiteQuery query;

    public BookmarkFeedDataSourceFactory(BookmarkFeedDao daoHolder, RoomSQLiteQuery query) {
        this.daoHolder = daoHolder;
        this.query = query;
    }

    @Override
    public final DataSource create() {
        // The database is read from the DAO on every call rather than stored here.
        TransientDatabase_Impl db = daoHolder.__db;
        String[] tableNames = {"bookmark_feed"};
        return new BookmarkFeedDataSource(db, query, true, true, tableNames);
    }
}
