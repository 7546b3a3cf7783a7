/*
 * Loads one bottom-sheet card when the view model is created, using the id from the deeplink data,
 * and publishes it through live data for the fragment to observe. The use cases, deeplink data and
 * tracker are public so the card adapter can record shown, dismiss and click events in this view
 * model's scope.
 */
package app.raldavel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.bottomsheet.usecase.GetBottomSheetByIdUseCase
import app.bottomsheet.usecase.SaveBottomSheetStateUseCase
import app.prompt.PromptTracker
import app.result.unwrapOrNull as dataOrNull

import com.valbeto.libraries.actions.data.BottomSheetDeeplinkData
import com.valbeto.libraries.bottomsheetdelegate.GenericBottomSheetCard

import kotlinx.coroutines.launch

internal class BottomSheetViewModel(
    val bottomSheetDeeplinkData: BottomSheetDeeplinkData,
    val fetchBottomSheetUseCase: GetBottomSheetByIdUseCase,
    val bottomSheetShownUseCase: SaveBottomSheetStateUseCase,
    val bottomSheetTelemetry: PromptTracker,
) : ViewModel() {

    private val cardLiveData = MutableLiveData<GenericBottomSheetCard>()
    /**
     * This is the same MutableLiveData instance, not a read-only view, so outside code can also
     * set its value.
     */
    val cardState: MutableLiveData<GenericBottomSheetCard> = cardLiveData

    init {
        viewModelScope.launch {
            // When the result holds no data, dataOrNull yields null and the live data stays unset,
            // so observers receive nothing; the value is set from viewModelScope on the main
            // thread.
            fetchBottomSheetUseCase.invoke(bottomSheetDeeplinkData.bottomSheetId).dataOrNull()?.let { card ->
                cardLiveData.value = card
            }
        }
    }

}
