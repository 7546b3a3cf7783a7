package app.database.queries2;

import com.valbeto.libraries.appcoredatabase.AppCoreDatabase_Impl;

public final class InsertDaoImpl implements AutoRefreshWidgetDataSource {
    public final AppCoreDatabase_Impl __db;
    public final MultiEntityInsertAdapter __insertAdapterOfPersistentWidgetRingClickEntity;

    /**
     * The adapter is fixed to entityType 0, so this DAO only binds PersistentWidgetRingClickEntity
     * rows into persistent_widget_ring_clicked.
     */
    public InsertDaoImpl(AppCoreDatabase_Impl __db) {
        this.__db = __db;
        this.__insertAdapterOfPersistentWidgetRingClickEntity = new MultiEntityInsertAdapter(0);
    }
}
