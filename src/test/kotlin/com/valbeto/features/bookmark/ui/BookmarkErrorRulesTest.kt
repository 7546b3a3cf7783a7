/*
 * Signs a user in through LoginPreferences and points the app's base URL at a free port with no
 * listener. It then opens the bookmark link from MainActivity. The test waits for the screen's own
 * error string, then checks that the retry label is shown and that no connection error text
 * reached the screen.
 */
package com.valbeto.features.bookmark.ui

import app.login3.LoginPreferences
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.shownTexts
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.ServerSocket

/**
 * A bookmark list that cannot be loaded (no server answers) shows the screen's own message and a retry
 * button, not the network error's text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BookmarkErrorRulesTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `a failed bookmark load shows the screen's message and a retry`() {
        val app = RuntimeEnvironment.getApplication()
        // Set before launchMain, so the app starts already signed in.
        LoginPreferences(app).apply {
            isLoggedIn = true
            msisdn = "9876543210"
        }
        val controller = launchMain()
        val root = controller.get().window.decorView
        controller.openLink("dbapp://bookmark/?source=Profile%20Section")
        val message = app.getString(R.string.something_went_wrong)
        // The screen's message comes from a string resource, so the comparison holds whatever the
        // locale's resources say.
        controller.waitFor("the bookmark error", step = 50) { message in shownTexts(root) }
        val shown = shownTexts(root)
        assertTrue("screen: $shown", app.getString(R.string.retry) in shown)
        // These fragments match common connection-refused messages, so any raw exception text
        // shown on screen fails the test.
        assertTrue("screen: $shown", shown.none { "refused" in it || "Failed to connect" in it })
    }

    companion object {
        // A free port with no server: every call is refused.
        @BeforeClass @JvmStatic fun pointAtNoServer() {
            // ServerSocket(0) takes a free port, and use closes it at once, leaving no listener
            // there; the property is set before any test launches the app.
            System.setProperty("app.baseUrl", "http://localhost:${ServerSocket(0).use { it.localPort }}/")
        }

        @AfterClass @JvmStatic fun clearBaseUrl() {
            // Cleared so that classes running later use their own base URL.
            System.clearProperty("app.baseUrl")
        }
    }
}
