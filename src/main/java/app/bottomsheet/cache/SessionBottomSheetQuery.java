/*
 * Reads the session bottom sheets that are due. invoke prepares one SELECT on the given
 * connection, binds the current session, app version and time, and maps each matching row to an
 * AppOpenBottomSheetEntity in ascending autoId order.
 * BottomSheetDaoHolder.findBottomSheetPersistentForOnboardingTime passes an instance to
 * DBUtil.performSuspending, which supplies the connection. Rows must have type "session", no
 * bottom_sheet_state row or state 0, a version range containing appVersion, and optional start and
 * expiry times that bracket timestamp.
 */
package app.bottomsheet.cache;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.valbeto.libraries.appcoredatabase.bottomsheet.AppOpenBottomSheetEntity;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class SessionBottomSheetQuery implements Function1 {
    public final long appSession;
    public final long appVersion;
    public final long timestamp;

    public SessionBottomSheetQuery(final long appSession, final long appVersion, final long timestamp) {
        this.appSession = appSession;
        this.appVersion = appVersion;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object receiver) {
        SQLiteConnection sqLiteConnection = (SQLiteConnection)receiver;
        final long appSession = this.appSession;
        final long appVersion = this.appVersion;
        final long timestamp = this.timestamp;
        // A.appSession + 1 <= ? keeps a sheet only once the current session is past its stored
        // one: stored 3 passes at session 4 but not at 3. A NULL appSession makes the comparison
        // NULL, so that row is dropped.
        final SQLiteStatement prepare = sqLiteConnection.prepare("SELECT A.* FROM app_open_bottom_sheet AS A LEFT JOIN bottom_sheet_state AS B ON A.id = B.id WHERE (B.state IS NULL or (B.state = 0)) AND A.type = ? AND A.appSession + 1 <= ? AND A.minAppVersion <= ? AND A.maxAppVersion >= ? AND (A.startTime IS NULL or A.startTime <= ?) AND (A.expiry IS NULL or A.expiry >= ?) ORDER BY A.autoId ASC");
        try {
            prepare.bindText(1, "session");
            // Bind order follows the placeholders: type, then session, then appVersion twice for
            // the two version bounds, then timestamp twice for start and expiry.
            prepare.bindLong(2, appSession);
            prepare.bindLong(3, appVersion);
            prepare.bindLong(4, appVersion);
            prepare.bindLong(5, timestamp);
            prepare.bindLong(6, timestamp);
            // Looking columns up by name makes the reads independent of column order in A.*. A
            // missing column throws before stepping.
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
            while (prepare.step()) {
                String text;
                // The isNull guards keep SQL NULLs in id, type, data, appSession, startTime and
                // expiry as null in the entity.
                if (prepare.isNull(columnIndexOrThrow)) {
                    text = null;
                }
                else {
                    text = prepare.getText(columnIndexOrThrow);
                }
                String text2;
                if (prepare.isNull(columnIndexOrThrow2)) {
                    text2 = null;
                }
                else {
                    text2 = prepare.getText(columnIndexOrThrow2);
                }
                String text3;
                if (prepare.isNull(columnIndexOrThrow3)) {
                    text3 = null;
                }
                else {
                    text3 = prepare.getText(columnIndexOrThrow3);
                }
                Long value;
                if (prepare.isNull(columnIndexOrThrow4)) {
                    value = null;
                }
                else {
                    value = prepare.getLong(columnIndexOrThrow4);
                }
                Long value2;
                if (prepare.isNull(columnIndexOrThrow5)) {
                    value2 = null;
                }
                else {
                    value2 = prepare.getLong(columnIndexOrThrow5);
                }
                Long value3;
                if (prepare.isNull(columnIndexOrThrow6)) {
                    value3 = null;
                }
                else {
                    value3 = prepare.getLong(columnIndexOrThrow6);
                }
                // The version bounds are read as plain longs, with no null check.
                final long minAppVersion = prepare.getLong(columnIndexOrThrow7);
                final long maxAppVersion = prepare.getLong(columnIndexOrThrow8);
                final AppOpenBottomSheetEntity appOpenBottomSheetEntity = new AppOpenBottomSheetEntity(text, text2, text3, value, value2, value3, minAppVersion, maxAppVersion);
                // autoId is assigned after construction because the constructor does not take it.
                appOpenBottomSheetEntity.autoId = prepare.getLong(columnIndexOrThrow9);
                list.add(appOpenBottomSheetEntity);
            }
            // When no rows match, the result is an empty list, not null.
            return list;
        }
        finally {
            // finally closes the statement even when a bind or read throws.
            prepare.close();
        }
    }
}
