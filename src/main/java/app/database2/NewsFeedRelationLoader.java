/*
 * Implements the news-feed database operations against the app's Room database.
 * getNewsFeedDataSource builds the paged feed query and hands it to NewsFeedDataSourceFactory. The
 * paging sources then call back into the three load methods, which fill LongSparseArray maps of
 * related rows by key. The single-shot reads and writes run as suspending calls through
 * DBUtil.performSuspending. Inserts go through statementFactory, and the merge insert runs the
 * base class's merge inside one transaction.
 */
package app.database2;

import androidx.collection.LongSparseArray;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;
import com.valbeto.libraries.appcoredatabase.cricket.AutoRefreshWidgetEntity;
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedReadStoryEntity;
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity;

import app.callbacks.MultiEntityInsertAdapter;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedWithScreenInfo;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NewsFeedRelationLoader extends NewsFeedReadStatusMerger {
    /**
     * Shared with every factory and paging source built here. The factory opens their connections
     * from it.
     */
    public final AppCoreDatabase_Impl database;
    /**
     * Used only by upsertFeedsOrIgnoreOnConflict.
     */
    public final MultiEntityInsertAdapter statementFactory;

    public NewsFeedRelationLoader(AppCoreDatabase_Impl database) {
        this.database = database;
        new MultiEntityInsertAdapter(24);
        this.statementFactory = new MultiEntityInsertAdapter(25);
    }

    /**
     * Fills relationMap in place with activity counts for the story ids that are its keys. Keys
     * that have no row in activities_counts keep their null value.
     */
    public final void loadActivitiesCounts(SQLiteConnection connection, LongSparseArray relationMap) {
        // No keys means no query, so an empty page costs nothing.
        if (relationMap.isEmpty()) return;
        // More than 999 keys would exceed SQLite's classic limit on bound parameters. The map is
        // split into chunks by Room's utility, and each chunk goes through this same method; 2500
        // keys, for example, are split into chunks of at most 999.
        if (relationMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(relationMap, false, chunk -> { loadActivitiesCounts(connection, chunk); return Unit.INSTANCE; });
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `storyId`,`bookmark`,`bookmarkClickTime` FROM `activities_counts` WHERE `storyId` IN (");
        StringUtil.appendPlaceholders(builder, relationMap.size());
        builder.append(")");
        SQLiteStatement statement = connection.prepare(builder.toString());
        // SQLite parameters are numbered from 1, so the first key binds at 1 while its map index
        // is 0.
        int bindIndex = 1;
        for (int index = 0; index < relationMap.size(); index++) {
            statement.bindLong(bindIndex, relationMap.keyAt(index));
            bindIndex++;
        }
        try {
            int columnIndex = SQLiteStatementUtil.getColumnIndex(statement, "storyId");
            // If the key column is missing, every value stays null; the finally block still closes
            // the statement.
            if (columnIndex == -1) return;
            while (statement.step()) {
                long key = statement.getLong(columnIndex);
                // Only requested keys are stored, so rows for other stories cannot add entries to
                // the map.
                if (relationMap.containsKey(key)) {
                    // The constructor takes storyId, then bookmarkClickTime (column 2), then
                    // bookmark (column 1) as a boolean. This is not the SELECT order, so a change
                    // to either must keep the indexes matched.
                    relationMap.put(key, new ActivitiesCountsEntity(statement.getLong(0), statement.getLong(2), ((int) statement.getLong(1)) != 0));
                }
            }
        } finally {
            statement.close();
        }
    }

    public final void loadAutoRefreshWidgets(SQLiteConnection connection, LongSparseArray relationMap) {
        if (relationMap.isEmpty()) return;
        if (relationMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(relationMap, false, chunk -> { loadAutoRefreshWidgets(connection, chunk); return Unit.INSTANCE; });
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `refreshWidgetId`,`lastRefreshTime`,`refreshTime`,`data`,`autoId` FROM `auto_refresh_widget_details2` WHERE `refreshWidgetId` IN (");
        StringUtil.appendPlaceholders(builder, relationMap.size());
        builder.append(")");
        SQLiteStatement statement = connection.prepare(builder.toString());
        int bindIndex = 1;
        for (int index = 0; index < relationMap.size(); index++) {
            statement.bindLong(bindIndex, relationMap.keyAt(index));
            bindIndex++;
        }
        try {
            int columnIndex = SQLiteStatementUtil.getColumnIndex(statement, "refreshWidgetId");
            if (columnIndex == -1) return;
            while (statement.step()) {
                long key = statement.getLong(columnIndex);
                if (relationMap.containsKey(key)) {
                    // Columns are read by position in SELECT order: refreshWidgetId,
                    // lastRefreshTime, refreshTime, then data, which may be null.
                    AutoRefreshWidgetEntity entity = new AutoRefreshWidgetEntity(statement.getLong(0), statement.getLong(1), statement.getLong(2), statement.isNull(3) ? null : statement.getText(3));
                    // autoId is column 4 and is set as the row id after construction.
                    entity.rowId = statement.getLong(4);
                    relationMap.put(key, entity);
                }
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Fills relationMap with read-state entities keyed by storyId, using the same empty, chunking
     * and missing-column rules as loadActivitiesCounts.
     */
    public final void loadReadStories(SQLiteConnection connection, LongSparseArray relationMap) {
        if (relationMap.isEmpty()) return;
        if (relationMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(relationMap, false, chunk -> { loadReadStories(connection, chunk); return Unit.INSTANCE; });
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `storyId`,`hadRead`,`lastModifiedTimestamp`,`createAt` FROM `news_feed_read_story` WHERE `storyId` IN (");
        StringUtil.appendPlaceholders(builder, relationMap.size());
        builder.append(")");
        SQLiteStatement statement = connection.prepare(builder.toString());
        int bindIndex = 1;
        for (int index = 0; index < relationMap.size(); index++) {
            statement.bindLong(bindIndex, relationMap.keyAt(index));
            bindIndex++;
        }
        try {
            int columnIndex = SQLiteStatementUtil.getColumnIndex(statement, "storyId");
            if (columnIndex == -1) return;
            while (statement.step()) {
                long key = statement.getLong(columnIndex);
                if (relationMap.containsKey(key)) {
                    // hadRead is stored as an integer, so any nonzero value reads as true.
                    // lastModifiedTimestamp may be null, while createAt is read as a plain long.
                    relationMap.put(key, new NewsFeedReadStoryEntity(statement.getLong(0), ((int) statement.getLong(1)) != 0, statement.isNull(2) ? null : Long.valueOf(statement.getLong(2)), statement.getLong(3)));
                }
            }
        } finally {
            statement.close();
        }
    }

    /** The feed of one source, paged, with the rows' activity counts, read state and widget details. */
    @Override
    @SuppressWarnings("unchecked")
    public DataSource.Factory<Integer, SocialCategoryFeed> getNewsFeedDataSource(long feedSourceId, String feedSourceType,
            int appVersion, List<String> feedItemTypes, List<Long> feedCardToFilterOut) {
        // Each IN list gets one placeholder per list element, so the statement's shape changes
        // with the sizes of the two lists.
        StringBuilder sql = new StringBuilder("SELECT * FROM news_feed_2 WHERE feedSourceId = ? AND feedSourceType = ? AND minAppVersion <= ? AND type IN (");
        StringUtil.appendPlaceholders(sql, feedItemTypes.size());
        sql.append(") AND id NOT IN (");
        StringUtil.appendPlaceholders(sql, feedCardToFilterOut.size());
        sql.append(") ORDER BY rank ASC, autoId ASC");
        // The argument count is the three fixed parameters plus both list sizes. Two types and one
        // filtered-out id give 6, bound as positions 1 to 6.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), 3 + feedItemTypes.size() + feedCardToFilterOut.size());
        int index = 1;
        // Binding order must follow placeholder order: source id, source type and app version,
        // then the types, then the excluded ids.
        query.bindLong(index++, feedSourceId);
        query.bindString(index++, feedSourceType);
        query.bindLong(index++, appVersion);
        for (String type : feedItemTypes) {
            if (type == null) {
                query.bindNull(index++);
            } else {
                query.bindString(index++, type);
            }
        }
        for (Long id : feedCardToFilterOut) {
            if (id == null) {
                query.bindNull(index++);
            } else {
                query.bindLong(index++, id);
            }
        }
        // The query is not run here. Each source the factory creates runs it page by page and
        // reruns it after invalidation.
        return new NewsFeedDataSourceFactory(this, query);
    }

    /** The first limit stories of a source (type "story"), by rank. */
    @Override
    public Object getTopNNewsFeeds(long feedSourceId, String feedSourceType, int limit, String type, Continuation continuation) {
        // Runs NewsFeedQuery, built from the source id, source type and limit, as a read-only call
        // outside a transaction. Its result is delivered through the continuation.
        return DBUtil.performSuspending(database, true, false, new NewsFeedQuery(feedSourceId, feedSourceType, limit), continuation);
    }

    @Override
    public Object deleteAllNewsFeedData(long feedSourceId, String feedSourceType, Continuation continuation) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            // Removes every feed row of one source; the related tables are not touched by this
            // statement.
            SQLiteStatement stmt = connection.prepare("DELETE FROM news_feed_2 WHERE feedSourceId =? AND feedSourceType =?");
            try {
                stmt.bindLong(1, feedSourceId);
                stmt.bindText(2, feedSourceType);
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    @Override
    public Object validateNewsFeedEntriesByItemId(List<Long> feedItemIds, long sourceId, String sourceType, Continuation<? super Integer> continuation) {
        return DBUtil.performSuspending(database, true, false, connection -> {
            // Counts how many of the given ids are stored under this source. For ids 4, 5 and 6
            // with only 4 and 6 stored there, the result is 2. A null id is bound as NULL, which
            // never matches in an IN list.
            StringBuilder sql = new StringBuilder("SELECT count(*) FROM news_feed_2 WHERE id IN (");
            StringUtil.appendPlaceholders(sql, feedItemIds.size());
            sql.append(") AND feedSourceId = ? AND feedSourceType = ?");
            SQLiteStatement stmt = connection.prepare(sql.toString());
            try {
                int index = 1;
                for (Long id : feedItemIds) {
                    if (id == null) {
                        stmt.bindNull(index++);
                    } else {
                        stmt.bindLong(index++, id);
                    }
                }
                stmt.bindLong(index++, sourceId);
                // After the loop, index points to the next free position. With three ids, the
                // source id binds at 4 and the source type at 5.
                stmt.bindText(index, sourceType);
                // A count query always yields one row; the 0 fallback covers a step that yields
                // none.
                return stmt.step() ? (int) stmt.getLong(0) : 0;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    @Override
    public Object shuffleNewsFeedCard(List<Long> readStoryIds, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            // Moves the matching rows, those flagged shuffle and listed in readStoryIds, past the
            // highest rank in the table. Under the paged query's rank order they then come after
            // every other row.
            StringBuilder sql = new StringBuilder("UPDATE news_feed_2 SET rank = (SELECT MAX(rank) FROM news_feed_2) + 1 WHERE shuffle AND storyId IN (");
            StringUtil.appendPlaceholders(sql, readStoryIds.size());
            sql.append(")");
            SQLiteStatement stmt = connection.prepare(sql.toString());
            try {
                int index = 1;
                for (Long id : readStoryIds) {
                    if (id == null) {
                        stmt.bindNull(index++);
                    } else {
                        stmt.bindLong(index++, id);
                    }
                }
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    /** Inserts with IGNORE on conflict (kind 25); an existing row gives -1. */
    @Override
    @SuppressWarnings("unchecked")
    public Object upsertFeedsOrIgnoreOnConflict(List<NewsFeedWithScreenInfo> feedList, Continuation<? super List<Long>> continuation) {
        return DBUtil.performSuspending(database, false, true,
                connection -> (List<Long>) statementFactory.insertAndReturnIdsList(connection, feedList), continuation);
    }

    @Override
    public Object updateFeedDataFromTypeAndReadStatus(String type, String templateID, String data, boolean shuffle,
            long minAppVersion, Long modifiedTimestamp, long id, long feedSourceId, String feedSourceType, Continuation continuation) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            // The WHERE clause also requires the stored type to equal the new type. Only a row
            // whose type already matches is changed: a stored "video" row passed "story" is left
            // as it is.
            SQLiteStatement stmt = connection.prepare("Update news_feed_2 SET type=?, templateID=?, data=?, shuffle=?, minAppVersion=?, modifiedTimestamp=? WHERE id=? AND feedSourceId =? AND feedSourceType =? AND type = ?");
            try {
                stmt.bindText(1, type);
                // templateID and modifiedTimestamp are nullable and bound as NULL when absent; the
                // other values are bound directly.
                if (templateID == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindText(2, templateID);
                }
                stmt.bindText(3, data);
                // Stored as 1 or 0, the same encoding the paging source reads back as a boolean.
                stmt.bindLong(4, shuffle ? 1 : 0);
                stmt.bindLong(5, minAppVersion);
                if (modifiedTimestamp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, modifiedTimestamp);
                }
                stmt.bindLong(7, id);
                stmt.bindLong(8, feedSourceId);
                stmt.bindText(9, feedSourceType);
                stmt.bindText(10, type);
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    /** The insert-then-update of the base class, in one transaction. */
    @Override
    @SuppressWarnings("unchecked")
    public Object insertNewsFeedItemwithScreenInfo(List<NewsFeedWithScreenInfo> feedList, boolean forceReplace,
            Continuation<? super List<Long>> continuation) {
        // Runs the merge inside one database transaction, so its insert and update steps share
        // that transaction.
        return DBUtil.performInTransactionSuspending(database, transaction -> NewsFeedReadStatusMergerKt.merge(
                this, feedList, forceReplace, (Continuation<? super List<Long>>) transaction), continuation);
    }
}
