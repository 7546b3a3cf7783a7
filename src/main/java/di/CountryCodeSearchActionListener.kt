/*
 * Handles the editor actions of the country code search box.
 */
package di

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.util.hideKeyboard
import com.valbeto.features.login.ui.countrycode.CountryCodeFragment

/**
 * The keyboard's search action on the country code list (the role of the R8-merged
 * SearchEditorActionListener kind 2): it hides the keyboard, then tracks the trimmed query.
 * Returning true consumes every action, including non-search ones.
 */
class CountryCodeSearchActionListener(private val fragment: CountryCodeFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard(fragment.requireContext(), view)
            // The query is read through the fragment's binding rather than from view, and trimmed,
            // so leading and trailing spaces are not tracked.
            fragment.viewModel.trackSearch(fragment.binding!!.searchEditText.text.toString().trim())
        }
        // Returning true for other actions too means the default action handling never runs.
        return true
    }
}
