package appcoredb;

/**
 * The companion of AppCoreDatabase: the lock its provider holds while it builds the one shared AppCoreDatabase and stores
 * it in AppCoreDatabase.instance.
 */
public final class DatabaseCompanion {
}
