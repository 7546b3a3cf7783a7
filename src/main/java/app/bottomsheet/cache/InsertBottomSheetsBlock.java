/*
 * Write block that DBUtil.performSuspending runs for BottomSheetDaoHolder's insertAll and
 * insertStates. invoke takes the connection, passes the stored list to one of the holder's two
 * adapters chosen by mode, then returns Unit.
 */
package app.bottomsheet.cache;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;

public final class InsertBottomSheetsBlock implements Function1 {
    public final int mode;
    public final BottomSheetDaoHolder daoHolder;
    public final List entities;

    public InsertBottomSheetsBlock(final BottomSheetDaoHolder bottomSheetDaoHolder, final List entities, final int mode) {
        this.mode = mode;
        this.daoHolder = bottomSheetDaoHolder;
        this.entities = entities;
    }

    @Override
    public final Object invoke(final Object o) {
        final int mode = this.mode;
        final SQLiteConnection sqLiteConnection = (SQLiteConnection)o;
        switch (mode) {
            // Every mode except 0, including the 1 from insertAll, writes through insertAdapter.
            default: {
                this.daoHolder.insertAdapter.insert(sqLiteConnection, this.entities);
                return Unit.INSTANCE;
            }
            // Mode 0, from insertStates, writes the state rows through upsertAdapter.
            case 0: {
                this.daoHolder.upsertAdapter.insert(sqLiteConnection, this.entities);
                return Unit.INSTANCE;
            }
        }
    }
}
