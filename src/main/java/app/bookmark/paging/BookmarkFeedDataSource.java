/*
 * Paged Room data source that turns each row of its query into a SocialBookmarkFeed, first reading
 * seven named columns into a BookmarkFeedWithScreenInfo.
 */
package app.bookmark.paging;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.valbeto.libraries.appcoredatabase.bookmark.BookmarkFeedWithScreenInfo;

import java.util.ArrayList;
import java.util.List;

public final class BookmarkFeedDataSource extends LimitOffsetDataSource {

    @Override
    public final List convertRows(SQLiteStatement cursor) {
        // Column indexes are looked up once per batch by name, so the query must return all seven
        // columns; a missing one throws before any row is read.
        int cursorIndexOfStoryId = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "storyId");
        int cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "id");
        int cursorIndexOfScreenCatId = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "screenCatId");
        int cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "type");
        int cursorIndexOfTemplateID = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "templateID");
        int cursorIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "data");
        int cursorIndexOfAutoId = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "autoId");
        ArrayList list = new ArrayList<>();
        // Each step advances to the next row, so an empty result yields an empty list.
        while (cursor.step()) {
            // storyId, type, templateID and data may be SQL NULL and become Java null, while id,
            // screenCatId and autoId are read as primitive longs.
            Long storyId = cursor.isNull(cursorIndexOfStoryId) ? null : Long.valueOf(cursor.getLong(cursorIndexOfStoryId));
            long screenId = cursor.getLong(cursorIndexOfId);
            long screenCatId = cursor.getLong(cursorIndexOfScreenCatId);
            String type = cursor.isNull(cursorIndexOfType) ? null : cursor.getText(cursorIndexOfType);
            String templateID = cursor.isNull(cursorIndexOfTemplateID) ? null : cursor.getText(cursorIndexOfTemplateID);
            String data = null;
            if (!cursor.isNull(cursorIndexOfData)) {
                data = cursor.getText(cursorIndexOfData);
            }
            BookmarkFeedWithScreenInfo dataModel = new BookmarkFeedWithScreenInfo(storyId, screenId, screenCatId, type, templateID, data);
            // autoId is set after construction because the constructor takes only the other six
            // values.
            dataModel.autoId = cursor.getLong(cursorIndexOfAutoId);
            list.add(new SocialBookmarkFeed(dataModel));
        }
        return list;
    }

    /**
     * Passes everything unchanged to LimitOffsetDataSource; the factory supplies bookmark_feed as
     * the only table name and true for both flags.
     */
    public BookmarkFeedDataSource(RoomDatabase db, RoomSQLiteQuery sqLiteQuery, boolean inTransaction, boolean countQuery, String[] tableNames) {
        super(db, sqLiteQuery, inTransaction, countQuery, tableNames);
    }
}
