/*
 * Room data access for the series_widget_entity table of db. getAllFeedItems builds a SELECT with
 * one placeholder per supported type and returns a Flow that reruns the query, through
 * StoryEntityQuery kind 0, when that table changes. insertOrUpdateFeedItems deletes every row of
 * one widget and then inserts the given items through the shared insert adapter, both inside a
 * single writable transaction so the delete and the insert commit together.
 */
package data.series;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

import app.database.queries2.MultiEntityInsertAdapter;

import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;
import com.valbeto.libraries.appcoredatabase.series.SeriesWidgetEntity;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class SeriesWidgetDaoImpl {
    public final AppCoreDatabase_Impl db;
    public final MultiEntityInsertAdapter statementHelper;

    public SeriesWidgetDaoImpl(AppCoreDatabase_Impl roomDatabase) {
        this.db = roomDatabase;
        // The kind passed to the adapter picks its insert statement; this DAO uses 3 and
        // SubCatStoryDaoImpl uses 4.
        this.statementHelper = new MultiEntityInsertAdapter(3);
    }

    /**
     * The stored stories of one series widget whose type is supported, in stored order (the
     * series twin of SubCatStoryDaoImpl.getAllItems).
     */
    @SuppressWarnings("unchecked")
    public Flow<List<SeriesWidgetEntity>> getAllFeedItems(String widgetId, List<String> supportedTypes) {
        StringBuilder sql = new StringBuilder("SELECT * FROM series_widget_entity WHERE widgetId = ? AND type IN (");
        // Example: two supported types give "type IN (?,?)"; placeholder 1 is the widget id and
        // the types bind from index 2 on. An empty list leaves "IN ()" in the SQL text.
        StringUtil.appendPlaceholders(sql, supportedTypes.size());
        sql.append(") ORDER BY autoId ASC");
        // The table-name array names the table whose changes rerun the query; the false flag runs
        // the read outside a transaction.
        return FlowUtil.createFlow(db, false, new String[] {"series_widget_entity"},
                new StoryEntityQuery(0, sql.toString(), widgetId, supportedTypes));
    }

    /** Replaces the stored stories of the widget with the given ones, in one transaction. */
    public Object insertOrUpdateFeedItems(List<SeriesWidgetEntity> items, String widgetId,
            Continuation<? super Unit> continuation) {
        // false asks for a writable connection and true wraps the block in a transaction, so a
        // failed insert also undoes the delete.
        return DBUtil.performSuspending(db, false, true, connection -> {
            SQLiteStatement stmt = connection.prepare("DELETE FROM series_widget_entity WHERE widgetId = ?");
            try {
                stmt.bindText(1, widgetId);
                stmt.step();
            } finally {
                // The delete statement is closed before the insert runs, even when binding or
                // stepping throws.
                stmt.close();
            }
            statementHelper.insert(connection, items);
            return Unit.INSTANCE;
        }, continuation);
    }
}
