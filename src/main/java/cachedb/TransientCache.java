/*
 * Pairs a TransientDatabase_Impl with a MultiEntityInsertAdapter created with 20 at construction,
 * so each instance owns its own adapter.
 */
package cachedb;

import app.callbacks.MultiEntityInsertAdapter;

import com.valbeto.libraries.appcoredatabase.TransientDatabase_Impl;

public final class TransientCache {
    public final TransientDatabase_Impl database;
    public final MultiEntityInsertAdapter cache;

    public TransientCache(TransientDatabase_Impl database) {
        this.database = database;
        this.cache = new MultiEntityInsertAdapter(20);
    }
}
