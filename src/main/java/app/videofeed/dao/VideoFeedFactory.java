/*
 * Gives the paging library a new source whenever it asks, and every source reuses the one database
 * and prepared query held here.
 */
package app.videofeed.dao;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * The video feed's paging factory (FeedDatabase.getVideoFeed): each create builds a new paging
 * source over the same query, watching video_feed_3 for invalidation. Variant 1 makes the source
 * read VideoFeedItemEntity rows.
 */
public final class VideoFeedFactory extends DataSource.Factory {
    public final FeedDatabase database;
    public final RoomDatabase roomDatabase;
    public final RoomSQLiteQuery query;

    public VideoFeedFactory(FeedDatabase database, RoomDatabase roomDatabase, RoomSQLiteQuery query) {
        this.database = database;
        this.roomDatabase = roomDatabase;
        this.query = query;
    }

    @Override
    public final DataSource create() {
        // A fresh source is needed because an invalidated one cannot be reused; a write to the
        // named table invalidates it, and the paging library then calls create again.
        return new VideoItemPagingSource(this, this.roomDatabase, this.query, new String[]{"video_feed_3"}, 1);
    }
}
