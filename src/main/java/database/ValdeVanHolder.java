/*
 * Pairs a TransientDatabase_Impl with a MultiEntityInsertAdapter that is created fresh for each
 * holder. Both fields are fixed in the constructor.
 */
package database;

import app.callbacks.MultiEntityInsertAdapter;

import com.valbeto.libraries.appcoredatabase.TransientDatabase_Impl;

public final class ValdeVanHolder {
	public final TransientDatabase_Impl database;
	public final MultiEntityInsertAdapter sessionCache;

	public ValdeVanHolder(TransientDatabase_Impl database) {
		this.database = database;
		this.sessionCache = new MultiEntityInsertAdapter(29);
	}
}
