/*
 * Follows a carousel tap into the full-image gallery without MainActivity. NewsDetailFragment
 * first loads story 5012 from StandInServer in a bare activity, which stores the story the gallery
 * later reads. The tap's link is built by MediaPreviewDeepLinkUseCase and resolved against the
 * app's nav_graph by a NavController whose navigators only create destinations. The destination's
 * arguments go to a FullImageGalleryFragment added to the same activity, and the test reads its
 * pager and counter.
 */
package com.valbeto.features.mediapreview.ui

import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.viewpager2.widget.ViewPager2
import app.image2.ImageSize
import app.registry3.DeepLinkOpenable
import app.result.Success
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.features.newsfeed.detail.ui.NewsDetailFragment
import com.valbeto.libraries.newscommonmodels.data.ShareDataNews
import com.valbeto.libraries.newscommonmodels.data.domain.MediaPreviewDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.PreviewDeepLinkData
import com.valbeto.libraries.uicomponents.models.ImageUiComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Media preview, gallery: a tap on an article's image carousel opens the full-image gallery by its
 * dbapp://mediapreview/carousel link (resolved by the app's navigation graph); the gallery pages through the
 * carousel of the story the article screen stored from the stand-in server, opened at the tapped image, with
 * its position counted from one, and the next button moves one page on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class FullImageGalleryJobTest {

    /**
     * Only creates destinations, so resolving a link records the destination and its arguments on
     * the back stack without showing any fragment or dialog.
     */
    private class RecordingNavigator(private val name: String) : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(name)
    }

    /**
     * Collects, depth first, the text of every visible, non-empty TextView under view; other leaf
     * views contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.visibility == View.VISIBLE && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Drains the main looper until done holds, and throws with the awaited step's name after
     * twenty seconds.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun `the carousel link opens the story's images at the tapped one and pages on`() {
        val app = RuntimeEnvironment.getApplication()
        // Gives the device an ANDROID_ID, which Robolectric leaves unset, before any request is
        // made.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so both fragments inflate against the app's theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        try {
            // The article screen loads the story (and stores it) before its carousel can be tapped.
            val detail = NewsDetailFragment().apply { arguments = bundleOf("storyId" to "5012", "source" to "feed") }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, detail).commitNow()
            // A visible text starting with Body of means the article body has rendered, so the
            // story has arrived.
            idleUntil("the article") { detail.view?.let(::texts).orEmpty().any { it.startsWith("Body of ") } }
            // Removed so the gallery later has the content container to itself.
            activity.supportFragmentManager.beginTransaction().remove(detail).commitNow()

            // The article's carousel click (NewsDetailViewModel.handleCarouselItemClicked) turns the tapped
            // image, its position and the story's share data into the link it opens.
            val share = ShareDataNews(
                title = "App helps farmers check crop prices", sourceURL = "https://example.test/5012", imageUrl = null,
                categoryId = "104", categoryName = "Technology", categoryNameEn = "technology", categoryImg = null,
                imageSize = ImageSize(1, 1), shareType = null, source = "Text Article", contentId = "5012",
                contentTitle = "App helps farmers check crop prices", authorName = null, contentType = "Text Article",
                publishedDateTime = null, templateType = "default",
            )
            val tapped = ImageUiComponent("http://localhost/story/5012/carousel/2.png")
            val result = runBlocking {
                // Unconfined runs the use case on the calling thread, so runBlocking returns the
                // link at once; 1 is the tapped image's index in the carousel.
                MediaPreviewDeepLinkUseCase(Dispatchers.Unconfined)(PreviewDeepLinkData.CarouselMediaPreviewDeepLinkData(tapped, share, 1))
            }
            val link = ((result as Success<*>).data as DeepLinkOpenable).deepLink
            val navController = NavController(app).apply {
                // Navigators are registered under the names the graph's fragment and dialog
                // destinations use, so setGraph can build every destination.
                navigatorProvider.addNavigator("fragment", RecordingNavigator("fragment"))
                navigatorProvider.addNavigator("dialog", RecordingNavigator("dialog"))
                setGraph(R.navigation.nav_graph)
            }
            navController.navigate(Uri.parse(link))
            assertEquals(R.id.full_image_gallery_fragment, navController.currentDestination!!.id)

            // The arguments parsed from the link become the gallery's arguments, as a nav host
            // would pass them.
            val gallery = FullImageGalleryFragment().apply { arguments = navController.currentBackStackEntry!!.arguments }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, gallery).commitNow()
            val view = gallery.requireView()
            val pager = view.findViewById<ViewPager2>(R.id.viewpager)
            val count = view.findViewById<TextView>(R.id.tv_count)
            // Three pages and a 2/3 counter: the link's index 1 is shown counted from one.
            idleUntil("the carousel") { pager.adapter?.itemCount == 3 && count.text.toString() == "2/3" }

            assertEquals(1, pager.currentItem)
            assertEquals(View.GONE, view.findViewById<View>(R.id.progress_bar).visibility)

            // Next moves one page on, from index 1 to 2, so the counter reads 3/3.
            view.findViewById<View>(R.id.ivpagi_next).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(2, pager.currentItem)
            assertEquals("3/3", count.text.toString())
        } finally {
            // Runs even when an assertion above fails, so the activity is always torn down.
            controller.pause().stop().destroy()
        }
    }

    @After
    fun resetAppStatics() {
        AppStatics.reset()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
