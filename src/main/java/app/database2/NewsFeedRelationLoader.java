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

/**
 * Bulk loader for the three feed relations; each method fills a caller-provided map keyed by id in
 * place.
 */
public final class NewsFeedRelationLoader extends CitySyncContext {
    public final AppCoreDatabase_Impl database;
    public final MultiEntityInsertAdapter statementFactory;

    public NewsFeedRelationLoader(AppCoreDatabase_Impl database) {
        this.database = database;
        new MultiEntityInsertAdapter(24);
        this.statementFactory = new MultiEntityInsertAdapter(25);
    }

    public final void loadActivitiesCounts(SQLiteConnection connection, LongSparseArray relationMap) {
        // An empty key set would yield "IN ()", so no query runs and the map stays empty.
        if (relationMap.isEmpty()) return;
        // Over 999 keys the map is handed to RelationUtil to fetch in chunks through
        // RelationChunkLoader, keeping each statement's bound parameters within the limit; the
        // final int selects which of the three loads the chunk loader runs.
        if (relationMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(relationMap, false, new RelationChunkLoader(this, connection, 2));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `storyId`,`bookmark`,`bookmarkClickTime` FROM `activities_counts` WHERE `storyId` IN (");
        StringUtil.appendPlaceholders(builder, relationMap.size());
        builder.append(")");
        SQLiteStatement statement = connection.prepare(builder.toString());
        // SQLite bind positions start at 1 while keyAt is 0-based, so key i goes to parameter i +
        // 1; with three keys the query ends "IN (?,?,?)".
        int bindIndex = 1;
        for (int index = 0; index < relationMap.size(); index++) {
            statement.bindLong(bindIndex, relationMap.keyAt(index));
            bindIndex++;
        }
        try {
            int columnIndex = SQLiteStatementUtil.getColumnIndex(statement, "storyId");
            // Leaves every entry null if the result has no storyId column.
            if (columnIndex == -1) return;
            while (statement.step()) {
                long key = statement.getLong(columnIndex);
                // Only keys the caller asked for are filled; stray rows are ignored, and a later
                // row with the same key overwrites an earlier one.
                if (relationMap.containsKey(key)) {
                    // Column positions follow the SELECT order: 0 storyId, 1 bookmark, 2
                    // bookmarkClickTime, so the constructor gets storyId, click time, then
                    // bookmark as a boolean.
                    relationMap.put(key, new ActivitiesCountsEntity(statement.getLong(0), statement.getLong(2), ((int) statement.getLong(1)) != 0));
                }
            }
        } finally {
            // The statement is closed even when reading throws, but an exception during binding
            // happens before the try and leaves it open.
            statement.close();
        }
    }

    public final void loadAutoRefreshWidgets(SQLiteConnection connection, LongSparseArray relationMap) {
        if (relationMap.isEmpty()) return;
        if (relationMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(relationMap, false, new RelationChunkLoader(this, connection, 1));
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
                    // data at position 3 may be null; the other three longs read 0 if stored as
                    // null.
                    AutoRefreshWidgetEntity entity = new AutoRefreshWidgetEntity(statement.getLong(0), statement.getLong(1), statement.getLong(2), statement.isNull(3) ? null : statement.getText(3));
                    // autoId is the fifth selected column and is set separately from the
                    // constructor.
                    entity.rowId = statement.getLong(4);
                    relationMap.put(key, entity);
                }
            }
        } finally {
            statement.close();
        }
    }

    public final void loadReadStories(SQLiteConnection connection, LongSparseArray relationMap) {
        if (relationMap.isEmpty()) return;
        if (relationMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(relationMap, false, new RelationChunkLoader(this, connection, 0));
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
                    // lastModifiedTimestamp stays nullable as a Long; hadRead is stored as an
                    // integer and any nonzero value means read.
                    relationMap.put(key, new NewsFeedReadStoryEntity(statement.getLong(0), ((int) statement.getLong(1)) != 0, statement.isNull(2) ? null : Long.valueOf(statement.getLong(2)), statement.getLong(3)));
                }
            }
        } finally {
            statement.close();
        }
    }
}
