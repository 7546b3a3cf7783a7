package app.facebook

import app.result.CitySelectionIdle
import app.result.ErrorState
import app.result.Failure
import app.result.IdleState
import app.result.Loading
import app.result.LoadingState
import app.result.NetworkState
import app.result.Result
import app.result.Success
import app.result.unwrapOrNull
import com.valbeto.features.locationselection.data.remotedatasource.CitySelectionData

/**
 * Helpers that read a use-case Result from code that calls them as static functions.
 */
object FacebookSdkUtils {

    /** The data of a Success, or null for any other state. */
    @JvmStatic
    fun <T> unwrapOrNull(result: Result<T>): T? = result.unwrapOrNull()

    /** The same as [unwrapOrNull]. */
    @JvmStatic
    fun <T> getDataOrNull(result: Result<T>): T? = result.unwrapOrNull()

    /** The same as [unwrapOrNull]. */
    @JvmStatic
    fun <T> dataOrNull(result: Result<T>): T? = result.unwrapOrNull()

    /**
     * The network state a result stands for: a success is loaded (idle), a success that goes on
     * loading and a load in progress are loading, a failure is an error carrying its throwable.
     */
    @JvmStatic
    fun toStateKind(result: Result<*>): NetworkState = when (result) {
        is Success -> IdleState
        is CitySelectionIdle -> LoadingState(false)
        is Loading -> LoadingState(false)
        is Failure -> ErrorState(result.throwable)
    }

    /** The ids of the chosen cities, in the order they were chosen. */
    @JvmStatic
    internal fun toCityIds(citySelectionData: CitySelectionData): List<Long> =
        citySelectionData.cities.map { it.id }
}
