package belvevan

/**
 * Holds only the DAO; it has no members of its own.
 */
class BelveVanRepository(
    private val belveVanDao: EpaperDao,
)
