/*
 * Builds the LiveData observers that the city selection fragment attaches to its view model, each
 * one updating that fragment's views: the toolbar title and search hint, a snackbar when nothing
 * was selected or validation failed, and a confirmation dialog for a chosen location. The
 * observers typed with Event act only when contentIfNotHandled gives a non-null value, so each
 * payload is consumed once. The Boolean observer has no such wrapper. Every observer reads
 * fragment.binding or calls requireContext or getString, so values must only arrive while the
 * fragment is attached and its view exists.
 */
package app.cityselection

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import app.base.Event
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import app.dialog.DismissDialogListener
import com.valbeto.features.locationselection.ui.CitySelectionFragment
import com.google.android.material.snackbar.Snackbar

/**
 * The pair is destructured as (title, hint), and either part may be null; each is assigned
 * directly, so a null clears the toolbar title or the search hint.
 */
fun TitlesObserver(selectionFragment: CitySelectionFragment) =
    Observer<Event<Pair<CharSequence?, CharSequence?>>> { event ->
        event.contentIfNotHandled?.let { (title, searchInputHint) ->
            selectionFragment.binding.toolbar.title = title
            selectionFragment.binding.editTextSearch.hint = searchInputHint
            // Focus and the keyboard request happen only when the view model's focusSearchOnOpen
            // flag is set; otherwise only the texts change.
            if (selectionFragment.viewModel.focusSearchOnOpen) {
                selectionFragment.binding.editTextSearch.requestFocus()
                // Open the keyboard for the focused search field
                val context = selectionFragment.requireContext()
                val editTextSearch = selectionFragment.binding.editTextSearch
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(editTextSearch, InputMethodManager.SHOW_IMPLICIT)
                // Puts the cursor at the start of any existing text.
                selectionFragment.binding.editTextSearch.setSelection(0)
            }
        }
    }

/**
 * Reacts to every true value, not just the first, so a true that LiveData delivers again to a new
 * subscriber shows the snackbar again; a false value does nothing.
 */
fun SubmittedAndNoSelectionObserver(selectionFragment: CitySelectionFragment) =
    Observer<Boolean> { hasSubmittedWithNoSelection ->
        if (hasSubmittedWithNoSelection) {
            // The message depends on whether a rajya is selected: a non-null selectedRajya gives
            // selected_rajya, and null gives selected_country.
            if (selectionFragment.viewModel.selectedRajya.value != null) {
                val str = selectionFragment.requireContext().getString(R.string.selected_rajya)
                selectionFragment.showSnackbar(str)
            } else {
                val str = selectionFragment.requireContext().getString(R.string.selected_country)
                selectionFragment.showSnackbar(str)
            }
        }
    }

fun ValidationFailedObserver(fragment: CitySelectionFragment) =
    Observer<Event<Boolean>> { event ->
        event.contentIfNotHandled?.let {
            val snackbar = CitySelectionSnackbar.make(
                view = fragment.binding.root,
                text = fragment.getString(R.string.main_city_selection_tv_title),
                duration = Snackbar.LENGTH_LONG
            )
            snackbar.show()
        }
    }

fun CityListScreenEventObserver(fragment: CitySelectionFragment) =
    Observer<Event<Long>> { citySelectionEvent ->
        citySelectionEvent.contentIfNotHandled?.let { locationId ->
            val dialog = fragment.confirmDialog
            // Only one confirmation dialog at a time
            if (dialog == null || !dialog.isShowing) {
                // Stores the shown dialog so that the next event's isShowing check can see it; the
                // location id reaches CityConfirmClickListener only through the positive button.
                fragment.confirmDialog = DialogBuilder(fragment.requireContext(), 2132082692)
                    .setTitle(R.string.main_city_selection_tv_title)
                    .setMessage(2132017771)
                    .setNegativeButton(2132017584, DismissDialogListener(4))
                    .setPositiveButton(2132017583, CityConfirmClickListener(fragment, locationId))
                    .show()
            }
        }
    }
