package data.series;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

import app.database.queries2.MultiEntityInsertAdapter;

public final class SeriesWidgetDaoImpl {
    public final AppCoreDatabase_Impl db;
    public final MultiEntityInsertAdapter statementHelper;

    /**
     * The insert adapter is created with argument 3; which statement it prepares is decided inside
     * that class.
     */
    public SeriesWidgetDaoImpl(AppCoreDatabase_Impl roomDatabase) {
        this.db = roomDatabase;
        this.statementHelper = new MultiEntityInsertAdapter(3);
    }
}
