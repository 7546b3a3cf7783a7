/*
 * Writes auto-refresh widget rows to the Room database, either one entity or a list, by running
 * one shared insert adapter inside a suspending Room call. Each overload returns what
 * DBUtil.performSuspending returns, with Unit as the block's result.
 */
package app.core.database;

import app.callbacks.MultiEntityInsertAdapter;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;
import androidx.room.util.DBUtil;
import com.valbeto.libraries.appcoredatabase.cricket.AutoRefreshWidgetEntity;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AppCoreDatabaseDelegate extends ActivitiesCountsDataSource {
    public final AppCoreDatabase_Impl _db;
    public final MultiEntityInsertAdapter _tracker;

    public AppCoreDatabaseDelegate(AppCoreDatabase_Impl appCoreDatabase_Impl) {
        this._db = appCoreDatabase_Impl;
        this._tracker = new MultiEntityInsertAdapter(13);
    }

    /** Inserts with REPLACE on conflict into auto_refresh_widget_details2 (the adapter's kind 13). */
    @Override
    public Object saveAutoRefreshDetailForWidget(AutoRefreshWidgetEntity autoRefreshWidgetEntity, Continuation continuation) {
        // The false and true flags ask Room for a writable connection inside a transaction, so the
        // insert commits only if the block finishes without throwing.
        return DBUtil.performSuspending(_db, false, true, connection -> {
            _tracker.insert(connection, autoRefreshWidgetEntity);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object saveAutoRefreshDetailForWidget(List<AutoRefreshWidgetEntity> autoRefreshWidgetEntityList, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(_db, false, true, connection -> {
            // The whole list goes to the adapter as an Iterable in one call, so every row shares
            // the same transaction.
            _tracker.insert(connection, (Iterable) autoRefreshWidgetEntityList);
            return Unit.INSTANCE;
        }, continuation);
    }
}
