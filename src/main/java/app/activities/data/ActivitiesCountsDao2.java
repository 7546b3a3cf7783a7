/*
 * Gives access to the activities_counts table through the shared database: one method returns an
 * observable Flow of the rows for a list of story ids, and two suspending methods write rows.
 * Writes go through DBUtil.performSuspending as non-read-only work inside a transaction, either as
 * the multi-entity insert adapter or as a BookmarkClickUpdate.
 */
package app.activities.data;

import app.database.adapters.StatementAction;
import app.database.queries2.MultiEntityInsertAdapter;

import androidx.room.coroutines.FlowUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class ActivitiesCountsDao2 implements ActivitiesCountsDao {
    public final AppCoreDatabase_Impl __db;
    public final MultiEntityInsertAdapter __upsertAdapterOfActivitiesCountsEntity;

    public ActivitiesCountsDao2(AppCoreDatabase_Impl appCoreDatabase_Impl) {
        super();
        __db = appCoreDatabase_Impl;
        // The adapter is built with 6 here, while the Ralmeto holder uses 5.
        __upsertAdapterOfActivitiesCountsEntity = new MultiEntityInsertAdapter(6);
    }

    public final Flow getActivitiesByStoryIds(List list) {
        // The IN list gets one placeholder per id, so three ids give "storyId IN (?,?,?)"; the
        // list size and the values later bound from it must match.
        StringBuilder builder = new StringBuilder("SELECT * FROM activities_counts WHERE storyId IN (");
        StringUtil.appendPlaceholders(builder, list.size());
        String sql = builder.append(")").toString();
        // Naming the table lets the flow run the query again whenever activities_counts is
        // written.
        String[] arrays = new String[]{"activities_counts"};
        // The statement action is given the same list that sized the placeholders.
        return FlowUtil.createFlow(__db, false, arrays, new StatementAction(sql,10, list));
    }

    /** Stores the fetched counts with INSERT OR REPLACE (the kind 6 statement of the adapter). */
    @Override
    public final Object insertCounts(List<ActivitiesCountsEntity> counts, Continuation<? super Unit> continuation) {
        // The false and true mean not read-only and in a transaction, so the whole list is written
        // as one unit or not at all.
        return DBUtil.performSuspending(__db, false, true, connection -> {
            __upsertAdapterOfActivitiesCountsEntity.insert(connection, counts);
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Runs BookmarkClickUpdate, the UPDATE of one story's bookmark state. */
    @Override
    public final Object updateBookmark(boolean bookmark, long clickTime, long storyId, Continuation<? super Unit> continuation) {
        // Uses the same transactional write path as insertCounts, with the UPDATE wrapped as a
        // function of the connection.
        return DBUtil.performSuspending(__db, false, true, new BookmarkClickUpdate(clickTime, storyId, bookmark), continuation);
    }
}
