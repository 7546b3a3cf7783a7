/*
 * Gives paging a new feed source on each create call. Every source reuses the loader and the query
 * the loader prepared, and gets a connection wrapped around the database's writable handle.
 */
package app.database2;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

public final class NewsFeedDataSourceFactory extends DataSource.Factory {
    public final NewsFeedRelationLoader loader;
    public final RoomSQLiteQuery query;

    public NewsFeedDataSourceFactory(NewsFeedRelationLoader loader, RoomSQLiteQuery query) {
        this.loader = loader;
        this.query = query;
    }

    @Override // androidx.paging.DataSource.Factory
    public final DataSource create() {
        NewsFeedRelationLoader loader = this.loader;
        SQLiteConnection connection = DBUtil.toSQLiteConnection(loader.database.getOpenHelper().getWritableDatabase());
        // The five tables are watched by the source, so a write to any of them invalidates it and
        // paging calls create again for a fresh one.
        return new NewsFeedPagingSource(this, loader.database, this.query, new String[]{"activities_counts", "news_feed_read_story", "auto_refresh_widget_details2", "news_feed_2", "news_feed_meta_info"}, connection);
    }
}
