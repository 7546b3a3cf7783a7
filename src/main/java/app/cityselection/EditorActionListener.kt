/*
 * Builds editor action listeners for the search or code fields of five screens, and each listener
 * reacts to one IME action. The search listeners either hide the keyboard and pass the trimmed
 * text of a bound field to the view model, or hand the view to the fragment's performSearch. The
 * OTP listener submits on Done. Every listener other than the OTP one returns true for any action
 * id.
 */
package app.cityselection

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.utils.Preconditions
import app.utils.StringUtils
import app.search.SearchTrigger
import com.valbeto.features.explore.ui.ExploreFragment
import com.valbeto.features.locationselection.ui.CitySelectionFragment
import com.valbeto.features.login.ui.countrycode.CountryCodeFragment
import com.valbeto.features.login.ui.otp.OtpVerificationFragment
import com.valbeto.features.search.ui.SearchFeedViewPagerHostFragment

fun EditorActionListener(fragment: CitySelectionFragment) =
    TextView.OnEditorActionListener { view, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The query comes from the binding's editTextSearch, not from the view argument, and
            // is trimmed before tracking.
            Preconditions.hideKeyboard(fragment.requireContext(), view)
            fragment.viewModel.trackSearch(
                StringUtils.trim(fragment.binding.editTextSearch.text.toString()).toString()
            )
        }
        // Returning true for every action id, including non-search ones, marks them all as
        // handled, so the field's default handling of those actions does not run.
        true
    }

fun EditorActionListener(fragment: SearchFeedViewPagerHostFragment) =
    TextView.OnEditorActionListener { view: TextView, actionId: Int, _: KeyEvent? ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.performSearch(view, SearchTrigger.KEYBOARD)
        }
        true
    }

fun EditorActionListener(fragment: CountryCodeFragment) =
    TextView.OnEditorActionListener { view, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Preconditions.hideKeyboard(fragment.requireContext(), view)
            fragment.viewModel.trackSearch(
                StringUtils.trim(fragment.binding.searchInput.text.toString()).toString()
            )
        }
        true
    }

/**
 * This is the only listener that returns false for actions other than Done, which leaves those
 * actions to the default handling.
 */
fun EditorActionListener(fragment: OtpVerificationFragment) =
    TextView.OnEditorActionListener { view, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.submitOtp(view)
            true
        } else {
            false
        }
    }

/**
 * Unlike the other two trackSearch callers, this one passes "Manual" as a second argument.
 */
fun EditorActionListener(fragment: ExploreFragment) =
    TextView.OnEditorActionListener { view, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Preconditions.hideKeyboard(fragment.requireContext(), view)
            fragment.viewModel.trackSearch(
                StringUtils.trim(fragment.binding.searchInput.text.toString()).toString(),
                "Manual"
            )
        }
        true
    }
