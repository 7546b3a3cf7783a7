/*
 * Renders the states of the country code list. Every state updates the adapter's footer, and only
 * states that carry data replace the list.
 */
package di

import app.facebook.FacebookSdkUtils
import app.result.CitySelectionIdle
import app.result.ErrorState
import app.result.Result
import app.result.Success
import com.valbeto.features.login.data.sources.remote.CountryCodeData
import com.valbeto.features.login.ui.countrycode.CountryCodeFragment
import errors.MessageException

/**
 * Shows each state of the country code list (the role of the R8-merged CallbackDispatcher kind
 * 27): the footer shows loading or the load error (with the screen's message), and the countries
 * go to the list.
 */
class CountryCodeListObserver(
    private val adapter: CountryCodeAdapter,
    private val fragment: CountryCodeFragment,
) : (Result<List<CountryCodeData>>) -> Unit {

    override fun invoke(state: Result<List<CountryCodeData>>) {
        // The footer kind is derived before the list is touched, so the footer changes even when
        // the list stays the same.
        var footer = FacebookSdkUtils.toStateKind(state)
        // Replace the raw load error with one carrying a user-facing message
        if (footer is ErrorState) {
            // The original error is kept as the cause of the new MessageException.
            footer = ErrorState(MessageException(fragment.getString(2132017848), footer.error))
        }
        adapter.updateFooterValue(footer)
        // A failure or a load in progress keeps the current list and only updates the footer.
        when (state) {
            is Success -> adapter.submitList(state.data)
            is CitySelectionIdle -> adapter.submitList(state.data)
            else -> Unit
        }
    }
}
