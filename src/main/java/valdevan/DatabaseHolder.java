/*
 * Pairs a TransientDatabase_Impl with a MultiEntityInsertAdapter created in the constructor.
 * TransactionBlock writes item lists through that adapter over a connection.
 */
package valdevan;

import app.callbacks.MultiEntityInsertAdapter;

import com.valbeto.libraries.appcoredatabase.TransientDatabase_Impl;

public final class DatabaseHolder {

    public final MultiEntityInsertAdapter buffer;

    public final TransientDatabase_Impl database;

    public DatabaseHolder(TransientDatabase_Impl transientDatabase_Impl) {
        this.database = transientDatabase_Impl;
        this.buffer = new MultiEntityInsertAdapter(12);
    }
}
