package app.callbacks;

/**
 * The companion of WebDatabase: the lock its provider holds while it builds the one shared WebDatabase and stores
 * it in WebDatabase.instance.
 */
public final class WebDatabaseCompanion {
}
