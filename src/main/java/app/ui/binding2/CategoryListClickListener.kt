/*
 * Handles the category list's buttons by id: closing or skipping ends the selection, and saving
 * posts the selected categories in a view-model coroutine.
 */
package app.ui.binding2

import android.view.View
import androidx.lifecycle.viewModelScope
import cysatra.postCategories
import jobs.JobCancelHelper
import kotlinx.coroutines.launch

/**
 * The category list screen's button clicks (the role of the R8-merged
 * app.ui.listener.ActionClickListener source 4): id 1 (close icon) and 2 (skip) finish the
 * selection; id 3 (save) posts the selected ids.
 */
class CategoryListClickListener(
    private val id: Int,
    private val binding: CategoryListBinding,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // With no view model bound the click does nothing, and ids other than 1 to 3 do nothing
        // either.
        binding.viewModel?.run {
            when (id) {
                1, 2 -> finishSelection()

                // An empty selection sends nothing and leaves any running save job alone.
                3 -> if (selectedIds.isNotEmpty()) {
                    // Cancels the previous save before starting a new one, so only the newest
                    // selection is posted.
                    saveJob?.let { JobCancelHelper.cancel(it) }
                    // The new job is kept in saveJob so the next save can cancel it;
                    // viewModelScope also cancels it when the view model is cleared.
                    saveJob = viewModelScope.launch {
                        postCategories()
                    }
                }
            }
        }
    }
}
