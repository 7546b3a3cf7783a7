package app.city2

/**
 * Retrofit service of the BelveVan endpoints; BelveVanRepository holds it.
 */
interface BelveVanApi
