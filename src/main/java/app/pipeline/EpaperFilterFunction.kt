/*
 * Acts as a two-argument suspend function that filters a Result in one of two ways, chosen by kind
 * at construction. Kind 0 attaches subscription nudge data to e-paper feed results through the
 * owner, which must then be an EpaperUsecase. Any other kind filters a country list by a search
 * query and posts an emptiness flag on the owner, which must then be a CountryCodeViewModel.
 * Failure and Loading pass through unchanged in both modes.
 */
package app.pipeline

import app.extensions.unwrapOrNull
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import com.valbeto.features.login.data.sources.remote.CountryCodeData
import com.valbeto.libraries.subscriptioncommons.data.repository.SubscriptionData
import epaper.data.FeedLoadResult
import java.util.Locale
import di.CountryCodeViewModel

class EpaperFilterFunction(
    private val owner: Any,
    private val kind: Int,
) : suspend (Result, Any) -> Result {

    /**
     * The second argument is cast to a Result for kind 0 and to a String otherwise, so a
     * mismatched argument fails with a ClassCastException.
     */
    override suspend fun invoke(first: Result, second: Any): Result = when (kind) {
        0 -> filterSubscription(first, second as Result)
        else -> filterCountries(first, second as String)
    }

    private fun filterSubscription(source: Result, nudgeInfo: Result): Result {
        val nudgeData = (nudgeInfo.unwrapOrNull() as SubscriptionData?)?.config?.nudge
        // log only when a logger is installed
        if (timber.log.Timber.treeCount > 0) {
            timber.log.Timber.log(3, null as Throwable?, "EPAPER : Logic : subscription filter called - Nudge : $nudgeData")
        }
        return when (source) {
            is Success -> Success(
                (owner as EpaperUsecase).withNudge(source.data as FeedLoadResult, nudgeData),
            )
            is CitySelectionIdle -> CitySelectionIdle(
                (owner as EpaperUsecase).withNudge(source.cities as FeedLoadResult, nudgeData),
            )
            is Failure -> source
            is Loading -> source
        }
    }

    private fun filterCountries(source: Result, query: String): Result {
        val vm = owner as CountryCodeViewModel
        // An empty query returns the source unfiltered and clears the loading flag.
        if (query.isEmpty()) {
            vm.isLoading.postValue(false)
            return source
        }
        val queryLower = query.lowercase(Locale.ENGLISH)
        return when (source) {
            is Success -> {
                val filtered = (source.data as List<CountryCodeData>).filter {
                    // Matching is a case-insensitive substring test on the name, lowercased with
                    // the English locale; for example, the query "IN" matches both "India" and
                    // "Argentina".
                    it.name.lowercase(Locale.ENGLISH).contains(queryLower, false)
                }
                // The flag is posted as true exactly when no country matched the query.
                vm.isLoading.postValue(filtered.isEmpty())
                Success(filtered)
            }
            is CitySelectionIdle -> {
                val filtered = (source.cities as List<CountryCodeData>).filter {
                    it.name.lowercase(Locale.ENGLISH).contains(queryLower, false)
                }
                vm.isLoading.postValue(filtered.isEmpty())
                CitySelectionIdle(filtered)
            }
            is Failure -> source
            is Loading -> source
        }
    }
}
