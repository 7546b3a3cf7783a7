/*
 * A no-argument callable whose action code picks either returning the fragment's view model
 * factory or starting a list reload.
 */
package explore.ui

import androidx.lifecycle.viewModelScope
import com.valbeto.features.explore.ui.ExploreFragment
import kotlinx.coroutines.launch

class ExploreLazyLambda(private val fragment: ExploreFragment, private val action: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        return when (action) {
            0 -> fragment.viewModelFactory
            else -> {
                // Retry
                val viewModel = fragment.viewModel
                // launch returns at once and the retry runs later, so this branch yields Unit
                // straight away.
                viewModel.viewModelScope.launch {
                    ExploreRetrySuspend(viewModel).invoke()
                }
                Unit
            }
        }
    }
}
