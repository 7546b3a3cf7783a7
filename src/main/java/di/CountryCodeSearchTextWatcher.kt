/*
 * Reacts to each completed edit in the country code search box.
 */
package di

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.valbeto.features.login.ui.countrycode.CountryCodeFragment

/**
 * The country code list's search box (the role of the R8-merged SearchTextWatcher kind 2): only
 * afterTextChanged acts. The close button shows while the trimmed text is not empty, and the
 * query is sent only while the box has focus (text set while it is unfocused starts no search).
 */
class CountryCodeSearchTextWatcher(private val fragment: CountryCodeFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is ignored.
        s?.let {
            val query = it.toString().trim()
            val binding = fragment.binding!!
            // Whitespace-only text counts as empty, so a box holding "  " hides the close button.
            binding.closeButton.visibility = if (query.isNotEmpty()) View.VISIBLE else View.GONE
            // Text set while the box is unfocused still updates the close button but leaves the
            // query unchanged.
            if (binding.searchEditText.isFocused) {
                fragment.viewModel.setQuery(query)
            }
        }
    }

    /**
     * These two callbacks are required by TextWatcher and do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
