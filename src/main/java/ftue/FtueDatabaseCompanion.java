package ftue;

/**
 * The companion of FtueDatabase: the lock its provider holds while it builds the one shared FtueDatabase and stores
 * it in FtueDatabase.instance.
 */
public final class FtueDatabaseCompanion {
}
