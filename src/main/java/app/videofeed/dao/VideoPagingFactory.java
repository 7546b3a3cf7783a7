/*
 * Produces the paged sources for getVideoDetails. Each create() wraps the same bound query in a
 * new VideoItemPagingSource of variant 0 that watches video_detail_1.
 */
package app.videofeed.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

public final class VideoPagingFactory extends DataSource.Factory {
    public final VideoFeedDaoImpl dao;
    public final RoomSQLiteQuery query;

    public VideoPagingFactory(VideoFeedDaoImpl videoFeedDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = videoFeedDaoImpl;
        this.query = roomSQLiteQuery;
    }

    /**
     * The paging library calls this again for a fresh source after the previous one is
     * invalidated.
     */
    @Override // androidx.paging.DataSource.Factory
    public final DataSource create() {
        return new VideoItemPagingSource(this, this.dao.database, this.query, new String[]{"video_detail_1"}, 0);
    }
}
