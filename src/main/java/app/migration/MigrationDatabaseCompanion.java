package app.migration;

/**
 * The companion of MigrationDatabase: the lock its provider holds while it builds the one shared MigrationDatabase and stores
 * it in MigrationDatabase.instance.
 */
public final class MigrationDatabaseCompanion {
}
