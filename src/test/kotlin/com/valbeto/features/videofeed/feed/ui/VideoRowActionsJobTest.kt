/*
 * Holds helpers shared by the video row tests and checks a row's share and download taps.
 * servedVideoConfig is a ResultStore that each test adds to FeatureResolver.resolvers after
 * launching and removes in its @After. openVideoRow selects the video tab and waits until five
 * items are in and the shown row is bound; it returns the feed, the row and the row's item.
 * startedDownloads drains the activity shadow's started services and keeps only
 * VideoDownloadService starts. The test taps share and reads the chooser's ACTION_SEND text, then
 * taps download and checks the service intent's extras.
 */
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
import com.valbeto.features.videofeed.common.data.repository.VideoDownloadService
import com.valbeto.launchMain
import com.valbeto.ui.MainActivity
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import videofeed.items.VideoFeedItem

/** The video download switch turned on (off by default). */
internal val servedVideoConfig = object : ResultStore {
    // Values are keyed by the ConfigKey's key string.
    val values = mapOf("videoDownloadEnabled" to true)

    /** The store's priority: the resolver asks the store of the lowest, so these values answer first. */
    override fun size() = 0

    // isCached is false for any key outside the map.
    override fun isCached(cfgKey: ConfigKey) = cfgKey.key in values

    // Returns null for keys outside the map.
    override fun fetch(cfgKey: ConfigKey): Any? = values[cfgKey.key]
}

/** Opens the video tab as the user does (as VideoFeedJobTest does) and gives the feed, the row shown and its story. */
internal fun ActivityController<MainActivity>.openVideoRow(): Triple<VideoFeedFragment, VideoViewHolder, VideoFeedItem> {
    val activity = get()
    activity.binding.bottomNav.selectedItemId = R.id.navigation_prime_video
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    // Re-read on every call, so each poll sees the fragment that is primary at that moment.
    fun feed() = host.childFragmentManager.primaryNavigationFragment as? VideoFeedFragment
    // Picks the attached holder whose layout position equals the pager's current item. Returns
    // null while the feed, the pager or that row is absent.
    fun shownRow() = feed()?.binding?.pager?.let { pager ->
        val rows = pager[0] as RecyclerView
        (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)) }
            .firstOrNull { it is VideoViewHolder && it.layoutPosition == pager.currentItem } as VideoViewHolder?
    }
    // Both pages of the server's feed are in (the second comes as soon as the first shows), and the row
    // shown is bound to its place.
    waitFor("the video row shown") {
        // itemCount 5 means both pages are in. bindingAdapterPosition equal to layoutPosition
        // means no adapter update is pending, so the item read at the layout position is the one
        // the row shows.
        feed()?.adapter?.itemCount == 5 && shownRow()?.let { it.bindingAdapterPosition == it.layoutPosition } == true
    }
    val row = shownRow()!!
    // The item is taken at the row's layout position, which the wait has just tied to its bound
    // position.
    return Triple(feed()!!, row, feed()!!.adapter!!.getItemAt(row.layoutPosition)!!)
}

/** The starts of VideoDownloadService since the last call (other services the activity starts are passed over). */
internal fun MainActivity.startedDownloads(): List<Intent> = generateSequence { shadowOf(this).nextStartedService }
    .filter { it.component?.className == VideoDownloadService::class.java.name }.toList()

/**
 * Video tab, row actions: in the video tab the share tap of the row shown hands the row's story
 * to the feed's view model, whose share data goes out through the app's share code as a chooser over an
 * ACTION_SEND of the story's title, its share link and the served share template; the row's download tap
 * starts VideoDownloadService for the story's video.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VideoRowActionsJobTest {

    @After
    fun reset() {
        // Takes out the store the test added, so later tests see the resolvers without it.
        FeatureResolver.resolvers.remove(servedVideoConfig)
        AppStatics.reset()
    }

    @Test
    fun `a row's share tap opens the share chooser and its download tap starts the download`() {
        val controller = launchMain()
        // Added once the activity is launched and before the row is opened, so the download switch
        // is on when the row binds.
        FeatureResolver.resolvers.add(servedVideoConfig)
        val activity = controller.get()
        val (_, row, story) = controller.openVideoRow()

        row.binding.shareView.performClick()
        var started: Intent? = null
        controller.waitFor("the share chooser") {
            // Stops at the first started activity, which must be the chooser.
            started = shadowOf(activity).nextStartedActivity
            started != null
        }
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        val send = started!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text must contain the story's title, its share link and the served template line.
        assertTrue(text, story.header!!.title!! in text)
        assertTrue(text, "${StandInServer.baseUrl}story/${story.storyId}" in text)
        assertTrue(text, "More videos: https://get.newsapp.example/app" in text)

        // The download button is checked visible before the tap, with the switch on.
        assertTrue("the download button shows", row.binding.downloadContainer.isShown)
        row.binding.downloadContainer.performClick()
        // single requires exactly one download start from the single tap.
        val service = activity.startedDownloads().single()
        assertEquals(story.storyId, service.getLongExtra("storyId", -1))
        assertEquals("${StandInServer.baseUrl}video/${story.storyId}.mp4", service.getStringExtra("videoUrl"))
        // The default of true makes a missing extra fail, so the extra must be present and false.
        assertFalse(service.getBooleanExtra("cancelToDownload", true))
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
