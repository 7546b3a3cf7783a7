package app.bottomsheet.cache;

import app.callbacks.MultiEntityInsertAdapter;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.valbeto.libraries.appcoredatabase.bottomsheet.AppOpenBottomSheetEntity;
import com.valbeto.libraries.appcoredatabase.bottomsheet.BottomSheetStateEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BottomSheetDaoHolder {
    public final RoomDatabase database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final MultiEntityInsertAdapter upsertAdapter;

    /**
     * The database is kept, and both adapters are built with their own fixed codes;
     * InsertBottomSheetsBlock picks between them by mode.
     */
    public BottomSheetDaoHolder(RoomDatabase appCoreDatabase) {
        this.database = appCoreDatabase;
        this.insertAdapter = new MultiEntityInsertAdapter(5);
        this.upsertAdapter = new MultiEntityInsertAdapter(6);
    }

    /** The stored sheet with this id, or null. */
    public final Object find(String id, Continuation<? super AppOpenBottomSheetEntity> continuation) {
        return DBUtil.performSuspending(this.database, true, false, new BottomSheetByIdQuery(id), continuation);
    }

    /** The global sheets not shown yet that fit this app version and are live at this time. */
    public final Object findPersistentSheetWithTimestamp(long appVersion, long timestamp, Continuation<? super List<AppOpenBottomSheetEntity>> continuation) {
        return DBUtil.performSuspending(this.database, true, false, new GlobalBottomSheetQuery(appVersion, timestamp), continuation);
    }

    /** The session sheets not shown yet whose session has come, for this app version and time. */
    public final Object findBottomSheetPersistentForOnboardingTime(long appSession, long appVersion, long timestamp, Continuation<? super List<AppOpenBottomSheetEntity>> continuation) {
        return DBUtil.performSuspending(this.database, true, false, new SessionBottomSheetQuery(appSession, appVersion, timestamp), continuation);
    }

    /** Stores the sheets (insert adapter, mode 1 of InsertBottomSheetsBlock). */
    public final Object insertAll(List<AppOpenBottomSheetEntity> sheets, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, new InsertBottomSheetsBlock(this, sheets, 1), continuation);
    }

    /** Marks the sheets as shown (the bottom_sheet_state adapter, mode 0). */
    public final Object insertStates(List<BottomSheetStateEntity> states, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.database, false, true, new InsertBottomSheetsBlock(this, states, 0), continuation);
    }
}
