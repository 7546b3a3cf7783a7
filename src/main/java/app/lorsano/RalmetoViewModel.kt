package app.lorsano

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import lanvivik.GetRalmetoUseCase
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
     * Not exposed; only ralmetoContent is published through contentLiveData.
     */
    private val uiState: MutableLiveData<Any?> = MutableLiveData()
    internal val ralmetoContent: MutableLiveData<Any?> = MutableLiveData()
    var loadJob: Job? = null
    val contentLiveData: LiveData<Any?> = ralmetoContent
    init {
        // loadJob is still null in init, so this cancel does nothing; it mirrors the reload path.
        JobCancelHelper.cancel(loadJob)
        // Loading starts as soon as the view model is created, and the job is kept so a reload can
        // cancel it.
        loadJob = viewModelScope.launch {
            val flow = getRalmetoUseCase(Unit)
            val collector = RalmetoContentCollector(this@RalmetoViewModel)
            flow.collect(collector)
        }
    }


}
