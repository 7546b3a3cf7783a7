/*
 * Tests the dark mode sheet and the font size page of the theme navigation graph in a bare
 * AppCompatActivity. host() builds the activity with the app theme, adds a NavHostFragment for
 * navigation_app_theme as the primary navigation fragment, and returns it. The tests seed
 * ThemePreferences and either navigate by deep link or use the start destination. They click a
 * radio button and poll with idleUntil until the preference changes. tearDown destroys the
 * activity, restores the default night mode and resets AppStatics, because the night mode set by a
 * pick is process-wide and would carry into later tests.
 */
package com.valbeto.features.apptheme

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.util.TypedValue
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.registry3.toDeepLink
import app.theme2.ThemePreferences
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.features.apptheme.font.ui.FontSizeFragment
import com.valbeto.features.apptheme.font.ui.darkmode.DarkModeDialogFragment
import com.valbeto.libraries.actions.data.DarkModeDialogDeepLinkData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Dark mode, font size: under the app (DBApplication), the theme settings open from their
 * navigation graph and deep link, show the stored choice, and store and apply a new one.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeSettingsJobTest {

    /**
     * Both fields use the Robolectric application of the running test, so values written through
     * prefs are the ones the screens read.
     */
    private val app = RuntimeEnvironment.getApplication() as Application
    private val prefs = ThemePreferences(app)

    /**
     * Kept so tearDown can take the activity through pause, stop and destroy; it stays null in a
     * test that never called host().
     */
    private var activityController: ActivityController<AppCompatActivity>? = null

    @After
    fun tearDown() {
        activityController?.pause()?.stop()?.destroy()
        // AppCompatDelegate's default night mode is global state; the dark mode test leaves it at
        // MODE_NIGHT_YES.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        AppStatics.reset()
    }

    /** Runs the main looper (and the IO work it waits on) until [done] holds, for at most 10 s. */
    private fun idleUntil(done: () -> Boolean) {
        // Idling the main looper alone does not wait for work on other threads, so each failed
        // check is followed by a short sleep. When the deadline passes the method returns without
        // failing, and the test's own assertions then report what is wrong.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun host(): NavHostFragment {
        // The theme is set before setup() so views inflated during onCreate already resolve the
        // app's style attributes.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(R.style.AppTheme)
            activityController = it
        }.setup().get()
        // The source is passed as the graph's start arguments, the same key a deep link's source
        // query supplies.
        val host = NavHostFragment.create(R.navigation.navigation_app_theme, bundleOf("source" to "Profile"))
        // commitNow adds the host synchronously, so its navController is usable as soon as this
        // method returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        return host
    }

    /**
     * Returns the first fragment of type T among the host's children, or null while none has been
     * added yet.
     */
    private inline fun <reified T : Fragment> NavHostFragment.shown(): T? =
        childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun `the dark mode sheet shows the stored mode and stores and applies the picked one`() {
        // The stored mode 3 is expected to show as the off option, as the assertion below states.
        prefs.darkMode = 3
        val host = host()
        // Read after setup, so the later equality check proves that showing the stored mode
        // changes nothing.
        val nightMode = AppCompatDelegate.getDefaultNightMode()

        // Navigating by the URI built from DarkModeDialogDeepLinkData tests the graph's deep link
        // matching, not only a destination id.
        host.navController.navigate(Uri.parse(DarkModeDialogDeepLinkData("Profile").toDeepLink().deepLink))
        idleUntil { host.shown<DarkModeDialogFragment>()?.view?.findViewById<RadioButton>(R.id.off_rb)?.isChecked == true }
        val sheet = host.shown<DarkModeDialogFragment>()!!.requireView()
        assertTrue("off is checked for the stored mode 3", sheet.findViewById<RadioButton>(R.id.off_rb).isChecked)
        // Showing the stored mode is no pick: nothing is applied (nor saved again, which would race the pick below).
        assertEquals(nightMode, AppCompatDelegate.getDefaultNightMode())

        sheet.findViewById<RadioButton>(R.id.on_rb).performClick()
        // Clicking on is expected to store mode 2 and apply MODE_NIGHT_YES, which the next two
        // assertions check.
        idleUntil { prefs.darkMode == 2 }

        assertEquals(2, prefs.darkMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun `the font size page shows the stored size and stores the picked one with a larger preview`() {
        // The stored size 2 is expected to check the medium option.
        prefs.articleFontSize = 2
        val host = host()

        idleUntil { host.shown<FontSizeFragment>()?.view?.findViewById<RadioButton>(R.id.medium_rb)?.isChecked == true }
        val page = host.shown<FontSizeFragment>()!!.requireView()
        assertTrue("medium is checked for the stored size 2", page.findViewById<RadioButton>(R.id.medium_rb).isChecked)
        val headline = page.findViewById<TextView>(R.id.tv_headline_title)
        // Captured before the pick, so the growth check below compares against the preview at the
        // stored size.
        val sizeBefore = headline.textSize

        page.findViewById<RadioButton>(R.id.large_rb).performClick()
        idleUntil { prefs.articleFontSize == 3 }

        assertEquals(3, prefs.articleFontSize)
        assertTrue("the preview grows (${headline.textSize} px after $sizeBefore px)", headline.textSize > sizeBefore)
        // The preview's size is expected in pixels, so textSize values compare directly without
        // conversion.
        assertEquals(TypedValue.COMPLEX_UNIT_PX, headline.textSizeUnit)
    }
}
