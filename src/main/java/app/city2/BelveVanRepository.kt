package app.city2

/**
 * Holds only the BelveVanApi it is constructed with.
 */
internal class BelveVanRepository(private val belveVanApi: BelveVanApi)
