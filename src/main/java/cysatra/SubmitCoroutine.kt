/*
 * Starts the follow-up step of a successful save as its own coroutine.
 */
package cysatra

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The coroutine that a successful save starts in the view model's scope: it marks the category
 * tips as displayed (markFtueDisplayed).
 */
object SubmitCoroutine {
    /**
     * The job lives in viewModelScope, so it is cancelled when the view model is cleared.
     */
    @JvmStatic
    fun launch(viewModel: CategoryPreferenceViewModel): Job =
        viewModel.viewModelScope.launch { viewModel.markFtueDisplayed() }
}
