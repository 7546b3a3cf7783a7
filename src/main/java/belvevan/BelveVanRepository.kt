package belvevan

/**
 * The local source of the city editions: holds the city_edition DAO.
 */
class BelveVanRepository(
    val belveVanDao: EpaperDao,
)
