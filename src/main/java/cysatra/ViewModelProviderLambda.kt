/*
 * Serves as a no-argument callback for the fragment. Kind 0 cancels any running load, starts a new
 * category load and returns Unit. Any other kind returns the fragment's view model factory.
 */
package cysatra

import androidx.lifecycle.viewModelScope
import com.valbeto.features.categorypreference.ui.CategoryPreferenceFragment
import kotlinx.coroutines.launch

class ViewModelProviderLambda(
    private val fragment: CategoryPreferenceFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            fragment.viewModel.apply {
                loadJob?.cancel()
                loadJob = viewModelScope.launch {
                    collectCategories()
                }
            }
            Unit
        }

        else -> fragment.viewModelFactory
    }
}
