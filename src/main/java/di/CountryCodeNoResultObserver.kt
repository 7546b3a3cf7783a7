/*
 * Shows or hides the no-search-result text from a boolean.
 */
package di

import android.view.View
import com.valbeto.features.login.ui.countrycode.CountryCodeFragment

/**
 * Shows the no-result text while the search finds no country (the role of the R8-merged
 * ActionHandler kind 21).
 */
class CountryCodeNoResultObserver(private val fragment: CountryCodeFragment) : (Boolean) -> Unit {

    override fun invoke(noResult: Boolean) {
        // binding must be present; if this runs after the fragment's view is destroyed, the !!
        // throws.
        val binding = fragment.binding!!
        binding.textViewNoSearchResult.visibility = if (noResult) View.VISIBLE else View.GONE
    }
}
