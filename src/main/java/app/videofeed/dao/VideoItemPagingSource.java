/*
 * Turns the rows of a limit-offset paged query into feed entities for the paging library. The
 * constructor passes the database, the query and the watched table names to Room's
 * LimitOffsetDataSource, which runs the query for each page and calls convertRows with the
 * prepared statement. variant picks the row shape. With 0 it builds VideoDetailItemEntity,
 * including baseStoryId, and expects factory to be a VideoPagingFactory. Any other value builds
 * VideoFeedItemEntity and expects a VideoFeedFactory. In both shapes, date columns are decoded
 * through DateConverter.fromTimestamp and the id column is copied into reservedLong after
 * construction.
 */
package app.videofeed.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import converters.DateConverter;

import androidx.room.RoomDatabase;
import com.valbeto.libraries.appcoredatabase.videofeed.VideoDetailItemEntity;
import com.valbeto.libraries.appcoredatabase.videofeed.VideoFeedItemEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class VideoItemPagingSource extends LimitOffsetDataSource {
    /**
     * Must agree with the factory type. convertRows casts factory to VideoPagingFactory for 0 and
     * to VideoFeedFactory otherwise, so a mismatch throws ClassCastException on the first row
     * read.
     */
    public final int variant;
    public final DataSource.Factory factory;

    public VideoItemPagingSource(DataSource.Factory factory, RoomDatabase database, RoomSQLiteQuery query, String[] tableNames, int i) {
        // false and true are LimitOffsetDataSource's inTransaction and registerObserverImmediately
        // flags. tableNames lists the tables whose changes invalidate this source.
        super(database, query, false, true, tableNames);
        this.variant = i;
        this.factory = factory;
    }

    /**
     * Reads every row the statement yields, in query order, into a new list, so a page with no
     * rows gives an empty list. Column positions are looked up by name once before the loop, so
     * column order in the query does not matter, but a missing name throws.
     */
    @Override // androidx.room.paging.LimitOffsetDataSource
    public final List convertRows(SQLiteStatement statement) {
        switch (this.variant) {
            case 0: {
                // getColumnIndexOrThrow fails at once if the query lacks any of these 17 columns,
                // including baseStoryId, which only this branch reads.
                int storyIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "storyId");
                int mediaIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mediaId");
                int templateTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "templateType");
                int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category");
                int authorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "author");
                int locationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "location");
                int videoSummaryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "videoSummary");
                int shareUriIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shareUri");
                int publishTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "publishTime");
                int modifiedTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "modifiedTime");
                int videoPublishedTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "videoPublishedTime");
                int headerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "header");
                int baseStoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "baseStoryId");
                int rankIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rank");
                int bpMetaDataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bpMetaData");
                int webStoryActionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "webStoryAction");
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                ArrayList items = new ArrayList();
                // Each step() advances one row and the loop ends when the statement is exhausted,
                // so the list holds exactly the rows of this page.
                while (statement.step()) {
                    // storyId, baseStoryId, rank and id are read with getLong and no null check.
                    // SQLite reports a NULL in these columns as 0.
                    long storyId = statement.getLong(storyIdIndex);
                    // Nullable text columns check isNull first, so NULL becomes null rather than
                    // being read as text.
                    String mediaId = statement.isNull(mediaIdIndex) ? null : statement.getText(mediaIdIndex);
                    String templateType = statement.isNull(templateTypeIndex) ? null : statement.getText(templateTypeIndex);
                    String category = statement.isNull(categoryIndex) ? null : statement.getText(categoryIndex);
                    String author = statement.isNull(authorIndex) ? null : statement.getText(authorIndex);
                    String location = statement.isNull(locationIndex) ? null : statement.getText(locationIndex);
                    String videoSummary = statement.isNull(videoSummaryIndex) ? null : statement.getText(videoSummaryIndex);
                    String shareUri = statement.isNull(shareUriIndex) ? null : statement.getText(shareUriIndex);
                    // A NULL time stays a null Long, which is passed to
                    // DateConverter.fromTimestamp like any stored value.
                    Long publishTime = statement.isNull(publishTimeIndex) ? null : Long.valueOf(statement.getLong(publishTimeIndex));
                    // The dao comes from the VideoPagingFactory that created this source and is
                    // looked up again on every row.
                    VideoFeedDaoImpl dao = ((VideoPagingFactory) this.factory).dao;
                    DateConverter publishConverters = dao.converters;
                    Date publishDate = DateConverter.fromTimestamp(publishTime);
                    Long modifiedTime = statement.isNull(modifiedTimeIndex) ? null : Long.valueOf(statement.getLong(modifiedTimeIndex));
                    DateConverter modifiedConverters = dao.converters;
                    Date modifiedDate = DateConverter.fromTimestamp(modifiedTime);
                    Long videoPublishedTime = statement.isNull(videoPublishedTimeIndex) ? null : Long.valueOf(statement.getLong(videoPublishedTimeIndex));
                    DateConverter videoPublishedConverters = dao.converters;
                    Date videoPublishedDate = DateConverter.fromTimestamp(videoPublishedTime);
                    String header = statement.isNull(headerIndex) ? null : statement.getText(headerIndex);
                    long baseStoryId = statement.getLong(baseStoryIdIndex);
                    // rank is narrowed from long to int, so a stored value beyond int range wraps:
                    // 2147483648 becomes -2147483648.
                    int rank = (int) statement.getLong(rankIndex);
                    String bpMetaData = statement.isNull(bpMetaDataIndex) ? null : statement.getText(bpMetaDataIndex);
                    String webStoryAction = statement.isNull(webStoryActionIndex) ? null : statement.getText(webStoryActionIndex);
                    // The constructor takes no id, so the id column is applied afterwards with
                    // setReservedLong.
                    VideoDetailItemEntity videoDetailItemEntity = new VideoDetailItemEntity(storyId, mediaId, templateType, category, author, location, videoSummary, shareUri, publishDate, modifiedDate, videoPublishedDate, header, baseStoryId, rank, bpMetaData, webStoryAction);
                    videoDetailItemEntity.setReservedLong(statement.getLong(idIndex));
                    items.add(videoDetailItemEntity);
                }
                return items;
            }
            // Feed rows use the same decoding as case 0, but over 16 columns without baseStoryId,
            // and produce VideoFeedItemEntity.
            default: {
                int storyIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "storyId");
                int mediaIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mediaId");
                int templateTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "templateType");
                int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category");
                int authorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "author");
                int locationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "location");
                int videoSummaryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "videoSummary");
                int shareUriIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shareUri");
                int publishTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "publishTime");
                int modifiedTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "modifiedTime");
                int videoPublishedTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "videoPublishedTime");
                int headerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "header");
                int rankIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rank");
                int bpMetaDataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bpMetaData");
                int webStoryActionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "webStoryAction");
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                ArrayList items = new ArrayList();
                while (statement.step()) {
                    long storyId = statement.getLong(storyIdIndex);
                    String mediaId = statement.isNull(mediaIdIndex) ? null : statement.getText(mediaIdIndex);
                    String templateType = statement.isNull(templateTypeIndex) ? null : statement.getText(templateTypeIndex);
                    String category = statement.isNull(categoryIndex) ? null : statement.getText(categoryIndex);
                    String author = statement.isNull(authorIndex) ? null : statement.getText(authorIndex);
                    String location = statement.isNull(locationIndex) ? null : statement.getText(locationIndex);
                    String videoSummary = statement.isNull(videoSummaryIndex) ? null : statement.getText(videoSummaryIndex);
                    String shareUri = statement.isNull(shareUriIndex) ? null : statement.getText(shareUriIndex);
                    Long publishTime = statement.isNull(publishTimeIndex) ? null : Long.valueOf(statement.getLong(publishTimeIndex));
                    // Converters are reached through the VideoFeedFactory's database rather than a
                    // dao, so this branch needs that factory type.
                    FeedDatabase feedDatabase = ((VideoFeedFactory) this.factory).database;
                    DateConverter publishConverters = feedDatabase.converters;
                    Date publishDate = DateConverter.fromTimestamp(publishTime);
                    Long modifiedTime = statement.isNull(modifiedTimeIndex) ? null : Long.valueOf(statement.getLong(modifiedTimeIndex));
                    DateConverter modifiedConverters = feedDatabase.converters;
                    Date modifiedDate = DateConverter.fromTimestamp(modifiedTime);
                    Long videoPublishedTime = statement.isNull(videoPublishedTimeIndex) ? null : Long.valueOf(statement.getLong(videoPublishedTimeIndex));
                    DateConverter videoPublishedConverters = feedDatabase.converters;
                    Date videoPublishedDate = DateConverter.fromTimestamp(videoPublishedTime);
                    String header = statement.isNull(headerIndex) ? null : statement.getText(headerIndex);
                    // Same long-to-int narrowing of rank as the detail branch.
                    int rank = (int) statement.getLong(rankIndex);
                    String bpMetaData = statement.isNull(bpMetaDataIndex) ? null : statement.getText(bpMetaDataIndex);
                    String webStoryAction = statement.isNull(webStoryActionIndex) ? null : statement.getText(webStoryActionIndex);
                    VideoFeedItemEntity videoFeedItemEntity = new VideoFeedItemEntity(storyId, mediaId, templateType, category, author, location, videoSummary, shareUri, publishDate, modifiedDate, videoPublishedDate, header, rank, bpMetaData, webStoryAction);
                    // id round-trips through reservedLong. VideoFeedEntityInsertAdapter writes
                    // reservedLong into id with nullif(?, 0), and the stored id is read back into
                    // it here.
                    videoFeedItemEntity.setReservedLong(statement.getLong(idIndex));
                    items.add(videoFeedItemEntity);
                }
                // The list keeps the order in which the query produced the rows.
                return items;
            }
        }
    }
}
