package app.database.openhelper;

/**
 * The companion of TransientDatabase: the lock its provider holds while it builds the one shared TransientDatabase and stores
 * it in TransientDatabase.instance.
 */
public final class TransientDatabaseCompanion {
}
