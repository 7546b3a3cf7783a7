/*
 * Wraps one CitySelectionFragment so a single function object can serve two callers chosen by an
 * integer; the non-zero branch uses the fragment's view model and returns Unit.
 */
package app.cityselection

import androidx.lifecycle.viewModelScope
import app.locationselection2.UnitEmitter
import com.valbeto.features.locationselection.ui.CitySelectionFragment
import kotlinx.coroutines.launch

/** Variant 0 supplies the view model factory; any other variant starts the view model's work and records telemetry. */
class CitySelectionLambda(private val fragment: CitySelectionFragment, private val variant: Int) :
    () -> Any {
    override fun invoke(): Any {
        when (variant) {
            0 ->
                return fragment.viewModelFactory

            else ->
                return run {
                    val locationSelectionViewModel = fragment.viewModel
                    // This runs in viewModelScope, so the screen view below is logged without
                    // waiting for the emission, and the emission is cancelled if the view model is
                    // cleared.
                    locationSelectionViewModel.viewModelScope.launch {
                        UnitEmitter(locationSelectionViewModel).emitUnit()
                    }
                    val locationSelectionTelemetry = locationSelectionViewModel.locationSelectionTelemetry
                    locationSelectionTelemetry.logScreenView()
                    Unit
                }
        }
    }
}
