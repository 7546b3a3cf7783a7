/*
 * Deletes the city row whose id equals UserCitySyncRepository.CITY_CACHE_KEY through the
 * repository's location store.
 */
package app.usersync

class CityCacheWaitJob(private val owner: UserCitySyncRepository) {
    suspend fun run(): Any? = with(owner) {
        locationCommonLocalDatasource.cityDataDao.deleteById(UserCitySyncRepository.CITY_CACHE_KEY)
    }
}
