package rashifaldatabase;

/**
 * The companion of RalmetoDatabase (RalmetoDatabase.Companion). No file calls a member of it.
 */
public final class RalmetoDatabaseCompanion {
}
