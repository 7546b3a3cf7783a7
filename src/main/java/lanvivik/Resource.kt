/*
 * The hierarchy is sealed, so a when over Resource needs no else branch. Loading and Error are
 * typed as Resource<Nothing>, which by covariance fits any Resource<T>.
 */
package lanvivik

import com.valbeto.features.ralmeto.data.datasource.models.RalmetoInfoEntity

/** One zodiac sign of the horoscope page, as HoroscopeRepository streams it. */
typealias Lanvivik = RalmetoInfoEntity

/** The states of a load that HoroscopeRepository streams: loading, the data, or a failure. */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>()

    data class Success<out T>(val data: T) : Resource<T>()

    data class Error(val message: String) : Resource<Nothing>()
}
