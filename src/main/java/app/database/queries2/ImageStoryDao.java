/*
 * Runs the persistent-widget queries against the transient database. Reads and the click update
 * are forwarded to the top-level functions of PersistentWidgetQueries, which reach the database
 * through the public __db field, while the bulk insert and the shuffle run here. The insert
 * adapter holds this DAO so it can reach dateConverter while binding rows. Writes go through
 * DBUtil.performSuspending on a writable connection inside a transaction.
 */
package app.database.queries2;

import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;


import com.valbeto.libraries.appcoredatabase.TransientDatabase_Impl;
import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetEntity;

import converters.DateConverter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * Room DAO implementation of the persistent_widget_entity table; the insert adapter (kind 4) binds
 * the ring dates through dateConverter.
 */
public final class ImageStoryDao implements ImageStoryDataSource {
    public final TransientDatabase_Impl __db;
    public final DateConverter dateConverter = new DateConverter();
    public final PersistentWidgetInsertAdapter __insertAdapterOfPersistentWidgetEntity;

    public ImageStoryDao(TransientDatabase_Impl __db) {
        this.__db = __db;
        // dateConverter is a field initializer, so it is already set when the adapter is built
        // with this.
        this.__insertAdapterOfPersistentWidgetEntity = new PersistentWidgetInsertAdapter(this);
    }

    @Override
    public final Flow getImageStoryWidgetData(long version) {
        return PersistentWidgetQueries.getImageStoryWidgetData(this, version);
    }

    @Override
    public final PersistentWidgetEntity getRingIfExist(long ringId, String targetType) {
        return PersistentWidgetQueries.getRingIfExist(this, ringId, targetType);
    }

    @Override
    public final Object insertItems(final List entities, Continuation continuation) {
        // All entities are written in one transaction, so a failure part way leaves none of them
        // stored.
        return DBUtil.performSuspending(__db, false, true, connection -> {
            __insertAdapterOfPersistentWidgetEntity.insert(connection, entities);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public final Object ringClicked(long ringId, Continuation continuation) {
        return PersistentWidgetQueries.ringClicked(this, ringId, continuation);
    }

    @Override
    public final Object shufflePersistentWidgetRings(final List ringIds, Continuation continuation) {
        // The id list becomes one placeholder per id, built at call time; with three ids the SQL
        // ends in IN (?,?,?), bound at positions 1 to 3. Every matching shuffle row gets the same
        // new rank, MAX(rank) + 1, so their order among themselves then falls to rowIndex in
        // getImageStoryWidgetData.
        StringBuilder builder = new StringBuilder("UPDATE persistent_widget_entity SET rank = (SELECT MAX(rank) FROM persistent_widget_entity) + 1 WHERE shuffle AND id IN (");
        StringUtil.appendPlaceholders(builder, ringIds.size());
        builder.append(")");
        final String sql = builder.toString();
        return DBUtil.performSuspending(__db, false, true, connection -> {
            SQLiteStatement statement = connection.prepare(sql);
            try {
                int argIndex = 1;
                for (Object ringId : ringIds) {
                    statement.bindLong(argIndex, (Long) ringId);
                    argIndex++;
                }
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        }, continuation);
    }
}
