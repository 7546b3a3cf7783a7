/*
 * Checks that a search with no reachable server shows the search's own error message and a retry
 * button. It does not show the connection error's text. Before the class runs, the app.baseUrl
 * system property is pointed at a port where nothing listens. After the class, the property is
 * cleared. The test opens a search link and waits until the message is among the screen's texts,
 * then checks the rest of what is shown.
 */
package com.valbeto.features.search.ui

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
 * A search whose results cannot be loaded (no server answers) shows the search's own message and a retry
 * button in its result tab, not the network error's text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SearchErrorRulesTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `a failed search shows the search's message and a retry`() {
        val app = RuntimeEnvironment.getApplication()
        val controller = launchMain()
        val root = controller.get().window.decorView
        controller.openLink("dbapp://search/?source=Home&query=library")
        val message = app.getString(R.string.search_load_error)
        // The search's error string is awaited first, so the checks below read the finished error
        // state.
        controller.waitFor("the search error") { message in shownTexts(root) }
        val shown = shownTexts(root)
        assertTrue("screen: $shown", app.getString(R.string.retry) in shown)
        // Connection-error wording such as "refused" or "Failed to connect" must not reach the
        // screen.
        assertTrue("screen: $shown", shown.none { "refused" in it || "Failed to connect" in it })
    }

    companion object {
        // A free port with no server: every call is refused.
        @BeforeClass @JvmStatic fun pointAtNoServer() {
            // ServerSocket(0) is given a free port, and use closes the socket at once, leaving no
            // listener there. The property is set before any test launches the app.
            System.setProperty("app.baseUrl", "http://localhost:${ServerSocket(0).use { it.localPort }}/")
        }

        @AfterClass @JvmStatic fun clearBaseUrl() {
            // The property is cleared so that later test classes do not inherit the unreachable
            // address.
            System.clearProperty("app.baseUrl")
        }
    }
}
