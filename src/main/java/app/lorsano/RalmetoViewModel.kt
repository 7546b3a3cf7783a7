/*
 * Holds the ralmeto page state: at creation and on each retry it launches a collection of
 * getRalmetoUseCase's flow with a RalmetoContentCollector built on this view model. publish maps
 * Loading, Error and Success resources onto UI states and, for Success, also stores the rows.
 * loadJob keeps the running collection so the next load can cancel it before launching;
 * RalmetoDeferred replaces it the same way from outside.
 */
package app.lorsano

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import lanvivik.GetRalmetoUseCase
import lanvivik.Lanvivik
import lanvivik.Resource
import com.valbeto.features.ralmeto.ui.BaseNewsFeed
import com.valbeto.features.ralmeto.ui.ContentBlock
import com.valbeto.features.ralmeto.ui.Error
import com.valbeto.features.ralmeto.ui.Loading
import com.valbeto.features.ralmeto.ui.Success
import com.valbeto.features.ralmeto.ui.UiState
import app.screen3.ScreenInfo
import app.screen4.ScreenInfoHolder
import jobs.JobCancelHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RalmetoViewModel(
    val getRalmetoUseCase: GetRalmetoUseCase,
    internal val ralmetoTelemetry: ScreenInfoHolder,
    internal val screenInfo: ScreenInfo,
) : ViewModel() {
    /**
     * The page state (loader, error or rows) that RalmetoFragment renders.
     */
    val uiState: MutableLiveData<UiState> = MutableLiveData()
    /**
     * Holds the last successful rows; written only in publish.
     */
    internal val ralmetoContent: MutableLiveData<List<BaseNewsFeed>?> = MutableLiveData()
    /**
     * Public and mutable so RalmetoDeferred can cancel and replace the load.
     */
    var loadJob: Job? = null
    /**
     * Read-only view of ralmetoContent for observers.
     */
    val contentLiveData: LiveData<List<BaseNewsFeed>?> = ralmetoContent
    init {
        JobCancelHelper.cancel(loadJob)
        loadJob = viewModelScope.launch {
            val flow = getRalmetoUseCase(Unit)
            val collector = RalmetoContentCollector(this@RalmetoViewModel)
            flow.collect(collector)
        }
    }

    /** Loads the page again (the retry of the error row): the running load is cancelled first. */
    fun getRalmetoData() {
        JobCancelHelper.cancel(loadJob)
        loadJob = viewModelScope.launch {
            getRalmetoUseCase(Unit).collect(RalmetoContentCollector(this@RalmetoViewModel))
        }
    }

    /** Publishes one state of the load: the rows go to contentLiveData and, with the state, to uiState. */
    @Suppress("UNCHECKED_CAST")
    internal fun publish(value: Any?) {
        // The cast is unchecked: a non-Resource value throws ClassCastException, but the list's
        // element type is not checked here.
        when (val resource = value as Resource<List<Lanvivik>>) {
            is Resource.Loading -> uiState.value = Loading
            is Resource.Error -> uiState.value = Error(resource.message)
            is Resource.Success -> {
                // Each Lanvivik becomes one Zodiac column block in the same order, so three items
                // give three rows.
                val rows = resource.data.map { ContentBlock.Column.Zodiac(it) }
                ralmetoContent.value = rows
                uiState.value = Success(rows)
            }
        }
    }
}
