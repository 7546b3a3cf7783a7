/*
 * Reads one app_open_bottom_sheet row by id on a given SQLite connection and builds an
 * AppOpenBottomSheetEntity from it, or returns null when no row matches. It is a Function1 that
 * takes the connection, so the caller decides which connection and transaction it runs on.
 */
package app.bottomsheet.cache;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.valbeto.libraries.appcoredatabase.bottomsheet.AppOpenBottomSheetEntity;

import kotlin.jvm.functions.Function1;

/**
 * The stored sheet with the given id, or null: the lookup of BottomSheetDaoHolder.find, which
 * BottomSheetRepository.loadByName decodes. Unlike the global and session queries it does not
 * look at the shown state or the time window.
 */
public final class BottomSheetByIdQuery implements Function1 {
    public final String id;

    public BottomSheetByIdQuery(String id) {
        this.id = id;
    }

    @Override
    public final Object invoke(final Object o) {
        // LIMIT 1 keeps at most one row, and step is called only once.
        final SQLiteStatement prepare = ((SQLiteConnection) o).prepare("SELECT * FROM app_open_bottom_sheet WHERE id = ? LIMIT 1");
        try {
            prepare.bindText(1, id);
            // When no row matches, null is returned, and the finally block still closes the
            // statement.
            if (!prepare.step()) {
                return null;
            }
            // Column positions are looked up by name, so SELECT * keeps working when the table's
            // column order changes. A missing column throws.
            final int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
            final int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "type");
            final int dataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "data");
            final int appSessionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "appSession");
            final int startTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "startTime");
            final int expiryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "expiry");
            final int minIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "minAppVersion");
            final int maxIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "maxAppVersion");
            final int autoIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "autoId");
            // The id, type, data, session and time columns map SQL NULL to null. minAppVersion and
            // maxAppVersion are read with getLong without a null check.
            final AppOpenBottomSheetEntity entity = new AppOpenBottomSheetEntity(
                    prepare.isNull(idIndex) ? null : prepare.getText(idIndex),
                    prepare.isNull(typeIndex) ? null : prepare.getText(typeIndex),
                    prepare.isNull(dataIndex) ? null : prepare.getText(dataIndex),
                    prepare.isNull(appSessionIndex) ? null : prepare.getLong(appSessionIndex),
                    prepare.isNull(startTimeIndex) ? null : prepare.getLong(startTimeIndex),
                    prepare.isNull(expiryIndex) ? null : prepare.getLong(expiryIndex),
                    prepare.getLong(minIndex),
                    prepare.getLong(maxIndex));
            // autoId is not a constructor argument, so it is set after the entity is built.
            entity.autoId = prepare.getLong(autoIdIndex);
            return entity;
        } finally {
            prepare.close();
        }
    }
}
