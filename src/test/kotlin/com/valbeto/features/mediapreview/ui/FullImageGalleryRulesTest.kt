/*
 * Tests the media preview gallery in two ways. The carousel use case runs directly over an
 * in-memory DAO. The fragment runs inside a Robolectric activity against the app's own database,
 * and the story row is written there before the fragment is added. The second test puts a
 * recording sender into the shared TrackingManager before the fragment exists, so the event sent
 * when the fragment is removed is captured. AppStatics.reset runs after every test to clear what
 * the tests leave behind in shared static state.
 */
package com.valbeto.features.mediapreview.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import app.dbcomponent.DatabaseComponentImpl
import app.news.detail.dao.NewsDetailDao
import app.newsdetail.NewsDetailHeaderRepository
import app.result.Failure
import app.result.Success
import app.tracking.AnalyticsConfig
import app.tracking.AnalyticsSender
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import articles.ArticleFetcher
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.libraries.appcoredatabase.newsdetail.NewsDetailEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import mediapreview.FetchArticleCarouselImageUseCase
import network.NetworkModule
import newsdetail.data.NewsDetailLocalSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/**
 * Media preview, gallery: the gallery pages the images (only) of the stored story's header carousel,
 * a story not stored gives a failure; the counter counts from one, previous stops at the first page and next at
 * the last, and leaving reports the percent of pages reached as the scroll depth.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class FullImageGalleryRulesTest {

    /**
     * Builds a stored story where only the id and the header JSON vary. Every other column gets a
     * null, empty or fixed value, so the header is the only thing that differs between the stories
     * the tests store.
     */
    private fun entity(storyId: Long, header: String) = NewsDetailEntity(
        storyId = storyId, category = "{}", author = null, location = null, templateType = "default",
        header = header, templateContent = "[]", shareUri = null, publishTime = Date(0L), modifiedTime = null,
        videoPublishedTime = null, relatedArticles = null, videoSummary = null, prompt = null,
        articleLockType = null, promptExecuted = false, paywallStats = null, podcast = null, blog = null,
        storyRefreshToken = null,
    )

    /**
     * Four media items, one of them a video, so the expected gallery has three pages. Only the
     * first image has a text, and the first test expects that text as its caption.
     */
    private val carousel = """{"title":"Floods","carousel":{"media":[
        {"type":"image","url":"http://localhost:9/a.png","text":"First"},
        {"type":"video","url":"http://localhost:9/v.m3u8"},
        {"type":"image","url":"http://localhost:9/b.png"},
        {"type":"image","url":"http://localhost:9/c.png"}]}}"""

    /**
     * Answers reads from a fixed map and ignores every write. An id missing from the map gives a
     * flow that emits one null and then completes.
     */
    private class StoredDao(private val stored: Map<Long, NewsDetailEntity>) : NewsDetailDao {
        override suspend fun saveNewsDetail(newsDetailEntity: NewsDetailEntity) = Unit
        override fun getNewsDetail(storyId: Long): Flow<NewsDetailEntity?> = flowOf(stored[storyId])
        override suspend fun updatePromptWithPlans(promptWithPlans: String?, newsId: Long) = Unit
        override suspend fun markMeteredPaywallPromptExecuted(didExecute: Boolean, newsId: Long) = Unit
    }

    @Test
    fun theGalleryShowsOnlyTheImagesOfTheStoredCarousel() = runBlocking {
        // Story 1 has the carousel, story 2 has a header without a carousel key, and story 3 is
        // not stored at all, which covers the three outcomes asserted below.
        val dao = StoredDao(mapOf(1L to entity(1L, carousel), 2L to entity(2L, """{"title":"No carousel"}""")))
        // The same DAO instance feeds the use case directly and also sits under the header
        // repository, so both paths see the same stored map.
        val useCase = FetchArticleCarouselImageUseCase(dao, NewsDetailHeaderRepository(NewsDetailLocalSource(dao)))

        // toList().single() requires the flow to emit exactly one result and then complete. The
        // cast fails the test if that result is not a Success.
        val images = (useCase(1L).toList().single() as Success).data
        assertEquals(listOf("http://localhost:9/a.png", "http://localhost:9/b.png", "http://localhost:9/c.png"), images.map { it.url })
        assertEquals("First", images[0].caption)
        // A stored header with no carousel gives a successful empty list. An id the DAO answers
        // with null gives a Failure instead.
        assertEquals(emptyList<Any>(), (useCase(2L).toList().single() as Success).data)
        assertTrue(useCase(3L).toList().single() is Failure)
    }

    @Test
    fun theCounterCountsFromOneAndThePagerStopsAtBothEnds() {
        val app = RuntimeEnvironment.getApplication()
        // The row is saved before the fragment is created so that content id "77" in the
        // fragment's arguments finds a stored carousel header.
        runBlocking { DatabaseComponentImpl(NetworkModule(app), ArticleFetcher(13)).newsDetailDao().saveNewsDetail(entity(77L, carousel)) }
        // Each user event is recorded as its name paired with its property map, in arrival order.
        val events = mutableListOf<Pair<String, Map<*, *>>>()
        // The sender must be installed before the fragment is removed, because the consumed event
        // is sent on leaving. Only sendUserEvent records anything; calls to sendEvents are
        // dropped.
        TrackingManager.init(app, null, object : AnalyticsSender {
            override fun sendEvents(
                properties: MutableMap<Any?, Any?>?, userProperties: MutableMap<Any?, Any?>?,
                globalProperties: MutableMap<Any?, Any?>?, destinationOptions: MutableMap<Any?, Any?>?,
                trackingOptions: TrackingOptions?,
            ) = Unit

            override fun sendUserEvent(
                identifier: String?, properties: MutableMap<Any?, Any?>?, library: MutableMap<Any?, Any?>?,
                context: MutableMap<Any?, Any?>?, externalIds: MutableMap<Any?, Any?>?,
                metadata: MutableMap<Any?, Any?>?, trackingOptions: TrackingOptions?,
            ) {
                // The non-null assertions make an event without a name or properties fail the test
                // at the moment it is sent.
                events += identifier!! to properties!!
            }
        }, AnalyticsConfig(), emptySet())
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup runs onCreate, so the fragment's views inflate with the
        // app theme's attributes.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        try {
            val gallery = FullImageGalleryFragment().apply {
                // A "carouselSelectedIndex" of "0" starts the pager on the first image. The share
                // entries are passed in but not asserted here.
                arguments = bundleOf(
                    "source" to "Text Article", "contentId" to "77", "carouselSelectedIndex" to "0",
                    "share.text" to "Floods", "share.url" to "https://example.test/77",
                )
            }
            // commitNow attaches the fragment synchronously, so requireView can be called right
            // after.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, gallery).commitNow()
            val view = gallery.requireView()
            val pager = view.findViewById<ViewPager2>(R.id.viewpager)
            val count = view.findViewById<TextView>(R.id.tv_count)
            // The carousel arrives asynchronously. The loop idles the main looper and sleeps until
            // both signs of loading are present (three adapter items and a non-empty counter), and
            // it fails after 20 seconds.
            val deadline = System.currentTimeMillis() + 20_000
            while (pager.adapter?.itemCount != 3 || count.text.isEmpty()) {
                check(System.currentTimeMillis() < deadline) { "the carousel did not load" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            // The counter shows the zero-based index plus one, over the item count: page 0 of 3
            // reads "1/3".
            assertEquals("1/3", count.text.toString())

            // Previous on the first page leaves the pager at item 0; it does not wrap to the last
            // page.
            view.findViewById<View>(R.id.iv_pagi_prev).performClick()
            assertEquals(0, pager.currentItem)
            // Three clicks of next from page 0 would reach index 3. The pager stops at index 2,
            // the last of three items, and the counter reads "3/3".
            repeat(3) { view.findViewById<View>(R.id.ivpagi_next).performClick() }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(2, pager.currentItem)
            assertEquals("3/3", count.text.toString())
            // One step back from the last page gives index 1, shown as "2/3". This is the last
            // page selected before the fragment leaves.
            view.findViewById<View>(R.id.iv_pagi_prev).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("2/3", count.text.toString())

            // Removing the fragment synchronously is what sends the consumed event, so the events
            // can be checked immediately. single also fails if the event fired more than once.
            activity.supportFragmentManager.beginTransaction().remove(gallery).commitNow()
            // The second of three pages was the last one selected: 100 * 2 / 3.
            assertEquals(66, events.single { it.first == "Article Carousel Consumed" }.second["Scroll Depth"])
        } finally {
            // The activity is torn down in finally, so it is released even when an assertion
            // fails.
            controller.pause().stop().destroy()
        }
    }

    @After
    fun resetAppStatics() {
        // Runs after every test, whether it passed or failed, so static state touched by tracking
        // or the database does not carry into later tests.
        AppStatics.reset()
    }
}
