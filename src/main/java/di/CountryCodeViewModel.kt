package di

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import telemetry.LoginTelemetry
import usecase.GetCountryCodeListUseCase

class CountryCodeViewModel(
    getCountryCodeListUseCase: GetCountryCodeListUseCase,
    loginTelemetry: LoginTelemetry
) : ViewModel() {

    /**
     * Replay of one keeps the latest query for a collector that subscribes later.
     */
    val queryFlow = MutableSharedFlow<String>(1)
    val refreshFlow = MutableSharedFlow<Unit>(1)

    /**
     * Seeds an empty query and a first refresh so the list loads without user input.
     */
    init {
        viewModelScope.launch {
            queryFlow.emit("")
            refreshFlow.emit(Unit)
        }
    }


    val isLoading = MutableLiveData(false)

    /**
     * flatMapLatest cancels an unfinished load when a new refresh arrives; queries are debounced
     * by 200 ms so typing filters once per pause, and onStart gives combine an initial query
     * before the debounce passes anything through.
     */
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    val countryCodes = combine(
        refreshFlow.asSharedFlow()
            .flatMapLatest { getCountryCodeListUseCase.get() },

        queryFlow.asSharedFlow()
            .debounce(200)
            .onStart { emit("") },

        ::filterCountryCodes
    )
        .asLiveData(viewModelScope.coroutineContext)

    val loadingState = isLoading
}
