package app.locationselection2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.Event
import app.flow.continuations.ClearGpsLocationUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RajyaSelectionViewModel
@Inject
constructor(
    internal val checkRajyaSelectedUseCase: ClearGpsLocationUseCase,
) : ViewModel() {

    // Internal so RajyaValidationLambda can post to it; the UI reads only rajyaSelectedState.
    internal val _rajyaSelected = MutableLiveData<Event<LocationState>>()
    val rajyaSelectedState = _rajyaSelected as LiveData<Event<LocationState>>
}
