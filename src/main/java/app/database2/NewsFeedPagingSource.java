/*
 * Turns a page of feed rows into SocialCategoryFeed items, each paired with its activity counts,
 * read state and auto-refresh widget details. convertRows reads the page twice. The first pass
 * gathers the story ids and widget ids into three maps. The loader, reached through the factory,
 * then fills those maps with batched IN queries over the connection the factory supplied. The
 * second pass builds each feed row and looks up its relations in the filled maps. Paging offsets
 * and invalidation come from Room's LimitOffsetDataSource, which calls convertRows with the page's
 * statement.
 */
package app.database2;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;
import com.valbeto.libraries.appcoredatabase.cricket.AutoRefreshWidgetEntity;
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedReadStoryEntity;
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedWithScreenInfo;
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity;

import java.util.ArrayList;
import java.util.List;

public final class NewsFeedPagingSource extends LimitOffsetDataSource {
    /**
     * Kept only to reach the factory's loader, which runs the relation queries.
     */
    public final NewsFeedDataSourceFactory factory;
    /**
     * Connection the relation queries run on, opened by the factory from the writable database.
     */
    public final SQLiteConnection connection;

    public NewsFeedPagingSource(NewsFeedDataSourceFactory factory, AppCoreDatabase_Impl database, RoomSQLiteQuery query, String[] tableNames, SQLiteConnection connection) {
        // The table names given here are the ones observed for invalidation, the same list the
        // factory passes in.
        super(database, query, true, true, tableNames);
        this.factory = factory;
        this.connection = connection;
    }

    @Override
    public final List convertRows(SQLiteStatement statement) {
        String feedSourceType;
        Long storyId;
        LongSparseArray activitiesCounts;
        Long modifiedTimestamp;
        Object widgetId;
        Long activitiesKey;
        Long readStoryKey;
        MetadataEntity metadataEntity;
        Long relationKey;
        String type;
        String templateId;
        String data;
        String sectionId;
        // Each column is looked up once by name and then read by index in both passes. The lookup
        // throws if the page's result lacks any of these columns.
        int storyIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "storyId");
        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
        int feedSourceIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "feedSourceId");
        int feedSourceTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "feedSourceType");
        int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
        int templateIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "templateID");
        int dataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data");
        int minAppVersionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minAppVersion");
        int shuffleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shuffle");
        int rankIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rank");
        int modifiedTimestampIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "modifiedTimestamp");
        int widgetIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "widgetId");
        int autoIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "autoId");
        int sectionIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sectionId");
        int sectionCatIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sectionCatId");
        int sectionCatNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sectionCatName");
        int sectionCatListingUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sectionCatListingUrl");
        // Each map is keyed by the related id, with a null value meaning "wanted, not loaded yet".
        // Repeated keys collapse: rows with storyId 7, 7 and 9 give keys 7 and 9, so the IN list
        // has two entries.
        LongSparseArray activitiesCountsMap = new LongSparseArray();
        LongSparseArray readStoriesMap = new LongSparseArray();
        LongSparseArray autoRefreshWidgetsMap = new LongSparseArray();
        // First pass: collect the keys of the related rows to load in bulk.
        while (statement.step()) {
            // A row whose storyId is null adds no key, and later gets null activity counts and
            // null read state.
            if (statement.isNull(storyIdIndex)) {
                activitiesKey = null;
            } else {
                activitiesKey = Long.valueOf(statement.getLong(storyIdIndex));
            }
            if (activitiesKey != null) {
                activitiesCountsMap.put(activitiesKey.longValue(), null);
            }
            // The read-story map is keyed by the same storyId column, so it ends up with the same
            // keys as the activity-counts map.
            if (statement.isNull(storyIdIndex)) {
                readStoryKey = null;
            } else {
                readStoryKey = Long.valueOf(statement.getLong(storyIdIndex));
            }
            if (readStoryKey != null) {
                readStoriesMap.put(readStoryKey.longValue(), null);
            }
            // Widget details are keyed by widgetId rather than storyId.
            if (statement.isNull(widgetIdIndex)) {
                relationKey = null;
            } else {
                relationKey = Long.valueOf(statement.getLong(widgetIdIndex));
            }
            if (relationKey != null) {
                autoRefreshWidgetsMap.put(relationKey.longValue(), null);
            }
        }
        // Rewinds the statement so the second loop steps over the same rows again. Without it the
        // second loop would find no rows and the method would return an empty list.
        statement.reset();
        NewsFeedRelationLoader loader = this.factory.loader;
        SQLiteConnection connection = this.connection;
        // Each load overwrites the null values in place with entities. A key that has no row in
        // its table keeps its null value.
        loader.loadActivitiesCounts(connection, activitiesCountsMap);
        loader.loadReadStories(connection, readStoriesMap);
        loader.loadAutoRefreshWidgets(connection, autoRefreshWidgetsMap);
        ArrayList rows = new ArrayList();
        // Second pass: build each row together with its loaded relations.
        while (statement.step()) {
            if (statement.isNull(storyIdIndex)) {
                storyId = null;
            } else {
                storyId = Long.valueOf(statement.getLong(storyIdIndex));
            }
            long id = statement.getLong(idIndex);
            long feedSourceId = statement.getLong(feedSourceIdIndex);
            if (statement.isNull(feedSourceTypeIndex)) {
                feedSourceType = null;
            } else {
                feedSourceType = statement.getText(feedSourceTypeIndex);
            }
            if (statement.isNull(typeIndex)) {
                type = null;
            } else {
                type = statement.getText(typeIndex);
            }
            if (statement.isNull(templateIdIndex)) {
                templateId = null;
            } else {
                templateId = statement.getText(templateIdIndex);
            }
            if (statement.isNull(dataIndex)) {
                activitiesCounts = activitiesCountsMap;
                data = null;
            } else {
                activitiesCounts = activitiesCountsMap;
                data = statement.getText(dataIndex);
            }
            long minAppVersion = statement.getLong(minAppVersionIndex);
            // The flag is stored as an integer, so 1 gives true and 0 gives false.
            boolean shuffle = ((int) statement.getLong(shuffleIndex)) != 0;
            int rank = (int) statement.getLong(rankIndex);
            if (statement.isNull(modifiedTimestampIndex)) {
                modifiedTimestamp = null;
            } else {
                modifiedTimestamp = Long.valueOf(statement.getLong(modifiedTimestampIndex));
            }
            if (statement.isNull(widgetIdIndex)) {
                widgetId = null;
            } else {
                widgetId = Long.valueOf(statement.getLong(widgetIdIndex));
            }
            // The metadata is null only when all four section columns are null. If only
            // sectionCatName is set, a MetadataEntity is still built, with the other three fields
            // null.
            if (statement.isNull(sectionIdIndex) && statement.isNull(sectionCatIdIndex) && statement.isNull(sectionCatNameIndex) && statement.isNull(sectionCatListingUrlIndex)) {
                metadataEntity = null;
            } else {
                if (statement.isNull(sectionIdIndex)) {
                    sectionId = null;
                } else {
                    sectionId = statement.getText(sectionIdIndex);
                }
                String sectionCatId = statement.isNull(sectionCatIdIndex) ? null : statement.getText(sectionCatIdIndex);
                String sectionCatName = statement.isNull(sectionCatNameIndex) ? null : statement.getText(sectionCatNameIndex);
                String sectionCatListingUrl = statement.isNull(sectionCatListingUrlIndex) ? null : statement.getText(sectionCatListingUrlIndex);
                metadataEntity = new MetadataEntity(sectionId, sectionCatId, sectionCatName, sectionCatListingUrl);
            }
            NewsFeedWithScreenInfo newsFeedWithScreenInfo = new NewsFeedWithScreenInfo(storyId, id, feedSourceId, feedSourceType, type, templateId, data, minAppVersion, shuffle, rank, modifiedTimestamp, metadataEntity, (Long) widgetId);
            // The autoId column is not a constructor argument; it is attached as the row id
            // afterwards.
            newsFeedWithScreenInfo.setRowId(statement.getLong(autoIdIndex));
            if (statement.isNull(storyIdIndex)) {
                relationKey = null;
            } else {
                relationKey = Long.valueOf(statement.getLong(storyIdIndex));
            }
            // Activity counts and read state are looked up by this row's storyId, and widget
            // details by its widgetId. A null key, or a key with no loaded row, gives a null
            // relation.
            rows.add(new SocialCategoryFeed(newsFeedWithScreenInfo, relationKey != null ? (ActivitiesCountsEntity) activitiesCounts.get(relationKey.longValue()) : null, statement.isNull(storyIdIndex) ? null : (NewsFeedReadStoryEntity) readStoriesMap.get(statement.getLong(storyIdIndex)), statement.isNull(widgetIdIndex) ? null : (AutoRefreshWidgetEntity) autoRefreshWidgetsMap.get(statement.getLong(widgetIdIndex))));
            activitiesCountsMap = activitiesCounts;
        }
        // Rows keep the statement's order, which is the paged query's order by rank, then autoId.
        return rows;
    }
}
