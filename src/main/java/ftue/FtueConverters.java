package ftue;

/**
 * The class under which FtueDatabase_Impl lists the ftue database's required type converters (Room keys that map by the
 * DAO class; its list is empty). No file calls a member of it and FtueDatabase declares no DAO getter, so it has none.
 */
public interface FtueConverters {
}
