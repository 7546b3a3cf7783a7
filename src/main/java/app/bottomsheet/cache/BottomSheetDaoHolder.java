package app.bottomsheet.cache;

import app.callbacks.MultiEntityInsertAdapter;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

public final class BottomSheetDaoHolder {
    public final AppCoreDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final MultiEntityInsertAdapter upsertAdapter;

    /**
     * The database is kept, and both adapters are built with their own fixed codes;
     * InsertBottomSheetsBlock picks between them by mode.
     */
    public BottomSheetDaoHolder(AppCoreDatabase_Impl appCoreDatabase) {
        this.database = appCoreDatabase;
        this.insertAdapter = new MultiEntityInsertAdapter(5);
        this.upsertAdapter = new MultiEntityInsertAdapter(6);
    }
}
