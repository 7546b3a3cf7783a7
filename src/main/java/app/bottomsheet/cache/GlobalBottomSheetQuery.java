/*
 * Reads the global bottom sheets that may still be shown. invoke prepares one SELECT on the
 * connection it is given, binds the app version and time, and turns each row into an
 * AppOpenBottomSheetEntity in ascending autoId order.
 * BottomSheetDaoHolder.findPersistentSheetWithTimestamp hands an instance to
 * DBUtil.performSuspending, which supplies the connection. A sheet passes when it has no
 * bottom_sheet_state row or its state is 0, its type is "global", its version range contains
 * appVersion, and its optional start and expiry times bracket timestamp.
 */
package app.bottomsheet.cache;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.valbeto.libraries.appcoredatabase.bottomsheet.AppOpenBottomSheetEntity;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * A Function1, so the DAO can pass it as the block that runs on the connection.
 */
public final class GlobalBottomSheetQuery implements Function1 {
    public final long appVersion;
    public final long timestamp;

    public GlobalBottomSheetQuery(long appVersion, long timestamp) {
        this.appVersion = appVersion;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(final Object o) {
        String dbKeyValues;
        String dbKeyValues2;
        String dbKeyValues3;
        Object value;
        Object value2;
        Object value3;
        final SQLiteConnection sqLiteConnection = (SQLiteConnection)o;
        final long appVersion = this.appVersion;
        final long timestamp = this.timestamp;
        // The LEFT JOIN keeps sheets with no state row, and those read as B.state NULL. With
        // minAppVersion 10 and maxAppVersion 20, appVersion 15 passes and 21 does not. A NULL
        // startTime or expiry leaves that bound open.
        final SQLiteStatement prepare = sqLiteConnection.prepare("SELECT A.* FROM app_open_bottom_sheet AS A LEFT JOIN bottom_sheet_state AS B ON A.id = B.id WHERE (B.state IS NULL or (B.state = 0)) AND A.type = ? AND A.minAppVersion <= ? AND A.maxAppVersion >= ? AND (A.startTime IS NULL or A.startTime <= ?) AND (A.expiry IS NULL or A.expiry >= ?) ORDER BY A.autoId ASC");
        try {
            prepare.bindText(1, "global");
            // Each value fills two placeholders, so it is bound twice: appVersion at positions 2
            // and 3, and timestamp at positions 4 and 5.
            prepare.bindLong(2, appVersion);
            prepare.bindLong(3, appVersion);
            prepare.bindLong(4, timestamp);
            prepare.bindLong(5, timestamp);
            // Columns are looked up by name, so the column order of A.* does not matter. A missing
            // column throws before any row is read.
            final int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
            final int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "type");
            final int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "data");
            final int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "appSession");
            final int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "startTime");
            final int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "expiry");
            final int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "minAppVersion");
            final int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "maxAppVersion");
            final int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "autoId");
            final ArrayList list = new ArrayList();
            while (true) {
                while (prepare.step()) {
                    // The isNull checks let a SQL NULL reach the entity as null rather than
                    // whatever getText or getLong would return.
                    if (prepare.isNull(columnIndexOrThrow)) {
                        dbKeyValues = null;
                    }
                    else {
                        dbKeyValues = prepare.getText(columnIndexOrThrow);
                    }
                    if (prepare.isNull(columnIndexOrThrow2)) {
                        dbKeyValues2 = null;
                    }
                    else {
                        dbKeyValues2 = prepare.getText(columnIndexOrThrow2);
                    }
                    if (prepare.isNull(columnIndexOrThrow3)) {
                        dbKeyValues3 = null;
                    }
                    else {
                        dbKeyValues3 = prepare.getText(columnIndexOrThrow3);
                    }
                    if (prepare.isNull(columnIndexOrThrow4)) {
                        value = null;
                    }
                    else {
                        value = prepare.getLong(columnIndexOrThrow4);
                    }
                    if (prepare.isNull(columnIndexOrThrow5)) {
                        value2 = null;
                    }
                    else {
                        value2 = prepare.getLong(columnIndexOrThrow5);
                    }
                    if (prepare.isNull(columnIndexOrThrow6)) {
                        value3 = null;
                    }
                    else {
                        value3 = prepare.getLong(columnIndexOrThrow6);
                    }
                    // The version bounds are read as plain longs, with no null check.
                    final long minAppVersion = prepare.getLong(columnIndexOrThrow7);
                    final long maxAppVersion = prepare.getLong(columnIndexOrThrow8);
                    final AppOpenBottomSheetEntity appOpenBottomSheetEntity = new AppOpenBottomSheetEntity(dbKeyValues, dbKeyValues2, dbKeyValues3, (Long)value, (Long)value2, (Long)value3, minAppVersion, maxAppVersion);
                    // autoId is not a constructor argument, so it is set on the entity afterwards.
                    final long autoId = prepare.getLong(columnIndexOrThrow9);
                    appOpenBottomSheetEntity.autoId = autoId;
                    list.add(appOpenBottomSheetEntity);
                    continue;
                }
                // The inner loop drains every row and the return follows, so the outer loop never
                // repeats. With no matching rows the list is empty.
                return list;
            }
        }
        finally {
            // Closing in finally releases the statement even when binding, column lookup or
            // reading throws.
            prepare.close();
        }
    }
}
