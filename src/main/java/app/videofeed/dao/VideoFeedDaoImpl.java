/*
 * Room data access for the video_detail_1 and video_base_story tables. Every write runs through
 * DBUtil.performSuspending with isReadOnly false and inTransaction true, so each call is one
 * suspending transaction. isStoryViewed runs read-only and outside a transaction. Inserts use
 * adapters built once in the constructor. The paged read hands a bound query to
 * VideoPagingFactory, whose sources reach back into this class for database and converters.
 * Statements prepared here are closed in finally blocks, so a failing step still releases them.
 */
package app.videofeed.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import app.database.queries2.MultiEntityInsertAdapter;
import converters.DateConverter;
import app.database3.EntityUpdateAdapter;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import com.valbeto.libraries.appcoredatabase.videofeed.VideoBaseStoryFetchedEntity;
import com.valbeto.libraries.appcoredatabase.videofeed.VideoDetailItemEntity;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class VideoFeedDaoImpl implements SubscriptionDataSource {
    public final RoomDatabase database;
    /**
     * Shared with the paging sources, which reach it through VideoPagingFactory.dao when turning
     * stored times into Dates.
     */
    public final DateConverter converters = new DateConverter();
    public final VideoDetailInsertAdapter insertAdapter;
    public final VideoDetailInsertAdapter updateAdapter;
    public final MultiEntityInsertAdapter arrayHolder;

    public VideoFeedDaoImpl(RoomDatabase database) {
        this.database = database;
        // The second argument selects the adapter variant: 0 serves insertStories and 1 serves
        // insertVideoDetailItem.
        this.insertAdapter = new VideoDetailInsertAdapter(this, 0);
        this.updateAdapter = new VideoDetailInsertAdapter(this, 1);
        this.arrayHolder = new MultiEntityInsertAdapter(11);
        new EntityUpdateAdapter(this, 1);
    }

    /** INSERT OR REPLACE of one video detail row. */
    @Override
    public Object insertVideoDetailItem(VideoDetailItemEntity videoDetailItemEntity, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            updateAdapter.insert(connection, videoDetailItemEntity);
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Stores the stories; a row already stored (same storyId, baseStoryId and mediaId) gives id -1. */
    @Override
    @SuppressWarnings("unchecked")
    public Object insertStories(List<VideoDetailItemEntity> stories, Continuation<? super List<Long>> continuation) {
        return DBUtil.performSuspending(database, false, true,
            connection -> (List<Long>) insertAdapter.insertAndReturnIdsList(connection, stories), continuation);
    }

    /** INSERT OR IGNORE INTO video_base_story (the kind 11 statement). */
    @Override
    public Object insertBaseStoryFetched(VideoBaseStoryFetchedEntity entity, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            arrayHolder.insert(connection, entity);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object isStoryViewed(long storyId, Continuation<? super Integer> continuation) {
        // Counts the video_base_story rows whose baseStoryId equals the given storyId. A result of
        // 0 means no such row.
        return DBUtil.performSuspending(database, true, false, connection -> {
            SQLiteStatement stmt = connection.prepare("SELECT count(baseStoryId) FROM video_base_story WHERE baseStoryId = ?");
            try {
                stmt.bindLong(1, storyId);
                // An aggregate without GROUP BY yields one row, so the 0 fallback only covers a
                // step() that returns false. The long count is cast to int.
                return stmt.step() ? (int) stmt.getLong(0) : 0;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    /** The paged rows of one base story from an offset on (VideoPagingFactory reads them as VideoDetailItemEntity). */
    @Override
    @SuppressWarnings("unchecked")
    public DataSource.Factory<Integer, VideoDetailItemEntity> getVideoDetails(long baseStoryId, int offset) {
        // In SQLite, LIMIT -1 means no row limit, so only OFFSET applies: offset 5 skips the five
        // lowest-ranked rows and returns the rest. id breaks ties between equal ranks. The query
        // is bound once here and reused by every source the factory creates.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM video_detail_1 WHERE baseStoryId = ? ORDER BY rank ASC, id ASC LIMIT -1 OFFSET ?", 2);
        query.bindLong(1, baseStoryId);
        query.bindLong(2, offset);
        return new VideoPagingFactory(this, query);
    }

    @Override
    public Object deleteStories(long baseStoryId, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            SQLiteStatement stmt = connection.prepare("DELETE FROM video_detail_1 WHERE baseStoryId = ?");
            try {
                stmt.bindLong(1, baseStoryId);
                // A single step() runs the DELETE, and no affected-row count is read back.
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    @Override
    public Object deleteAllVideoDetails(Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            SQLiteStatement stmt = connection.prepare("DELETE FROM video_detail_1");
            try {
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    @Override
    public Object deleteAllBaseStories(Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            SQLiteStatement stmt = connection.prepare("DELETE FROM video_base_story");
            try {
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    @Override
    public Object updateRanksOfViewedStories(List<Long> storyIds, Continuation<? super Unit> continuation) {
        // The subquery does not depend on the outer row, so every matched row gets the same new
        // rank. For example, with a current maximum of 7 all listed stories get 8 and sort after
        // all others in getVideoDetails, ordered among themselves by id.
        StringBuilder sql = new StringBuilder("UPDATE video_detail_1 SET rank = (SELECT MAX(rank) FROM video_detail_1) + 1 WHERE storyId IN (");
        // One placeholder per id is built before the database call, so three ids give IN (?,?,?).
        // The ids are then bound in list order from position 1.
        for (int i = 0; i < storyIds.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(")");
        return DBUtil.performSuspending(database, false, true, connection -> {
            SQLiteStatement stmt = connection.prepare(sql.toString());
            try {
                int index = 1;
                for (Long id : storyIds) {
                    // Each Long is unboxed here, so a null element throws NullPointerException
                    // before the update runs.
                    stmt.bindLong(index++, id);
                }
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                stmt.close();
            }
        }, continuation);
    }
}
