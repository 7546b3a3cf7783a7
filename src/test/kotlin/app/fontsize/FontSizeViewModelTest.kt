/*
 * Runs FontSizeViewModel against real ThemePreferences on the Robolectric application, with
 * GetThemeModeUseCase and SetThemeModeUseCase over one ThemeHolder and Dispatchers.Unconfined.
 * Before each test, TrackingManager is initialised with a sender that records each user event's
 * name and properties, so the tests can read what ThemeTelemetry sends. Each test stores a size
 * first, builds the view model, and idles the main looper so queued work settles before asserting.
 */
package app.fontsize

import android.app.Application
import android.os.Looper
import app.di14.GetThemeModeUseCase
import app.di14.SetThemeModeUseCase
import app.screen3.ScreenInfo
import app.telemetry.ThemeTelemetry
import app.theme2.ThemePreferences
import app.theme4.AppThemeLocalDataSource
import app.theme5.ThemeHolder
import app.tracking.AnalyticsConfig
import app.tracking.AnalyticsSender
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The font size screen shows the stored size and saves and reports a new one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FontSizeViewModelTest {

    private val prefs = ThemePreferences(RuntimeEnvironment.getApplication())
    /**
     * Name and properties of each user event, in the order they were sent.
     */
    private val events = mutableListOf<Pair<String, Map<*, *>>>()

    @Before
    fun recordEvents() {
        val recorder = object : AnalyticsSender {
            override fun sendEvents(
                properties: MutableMap<Any?, Any?>?,
                userProperties: MutableMap<Any?, Any?>?,
                globalProperties: MutableMap<Any?, Any?>?,
                destinationOptions: MutableMap<Any?, Any?>?,
                trackingOptions: TrackingOptions?,
            ) = Unit

            override fun sendUserEvent(
                identifier: String?,
                properties: MutableMap<Any?, Any?>?,
                library: MutableMap<Any?, Any?>?,
                context: MutableMap<Any?, Any?>?,
                externalIds: MutableMap<Any?, Any?>?,
                metadata: MutableMap<Any?, Any?>?,
                trackingOptions: TrackingOptions?,
            ) {
                // Only sendUserEvent records anything; calls to sendEvents are dropped, so the
                // assertions see single named events.
                events += identifier!! to properties.orEmpty()
            }
        }
        // Re-initialised before every test, so the recorder of the current instance is the one
        // receiving events.
        TrackingManager.init(RuntimeEnvironment.getApplication(), null, recorder, AnalyticsConfig(), emptySet())
    }

    /**
     * Runs everything queued on the main looper, which Robolectric holds until it is idled.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun viewModel(): FontSizeViewModel {
        // The data source lambda hands out the same prefs instance the test writes to and reads
        // back.
        val themes = ThemeHolder(AppThemeLocalDataSource { prefs })
        return FontSizeViewModel(
            ThemeTelemetry(ScreenInfo("Settings", "Font Size", "Profile Section")),
            GetThemeModeUseCase(themes, Dispatchers.Unconfined),
            SetThemeModeUseCase(themes, Dispatchers.Unconfined),
        )
    }

    @Test
    fun theStoredSizeIsShownAndTheOpeningTracked() {
        // Written before the view model exists, so its first load reads 2.
        prefs.articleFontSize = 2
        val viewModel = viewModel()
        idle()

        assertEquals(2, viewModel.fontSizeLiveData.value?.content)
        assertEquals("Font Size Menu Opened", events.first().first)
        assertEquals("Settings", events.first().second["Source"])
    }

    @Test
    fun aNewSizeIsSavedAndReportedOnlyWhenItChanges() {
        prefs.articleFontSize = 2
        val viewModel = viewModel()
        idle()

        viewModel.trackFontSizeToggle(3)
        idle()
        // A second toggle to the same size must leave the stored value and send no second Font
        // Size Toggled event.
        viewModel.trackFontSizeToggle(3)
        idle()

        assertEquals(3, prefs.articleFontSize)
        val toggles = events.filter { it.first == "Font Size Toggled" }
        assertEquals(1, toggles.size)
        // Sizes 2 and 3 are reported by name as Medium and Large.
        assertEquals("Medium", toggles[0].second["Previous Font Size"])
        assertEquals("Large", toggles[0].second["Font Size"])
    }
}
