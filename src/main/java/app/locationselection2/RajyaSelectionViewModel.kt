package app.locationselection2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.flow.continuations.ClearGpsLocationUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class RajyaSelectionViewModel
@Inject
constructor(
    internal val checkRajyaSelectedUseCase: ClearGpsLocationUseCase,
) : ViewModel() {

    // Internal so RajyaValidationLambda can post to it; the UI reads only rajyaSelectedState.
    internal val _rajyaSelected = MutableLiveData<Event<LocationState>>()
    val rajyaSelectedState = _rajyaSelected as LiveData<Event<LocationState>>

    /**
     * Checks the stored location and emits the state the location controller goes on with
     * (RajyaValidationLambda: city selection when a state is selected and [openCityIfRajyaSelected],
     * else state selection).
     */
    fun fetchRajyaListAndCheckAccessibility(openCityIfRajyaSelected: Boolean) {
        viewModelScope.launch { RajyaValidationLambda(this@RajyaSelectionViewModel, openCityIfRajyaSelected).invoke() }
    }
}
