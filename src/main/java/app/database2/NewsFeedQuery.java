/*
 * Reads one feed source's story entries from news_feed_2 as a Function1 run on a connection. It
 * binds the source id, the source type, the fixed type "story" and a row limit, then turns each
 * row into a NewsFeedWithScreenInfo that carries an optional MetadataEntity built from the section
 * columns. Rows come back ordered by rank, and autoId breaks ties so equal ranks keep a stable
 * order. The statement is closed in a finally whether mapping succeeds or throws.
 */
package app.database2;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedWithScreenInfo;

import java.util.ArrayList;

public final class NewsFeedQuery implements kotlin.jvm.functions.Function1 {
    public final long feedSourceId;
    public final String feedSourceType;
    public final int limit;

    public NewsFeedQuery(long feedSourceId, String feedSourceType, int limit) {
        this.feedSourceId = feedSourceId;
        this.feedSourceType = feedSourceType;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object obj) {
        String feedSourceType = this.feedSourceType;
        SQLiteConnection _connection = (SQLiteConnection) obj;
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM news_feed_2 WHERE feedSourceId =? AND feedSourceType =? AND type =? ORDER BY rank ASC, autoId ASC  Limit ?");
        try {
            _stmt.bindLong(1, this.feedSourceId);
            // A null source type binds NULL. Since "feedSourceType = NULL" is never true in SQL,
            // the query then returns an empty list.
            if (feedSourceType == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindText(2, feedSourceType);
            }
            _stmt.bindText(3, "story");
            // SQLite treats a negative LIMIT as no limit, so -1 returns every matching story and 0
            // returns none.
            _stmt.bindLong(4, this.limit);
            // Each column index is resolved by name once. getColumnIndexOrThrow throws when a
            // column is absent, so a schema change fails here rather than partway through the
            // loop.
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storyId");
            int _columnIndexOfId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfFeedSourceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feedSourceId");
            int _columnIndexOfFeedSourceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feedSourceType");
            int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            int _columnIndexOfTemplateID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "templateID");
            int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
            int _columnIndexOfMinAppVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minAppVersion");
            int _columnIndexOfShuffle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shuffle");
            int _columnIndexOfRank = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rank");
            int _columnIndexOfModifiedTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifiedTimestamp");
            int _columnIndexOfWidgetId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "widgetId");
            int _columnIndexOfRowId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoId");
            int _columnIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sectionId");
            int _columnIndexOfSectionCatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sectionCatId");
            int _columnIndexOfSectionCatName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sectionCatName");
            int _columnIndexOfSectionCatListingUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sectionCatListingUrl");
            ArrayList _result = new ArrayList();
            while (_stmt.step()) {
                // Nullable columns are checked with isNull first, so NULL maps to null rather than
                // being read as a number or text. id and feedSourceId are read directly as longs.
                Long storyId = _stmt.isNull(_columnIndexOfId) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfId));
                long id = _stmt.getLong(_columnIndexOfId_1);
                long sourceId = _stmt.getLong(_columnIndexOfFeedSourceId);
                String sourceType = _stmt.isNull(_columnIndexOfFeedSourceType) ? null : _stmt.getText(_columnIndexOfFeedSourceType);
                String type = _stmt.isNull(_columnIndexOfType) ? null : _stmt.getText(_columnIndexOfType);
                String templateId = _stmt.isNull(_columnIndexOfTemplateID) ? null : _stmt.getText(_columnIndexOfTemplateID);
                String data = _stmt.isNull(_columnIndexOfData) ? null : _stmt.getText(_columnIndexOfData);
                long minAppVersion = _stmt.getLong(_columnIndexOfMinAppVersion);
                // Any non-zero shuffle value counts as true. rank is narrowed from long to int.
                boolean shuffle = ((int) _stmt.getLong(_columnIndexOfShuffle)) != 0;
                int rank = (int) _stmt.getLong(_columnIndexOfRank);
                Long modifiedTimestamp = _stmt.isNull(_columnIndexOfModifiedTimestamp) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfModifiedTimestamp));
                Long widgetId = _stmt.isNull(_columnIndexOfWidgetId) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfWidgetId));
                // The metadata object is built only when at least one of sectionId, sectionCatId,
                // sectionCatName and sectionCatListingUrl is non-NULL. For example, a row with
                // only sectionCatName set yields a MetadataEntity whose other three fields are
                // null.
                MetadataEntity metadataEntity = (_stmt.isNull(_columnIndexOfSectionId) && _stmt.isNull(_columnIndexOfSectionCatId) && _stmt.isNull(_columnIndexOfSectionCatName) && _stmt.isNull(_columnIndexOfSectionCatListingUrl)) ? null : new MetadataEntity(_stmt.isNull(_columnIndexOfSectionId) ? null : _stmt.getText(_columnIndexOfSectionId), _stmt.isNull(_columnIndexOfSectionCatId) ? null : _stmt.getText(_columnIndexOfSectionCatId), _stmt.isNull(_columnIndexOfSectionCatName) ? null : _stmt.getText(_columnIndexOfSectionCatName), _stmt.isNull(_columnIndexOfSectionCatListingUrl) ? null : _stmt.getText(_columnIndexOfSectionCatListingUrl));
                NewsFeedWithScreenInfo newsFeedWithScreenInfo = new NewsFeedWithScreenInfo(storyId, id, sourceId, sourceType, type, templateId, data, minAppVersion, shuffle, rank, modifiedTimestamp, metadataEntity, widgetId);
                // autoId is not a constructor argument, so it is set on the built object before
                // the object is added to the list.
                newsFeedWithScreenInfo.setRowId(_stmt.getLong(_columnIndexOfRowId));
                _result.add(newsFeedWithScreenInfo);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
