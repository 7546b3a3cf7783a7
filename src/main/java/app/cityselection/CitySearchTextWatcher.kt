/*
 * Reacts to each finished edit of the city selection search box, toggling the close icon and
 * passing the query on to the view model.
 */
package app.cityselection

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.valbeto.features.locationselection.ui.CitySelectionFragment

/**
 * The city selection's search box (its form of SearchTextWatcher, which stays out with the other
 * screens' forms): only afterTextChanged acts. The close icon shows while the trimmed text is not
 * empty, and the query is sent only while the box has focus (text set while it is unfocused starts
 * no search).
 */
class CitySearchTextWatcher(private val fragment: CitySelectionFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // A null Editable does nothing.
        s?.let {
            val query = it.toString().trim()
            // Whitespace-only text trims to empty: "  " hides the icon, while " a" shows it and
            // gives the query "a".
            fragment.binding.closeIcon.visibility = if (query.isNotEmpty()) View.VISIBLE else View.GONE
            if (fragment.binding.searchInput.isFocused) {
                fragment.viewModel.onSearchQueryChanged(query)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
