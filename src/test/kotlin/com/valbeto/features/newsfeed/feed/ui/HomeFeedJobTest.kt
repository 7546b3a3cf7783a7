/*
 * Launches an AppCompatActivity under Robolectric, adds NewsFeedViewPagerHostFragment as its
 * content, and polls the main looper. Polling stops once the first child fragment's feed
 * RecyclerView shows at least three story titles from stubs/server/stories.json. texts walks the
 * view tree and collects visible, non-empty TextView text. Only known titles are kept, so other
 * labels on the cards are ignored. The expected order is the stories sorted by publishTime, newest
 * first.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.valbeto.StandInServer
import com.valbeto.libraries.appcoredatabase.AppCoreDatabase
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.newscommonmodels.models.FeedCategory
import app.image2.ImageSizes
import component.DaggerCoreComponent
import imageconfig.ImageSizeValueProvider
import com.valbeto.AppStatics
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Home feed: the home screen (the nav graph's start destination, NewsFeedViewPagerHostFragment)
 * loads the category tabs from the stand-in server; its first tab, the home category page, builds its
 * graph (DaggerNewsFeedComponent over the core graph) and shows the server's newest stories, one card
 * per story with its title, in the order of the home feed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HomeFeedJobTest.App::class, qualifiers = "w360dp-h2000dp")
class HomeFeedJobTest {

    /**
     * onCreate builds the core component, and it sets ImageSizes.provider only when no provider is
     * set yet.
     */
    class App : BaseApplication() {
        override fun onCreate() {
            super.onCreate()
            coreComponent = DaggerCoreComponent(this)
            // The feed's image width comes from the remote config, as DBApplication sets it up.
            if (ImageSizes.provider == null) ImageSizes.provider = ImageSizeValueProvider()
        }
    }

    /**
     * The walk is depth-first in child order, so texts come out in layout order. Only each
     * TextView's own visibility is checked, not its parents'.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.visibility == View.VISIBLE && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `the home screen's first tab shows the newest stories of the server`() {
        val app = RuntimeEnvironment.getApplication() as App
        // A device has an ANDROID_ID; Robolectric's is unset, and every request carries it as a header.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // Clearing the database singleton gives this test a new database.
        AppCoreDatabase.instance = null
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so the views inflate with AppTheme's attributes.
        controller.get().setTheme(com.valbeto.R.style.AppTheme)
        val activity = controller.setup().get()
        // The home screen's start destination with the arguments the nav graph gives it (no deep link).
        val host = NewsFeedViewPagerHostFragment().apply { arguments = bundleOf("source" to "App Launch", "isHome" to true) }
        // commitNow runs the transaction at once, so the host's view and child fragments can
        // appear while the loop idles the looper.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val deadline = System.currentTimeMillis() + 20_000
        var shown = emptyList<String>()
        // The loop ends at three titles or after 20 s. A timeout does not fail here; the assertion
        // below then fails on whatever was shown.
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // The first child fragment is taken as the first tab's page; this stays null until
            // that fragment and its view exist.
            val list = host.childFragmentManager.fragments.firstOrNull()?.view?.findViewById<RecyclerView>(com.valbeto.R.id.recycler_view_news_feed)
            shown = list?.let(::texts).orEmpty().filter { it in titles }
            if (shown.size >= 3) break
            Thread.sleep(50)
        }
        try {
            // The cards on screen are the newest stories, newest first.
            assertEquals(titles.take(3), shown.take(3))
        } finally {
            // The activity is destroyed and AppStatics reset even when the assertion fails, so
            // later tests start clean.
            controller.pause().stop().destroy()
            AppStatics.reset()
        }
    }

    companion object {
        /** The stand-in server's story titles, newest first, as its home feed sends them. */
        private val titles: List<String> by lazy {
            // Same extraction as the repository test: innermost objects naming a storyId, and only
            // those with a publishTime, are kept as stories.
            Regex("\\{[^{}]*\"storyId\"[^{}]*\\}").findAll(File("stubs/server/stories.json").readText())
                .map { it.value }
                .filter { "\"publishTime\"" in it } // the stories: other entries (the videos) name a storyId too
                .map {
                    Regex("\"title\": *\"([^\"]+)\"").find(it)!!.groupValues[1] to
                        Regex("\"publishTime\": *\"([^\"]+)\"").find(it)!!.groupValues[1]
                }
                .sortedByDescending { it.second }
                .map { it.first }
                .toList()
        }

        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
