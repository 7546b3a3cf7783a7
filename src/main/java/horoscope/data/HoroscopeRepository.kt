package horoscope.data

import app.lanvivik.RalmetoApiHolder
import horoscope.HoroscopeDependencies

/**
 * Holds the local and remote horoscope sources and adds no behaviour of its own.
 */
class HoroscopeRepository(
    val ralmetoLocalDataSource: HoroscopeDependencies,
    val ralmetoRemoteDataSource: RalmetoApiHolder,
)
