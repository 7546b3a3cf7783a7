/*
 * Handles clicks on the explore screen, using an action code fixed at construction to pick what a
 * click does.
 */
package explore.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import com.valbeto.features.explore.ui.ExploreFragment
import kotlinx.coroutines.launch

class ExploreClickListener(private val fragment: ExploreFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Action 0 logs search-triggered telemetry with the current source, action 1 asks the view
        // model to reload, and any other value focuses the search box and empties it.
        when (action) {
            0 -> {
                val telemetry = fragment.viewModel.exploreFeedTelemetry
                val sourceInfo = telemetry.sourceInfo
                telemetry.trackEvent(
                    "Discover: Search Triggered",
                    mapOf("Source" to sourceInfo.source, "Source Section" to sourceInfo.sourceSection)
                )
            }
            1 -> {
                // Retry
                val viewModel = fragment.viewModel
                // The retry runs in the view model's scope, so it outlives this click and is
                // cancelled when the view model is cleared.
                viewModel.viewModelScope.launch {
                    ExploreRetrySuspend(viewModel).invoke()
                }
            }
            else -> {
                // binding must be non-null here; the !! throws otherwise.
                fragment.binding!!.searchEditText.requestFocus()
                fragment.binding!!.searchEditText.setText("")
            }
        }
    }
}
