/*
 * Loads the stored theme id when the view model is created and publishes it through darkMode
 * wrapped in an Event. It also records a telemetry event for the settings screen being opened,
 * with the previous screen as its source.
 */
package app.darkmode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.di14.GetThemeIdUseCase
import app.di14.SetThemeIdUseCase
import app.result.unwrapOrNull
import app.telemetry.DarkModeTelemetry
import kotlinx.coroutines.launch

class DarkModeViewModel(
    val saveDarkModeUseCase: SetThemeIdUseCase,
    val getDarkModeUseCase: GetThemeIdUseCase,
    val darkModeTelemetry: DarkModeTelemetry,
) : ViewModel() {
    /**
     * Backing holder for darkMode; only this class posts to it, and callers see it through the
     * read-only darkMode property.
     */
    private val mutableDarkMode = MutableLiveData<Event<Int>>()
    val darkMode: LiveData<Event<Int>>
        get() = mutableDarkMode

    init {
        viewModelScope.launch {
            // Runs asynchronously in viewModelScope; if unwrapOrNull gives null, nothing is posted
            // and darkMode keeps no value.
            getDarkModeUseCase(Unit).unwrapOrNull()?.let { mutableDarkMode.postValue(Event(it)) }
        }
        darkModeTelemetry.track(
            "Dark Mode Settings Opened",
            mapOf("Source" to darkModeTelemetry.screenInfo.prev),
        )
    }

}
