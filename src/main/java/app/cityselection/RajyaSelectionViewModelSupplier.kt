/*
 * A zero-argument function whose branch picks the job: branch 0 returns the fragment's view model
 * factory; any other branch emits initial state, logs a screen view and returns Unit.
 */
package app.cityselection

import com.valbeto.features.locationselection.ui.RajyaSelectionFragment

class RajyaSelectionViewModelSupplier(
    private val fragment: RajyaSelectionFragment,
    private val branch: Int
) : () -> Any {
    override fun invoke(): Any {
        when (branch) {
        0 -> return fragment.viewModelFactory
        else -> {
            fragment.viewModel.run {
                emitInitialState()
                locationSelectionTelemetry.logScreenView()
            }
            return Unit
        }
        }
    }
}
