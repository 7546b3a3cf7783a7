/*
 * Loads the stored font size into a LiveData event when the view model is created, and reports
 * size changes to telemetry. The init block launches the load on viewModelScope and then logs a
 * menu-opened event right away, so that event goes out before the load finishes.
 * trackFontSizeToggle saves each chosen size and then compares it with the cached fontSize. Both
 * the load and the toggle path write that cached value.
 */
package app.fontsize

import app.result.unwrapOrNull
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.di14.GetThemeModeUseCase
import app.di14.SetThemeModeUseCase
import app.telemetry.ThemeTelemetry

class FontSizeViewModel(
    private val fontSizeTelemetry: ThemeTelemetry,
    private val getFontSizeUseCase: GetThemeModeUseCase,
    private val saveFontSizeUseCase: SetThemeModeUseCase
) : ViewModel() {
    /**
     * Cached size used as the previous value. It stays 0 until the load posts, so an early toggle
     * reports the previous size as Default.
     */
    private var fontSize = 0

    private val _fontSizeLiveData = MutableLiveData<Event<Int>>()
    val fontSizeLiveData: LiveData<Event<Int>> = _fontSizeLiveData

    private var job: Job? = null

    init {
        viewModelScope.launch {
            val newSize = getFontSizeUseCase.invoke(Unit).unwrapOrNull()
            newSize?.let {
                fontSize = newSize
                _fontSizeLiveData.postValue(Event(newSize))
            }
        }

        fontSizeTelemetry.track(
            eventName = "Font Size Menu Opened",
            properties = mapOf("Source" to fontSizeTelemetry.screenInfo.prev)
        )
    }

    fun trackFontSizeToggle(newFontSize: Int) {
        job = viewModelScope.launch {
            // The save runs before the comparison, so choosing the current size still saves it but
            // sends no Toggled event.
            saveFontSizeUseCase.invoke(newFontSize)
            if (fontSize != newFontSize) {
                // Size 2 maps to Medium, 3 to Large and anything else to Default; for example,
                // going from 0 to 3 reports Default and then Large.
                val previousSort = when (fontSize) {
                    2 -> "Medium"
                    3 -> "Large"
                    else -> "Default"
                }
                val sort: String = when (newFontSize) {
                    2 -> "Medium"
                    3-> "Large"
                    else -> "Default"
                }

                fontSizeTelemetry.track(
                    eventName = "Font Size Toggled",
                    properties = mapOf(
                        "Source" to fontSizeTelemetry.screenInfo.prev,
                        "Previous Font Size" to previousSort,
                        "Font Size" to sort
                    ),
                    userProperties = mapOf("Font Size" to sort)
                )
                fontSize = newFontSize

            }
        }
    }

}
