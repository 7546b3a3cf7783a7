/*
 * Runs notification_info queries on a Room database. updateSyncStatus builds an UPDATE with one
 * placeholder per id and runs it as a suspending write through DBUtil.performSuspending on the
 * owning database. The converters and the deletion helper are kept as fields; updateSyncStatus
 * uses neither.
 */
package app.dispatch3;

import androidx.concurrent.futures.StringBuilderExt;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.dispatch3.ActionsParser;

import com.valbeto.notification.database.NotificationDatabase_Impl;

import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class NotificationDao {
    public final NotificationConverters __converters = new NotificationConverters();
    public final ActionsParser __preparedStmtOfDeletePastNotifications;
    public final NotificationDatabase_Impl database;

    public NotificationDao(NotificationDatabase_Impl notificationDatabase_Impl) {
        this.database = notificationDatabase_Impl;
        this.__preparedStmtOfDeletePastNotifications = new ActionsParser();
    }

    public Object updateSyncStatus(ArrayList arrayList, int i, Continuation continuation) {
        // The ids are inlined as placeholders, so the SQL text depends on list size; three ids
        // give "... WHERE ntId IN (?,?,?)".
        StringBuilder builder = StringBuilderExt.newStringBuilder("UPDATE notification_info SET syncStatus = ? WHERE ntId IN (");
        StringUtil.appendPlaceholders(builder, arrayList.size());
        String s = builder.append(")").toString();
        // Runs as a write inside a transaction; the returned value is Unit or the coroutine
        // suspension marker.
        return DBUtil.performSuspending(this.database, false, true, connection -> {
            SQLiteStatement statement = connection.prepare(s);
            try {
                // Position 1 takes the new status and ids start at position 2 to match the
                // placeholder order; ids [a, b] bind to 2 and 3.
                statement.bindLong(1, i);
                int index = 2;
                for (Object id : arrayList) {
                    // A null id binds SQL NULL, which never matches inside IN, so it updates no
                    // row.
                    if (id == null) statement.bindNull(index); else statement.bindText(index, (String) id);
                    index++;
                }
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }
}
