/*
 * Holds the MigrationDatabase passed to its constructor in a public final field, and declares no
 * other state or methods that use it.
 */
package app.migration;

import com.valbeto.libraries.migration.data.localdatasource.MigrationDatabase;

/**
 * The DAO of MigrationDatabase: the role that MigrationDatabase_Impl built as the R8-merged AppEventHandler (kind 0,
 * over the database). No file calls a member of it, so it only keeps the database it was made for.
 */
public final class MigrationDao {
    public final MigrationDatabase database;

    public MigrationDao(MigrationDatabase database) {
        this.database = database;
    }
}
