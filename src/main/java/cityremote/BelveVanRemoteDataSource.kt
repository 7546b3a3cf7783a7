package cityremote

/**
 * The remote source of the city editions: holds the API the city-edition sync calls.
 */
class BelveVanRemoteDataSource(
    val api: BelveVanApi,
)
