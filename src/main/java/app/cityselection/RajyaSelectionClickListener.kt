/*
 * Handles clicks for three actions on the selection fragment, chosen by branch: closing with a
 * result, refreshing the list through the view model, or asking for confirmation in a dialog.
 * Branches other than 0 pass the clicked view to preventMultipleClick with !!, so they need a
 * non-null view.
 */
package app.cityselection

import app.bookmark.BookmarkDialogClickListener
import app.dialog.DismissDialogListener
import com.valbeto.features.locationselection.ui.RajyaSelectionFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RajyaSelectionClickListener(
    private val fragment: RajyaSelectionFragment,
    private val branch: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (branch) {
        0 -> {
            // The result string depends on isInitialized: true reports success, false reports that
            // the screen was closed.
            if (fragment.viewModel.isInitialized) {
                fragment.navigateBackWithResult("rajya_selection_success")
            } else {
                fragment.navigateBackWithResult("rajya_selection_closed")
            }
        }
        1 -> {
            preventMultipleClick(fragment.requireContext(), view!!)
            fragment.viewModel.run {
                val isSingleSelection = fragment.fragmentArgs.isSingleSelection
                // Cancelling the previous job first means only the latest click's update can
                // finish and write its payload.
                updateJob.cancelIfActive()
                updateJob = viewModelScope.launch {
                    val rajyaItemList = getRajyaDataUpdate()

                    if (isSingleSelection) {
                        updateSinglePayLoad(rajyaItemList, false)
                    } else {
                        updateMultiplePayLoad(rajyaItemList)
                    }
                }
            }
        }
        else -> {
            preventMultipleClick(fragment.requireContext(), view!!)
            val dialog = fragment.dialog
            // A dialog is built only when none is stored or the stored one is hidden, so repeated
            // clicks never stack dialogs; the new dialog is kept in fragment.dialog for this
            // check.
            if (dialog == null || !dialog.isShowing) {
                fragment.dialog = MaterialAlertDialogBuilder(fragment.requireContext(), 2132082690)
                    .setMessage(2132017772)
                    .setNegativeButton(2132017196, DismissDialogListener(6))
                    .setPositiveButton(2132017213, BookmarkDialogClickListener(fragment, 3))
                    .show()
            }
        }
        }
    }
}
