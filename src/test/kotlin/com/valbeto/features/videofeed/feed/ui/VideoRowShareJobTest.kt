package com.valbeto.features.videofeed.feed.ui

import android.content.Intent
import androidx.core.view.get
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.database.provider.ResultStore
import app.features2.FeatureResolver
import app.remoteconfig.ConfigKey
import app.ui.actions.VideoViewHolder
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 10 (video tab, row actions): in the video tab (opened as VideoFeedJobTest opens it) the share tap of
 * the first row hands the row's story to the feed's view model, whose share data goes out through the
 * app's share code as a chooser over an ACTION_SEND of the story's title, its share link and the served
 * share template.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VideoRowShareJobTest {

    /** Remote Config's served share template and app link (the app has no in-app default for either). */
    private val servedConfig = object : ResultStore {
        val values = mapOf("videoShareTemplate" to "More videos: <applink>", "dbAppUrl" to "https://app.example/")

        override fun size() = values.size

        override fun isCached(cfgKey: ConfigKey) = cfgKey.key in values

        override fun fetch(cfgKey: ConfigKey): Any? = values[cfgKey.key]
    }

    @After
    fun reset() {
        FeatureResolver.resolvers.remove(servedConfig)
        AppStatics.reset()
    }

    @Test
    fun `a row's share tap opens the share chooser with its story's title and link`() {
        val controller = launchMain()
        FeatureResolver.resolvers.add(servedConfig)
        val activity = controller.get()
        activity.binding.bottomNav.selectedItemId = R.id.navigation_prime_video
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun feed() = host.childFragmentManager.primaryNavigationFragment as? VideoFeedFragment
        // The row of the page shown, once its story is in the feed.
        fun shownRow() = feed()?.binding?.pager?.let { pager ->
            val rows = pager[0] as RecyclerView
            (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)) }
                .firstOrNull { it is VideoViewHolder && it.layoutPosition == pager.currentItem } as VideoViewHolder?
        }
        controller.waitFor("the video row shown") { shownRow()?.let { feed()!!.adapter!!.getItemAt(it.layoutPosition) } != null }
        val row = shownRow()!!
        val story = feed()!!.adapter!!.getItemAt(row.layoutPosition)!!

        row.binding.shareView.performClick()
        var started: Intent? = null
        controller.waitFor("the share chooser") {
            started = shadowOf(activity).nextStartedActivity
            started != null
        }

        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        val send = started!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, story.header!!.title!! in text)
        assertTrue(text, "${StandInServer.baseUrl}story/${story.storyId}" in text)
        assertTrue(text, "More videos: https://app.example/" in text)
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
