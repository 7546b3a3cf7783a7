/*
 * Handles the editor action of the city selection search box; only the search action hides the
 * keyboard and reports the query for tracking.
 */
package app.cityselection

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.util.hideKeyboard
import com.valbeto.features.locationselection.ui.CitySelectionFragment

/**
 * The keyboard's search action on the city selection (its form of EditorActionListener, which stays
 * out with the other screens' forms): it hides the keyboard, then tracks the trimmed query.
 * Returning true consumes every action, including non-search ones.
 */
class CitySearchActionListener(private val fragment: CitySelectionFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard(fragment.requireContext(), view)
            // The query comes from the fragment's searchInput, not from view, and surrounding
            // spaces are dropped: "  abc " is tracked as "abc".
            fragment.viewModel.trackLocationSearched(fragment.binding.searchInput.text.toString().trim())
        }
        return true
    }
}
