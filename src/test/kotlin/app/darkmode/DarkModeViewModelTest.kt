/*
 * Drives DarkModeViewModel with real theme use cases over ThemePreferences, and with a
 * TrackingManager set up to use a recording AnalyticsSender. Only sendUserEvent is recorded,
 * keeping the event name, its properties and the map passed as externalIds, which the tests read
 * as the people properties. The tracker is set up before each test and the theme preferences file
 * is cleared after, so a stored mode never leaks into the next test.
 */
package app.darkmode

import android.app.Application
import android.content.Context
import android.os.Looper
import app.base.Event
import app.di14.GetThemeIdUseCase
import app.di14.SetThemeIdUseCase
import app.screen3.ScreenInfo
import app.telemetry.DarkModeTelemetry
import app.theme2.ThemePreferences
import app.theme4.AppThemeLocalDataSource
import app.theme5.ThemeHolder
import app.tracking.AnalyticsConfig
import app.tracking.AnalyticsSender
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The dark mode setting is read when the screen opens, saved when the user picks a mode,
 * and both are reported with the screen the settings were opened from.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DarkModeViewModelTest {

    /**
     * One recorded user event: its name, its properties and the map passed as externalIds.
     */
    private class Sent(val name: String, val properties: Map<*, *>, val people: Map<*, *>?)

    private val sent = mutableListOf<Sent>()

    private val sender = object : AnalyticsSender {
        /**
         * Other events are dropped, since these tests check only user events.
         */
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
            // The !! make a missing name or properties map fail the test at this point.
            sent += Sent(identifier!!, properties!!, externalIds)
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = ThemePreferences(app)

    @Before
    fun setUp() {
        // Re-initialising before each test routes tracking through this test's sender, so sent
        // starts empty for every test.
        TrackingManager.init(app, null, sender, AnalyticsConfig(), emptySet())
    }

    @After
    fun clear() {
        app.getSharedPreferences("app_theme_preferences", Context.MODE_PRIVATE).edit().clear().commit()
    }

    private fun viewModel(): DarkModeViewModel {
        // The data source lambda returns the shared prefs, so the test reads exactly what the view
        // model saved.
        val holder = ThemeHolder(AppThemeLocalDataSource { prefs })
        return DarkModeViewModel(
            SetThemeIdUseCase(holder, Dispatchers.Unconfined),
            GetThemeIdUseCase(holder, Dispatchers.Unconfined),
            DarkModeTelemetry(ScreenInfo("Profile", "Dark Mode", null)),
        )
    }

    @Test
    fun choosingDarkModeSavesItAndReportsTheSwitch() {
        val vm = viewModel()

        runBlocking { vm.trackDarkModeChange(2) }

        // Mode 2 is saved as 2 and reported as "On", both as an event property and as a people
        // property.
        assertEquals(2, prefs.darkMode)
        val switched = sent.single { it.name == "Dark Mode Switched" }
        assertEquals("Profile", switched.properties["Source"])
        assertEquals("On", switched.properties["Dark Mode"])
        assertEquals(mapOf("Dark Mode" to "On"), switched.people)
    }

    @Test
    fun openingTheScreenPostsTheStoredModeAndReportsTheSource() {
        prefs.darkMode = 3

        val vm = viewModel()
        // Idling the main looper runs the work the view model posted while it was being built, so
        // the stored mode and the opened event exist before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        // The stored mode 3 comes back wrapped in an Event.
        assertEquals(Event(3), vm.darkMode.value)
        assertEquals("Profile", sent.single { it.name == "Dark Mode Settings Opened" }.properties["Source"])
    }

    @Test
    fun eachModeIsReportedUnderItsLabel() {
        val vm = viewModel()

        runBlocking {
            vm.trackDarkModeChange(3)
            vm.trackDarkModeChange(1)
        }

        val labels = sent.filter { it.name == "Dark Mode Switched" }.map { it.properties["Dark Mode"] }
        // Mode 3 is reported as "Off" and mode 1 as "System Default", in call order, and the last
        // mode chosen, 1, is the one left in prefs.
        assertEquals(listOf("Off", "System Default"), labels)
        assertEquals(1, prefs.darkMode)
    }
}
