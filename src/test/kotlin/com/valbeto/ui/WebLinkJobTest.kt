/*
 * Drives external web links through AppDeepLinkActivity's resolution into the running MainActivity
 * and checks where the navigation graph ends up. open() resolves the link, asserts that the
 * resolved intent targets MainActivity in single-task mode, and only then hands it to
 * controller.newIntent. Each test then polls with waitFor: a story link must reach the detail
 * destination showing that story's title, a local route must reach its screen, and an unresolved
 * link must start WebViewFallbackActivity on the same URL. StandInServer runs once for the whole
 * class, and AppStatics is reset after every test.
 */
package com.valbeto.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.webkit.WebView
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.library.web.ui.WebViewFallbackActivity
import com.valbeto.resolveLink
import com.valbeto.shownTexts
import com.valbeto.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * External web links: AppDeepLinkActivity resolves a web link of the app's site, by the stand-in
 * server (a story's web link) or by DeepLinkTable's local routes (/localuri/...), to the app's link that
 * MainActivity's graph opens; a link the server does not resolve opens in a custom tab, here (no browser)
 * in WebViewFallbackActivity.
 */
@RunWith(RobolectricTestRunner::class)
class WebLinkJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /**
     * Lazy, so MainActivity is launched on first use inside a test; JUnit builds a new instance
     * per test, so each test gets its own launch.
     */
    private val controller by lazy { launchMain() }

    /**
     * Opens the web [link] from outside and hands the app's link that it resolves to MainActivity, as its launch
     * mode delivers it to the running MainActivity on a device (its onNewIntent, not a second MainActivity).
     */
    private fun open(link: String) {
        val app = RuntimeEnvironment.getApplication()
        // resolveLink runs the view intent through AppDeepLinkActivity and returns the app's link;
        // the also block checks its target before newIntent delivers it.
        controller.newIntent(resolveLink(Intent(Intent.ACTION_VIEW, Uri.parse(link), app, AppDeepLinkActivity::class.java)).also {
            val target = app.packageManager.resolveActivity(it, 0)!!.activityInfo
            // Comparing pairs makes one failure message show both the activity name and its launch
            // mode.
            assertEquals(MainActivity::class.java.name to ActivityInfo.LAUNCH_SINGLE_TASK, target.name to target.launchMode)
        })
    }

    /**
     * Null while the graph has no current destination, which simply keeps the waitFor checks
     * false.
     */
    private fun destination() = controller.get().navController.currentDestination?.id

    @Test
    fun `a story's web link opens the story`() {
        // Index 2 takes the third story of stories.json; its storyId builds the web link and its
        // title is what the detail screen must show.
        val story = JSONObject(File("stubs/server/stories.json").readText()).getJSONArray("stories").getJSONObject(2)
        open("https://www.newsapp.example/news/${story.getInt("storyId")}/")
        controller.waitFor("the story") {
            destination() == R.id.news_detail_dest && story.getString("title") in shownTexts(controller.get().window.decorView)
        }
    }

    @Test
    fun `a local route of the site opens its screen`() {
        open("https://www.newsapp.example/localuri/rewards-qr-info")
        controller.waitFor("the rewards intro") { destination() == R.id.navigation_rewards_qr_info }
    }

    @Test
    fun `a web link the server does not resolve opens in the fallback web screen`() {
        val link = "https://www.newsapp.example/about-us/"
        open(link)
        var page: Intent? = null
        // nextStartedActivity consumes the started intent, so the lambda keeps it in page the
        // first time it is non-null; a later poll would not return it again.
        controller.waitFor("the fallback web screen") { shadowOf(controller.get()).nextStartedActivity?.also { page = it } != null }
        assertEquals(WebViewFallbackActivity::class.java.name, page!!.component?.className)
        // Builds the fallback screen from the captured intent to check that its WebView loaded the
        // original link unchanged.
        val screen = Robolectric.buildActivity(WebViewFallbackActivity::class.java, page).setup().get()
        assertEquals(link, shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
