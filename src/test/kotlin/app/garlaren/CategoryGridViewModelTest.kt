/*
 * Exercises CategoryGridViewModel2 through an anonymous subclass built on BaseStoriesFetchUseCase.
 * Its repository flow records the requested sub-category id, then emits the given results in
 * order. Fetching runs on Dispatchers.IO, so each test polls the main looper with waitFor until
 * the LiveData under test holds the expected value. A recording AnalyticsSender, installed in
 * TrackingManager before each test, captures the telemetry. The tests check the loaded cards, the
 * network state, the tracked events, the deep link a tap produces and the pull-to-refresh signal.
 */
package app.garlaren

import android.app.Application
import android.os.Looper
import app.registry3.DeepLinkOpenable
import app.result.ErrorState
import app.result.Failure
import app.result.IdleState
import app.result.Loading
import app.result.Result
import app.result.Success
import app.tracking.AnalyticsConfig
import app.tracking.AnalyticsSender
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import com.valbeto.libraries.actions.data.NewsCategoryGridDeepLinkData
import com.valbeto.libraries.newscommonmodels.data.domain.OpenSubCategoryPageDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.detail.data.Header
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.grid.data.domain.BaseStoriesFetchUseCase
import com.valbeto.libraries.newscommonmodels.grid.data.repository.ISubCatsStoriesRepository
import com.valbeto.libraries.newscommonmodels.grid.telemetry.CategoryGridTelemetry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/**
 * Category grid: the grid of a category loads its sub-category cards from the repository
 * flow and opens a sub-category feed when a card is tapped (app.garlaren.CategoryGridViewModel2,
 * the base of the grid screen's view model).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryGridViewModelTest {

    /**
     * Name and properties of one recorded user event.
     */
    private class Sent(val name: String, val properties: Map<*, *>)

    private val sent = mutableListOf<Sent>()

    private val sender = object : AnalyticsSender {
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
            // Events can arrive from a worker thread, so this write and the test's reads all lock
            // on the list.
            synchronized(sent) { sent += Sent(identifier!!, properties!!) }
        }
    }

    /**
     * One id per collection of the repository flow, so every reload adds another entry.
     */
    private val requestedIds = mutableListOf<String>()

    private fun card(id: Long, catId: String, catName: String) = NewsFeedParsedDataModel(
        storyId = id,
        priority = null,
        templateType = null,
        categoryId = catId,
        categoryName = catName,
        categoryDisplayName = "Display $catName",
        categoryImg = null,
        categoryColor = null,
        shareUri = null,
        publishTime = Date(0),
        modifiedTime = null,
        videoPublishedTime = null,
        header = Header(title = "Story $id"),
        isShowLocalCatLink = false,
        articleLockType = null,
    )

    private fun viewModel(vararg results: Result<List<NewsFeedParsedDataModel>>): CategoryGridViewModel2 {
        val repository = object : ISubCatsStoriesRepository {
            override fun getAllFeedItems(subCategoryId: String): Flow<*> = flow {
                synchronized(requestedIds) { requestedIds += subCategoryId }
                // Every collection replays all results; in the first test that is Loading and then
                // Success(cards), so each load sees the same sequence.
                results.forEach { emit(it) }
            }

            override fun getCitiesHeader(list: MutableList<Long>?): String? = null
        }
        // The deep link data fixes grid id 521, source Home and name cricket, which the tests
        // expect in the request and the tracked events.
        return object : CategoryGridViewModel2(
            BaseStoriesFetchUseCase(Dispatchers.IO, repository),
            OpenSubCategoryPageDeepLinkUseCase(Dispatchers.IO),
            NewsCategoryGridDeepLinkData(id = "521", displayName = "Cricket", catEngName = "cricket", source = "Home"),
            CategoryGridTelemetry(),
        ) {}
    }

    /** Runs the main looper until [done] holds (the fetch runs on the IO dispatcher). */
    private fun waitFor(done: () -> Boolean) {
        // Up to 500 rounds of 10 ms each, about five seconds, before giving up.
        repeat(500) {
            // Idling first delivers LiveData values posted from the IO thread before done is read.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Before
    fun setUp() {
        TrackingManager.init(RuntimeEnvironment.getApplication(), null, sender, AnalyticsConfig(), emptySet())
    }

    @Test
    fun theGridLoadsTheCardsOfItsCategoryWhenOpened() {
        val cards = listOf(card(1, "77", "ipl"), card(2, "78", "test-cricket"))

        val vm = viewModel(Loading, Success(cards))
        // Waiting for IdleState as well makes sure the Success, not just the Loading, has been
        // handled.
        waitFor { vm.storiesLiveData.value != null && vm.networkStateLiveData.value == IdleState }

        // The repository is asked for the grid's own id, 521, not for a card's category.
        assertEquals(listOf("521"), requestedIds)
        assertEquals(cards, vm.storiesLiveData.value)
        val opened = synchronized(sent) { sent.single { it.name == "Series Page Opened" } }
        assertEquals("Home", opened.properties["Source"])
        assertEquals("cricket", opened.properties["Category"])
    }

    @Test
    fun tappingACardTracksItAndOpensTheSubCategoryFeedOnce() {
        val vm = viewModel(Success(emptyList()))
        waitFor { vm.networkStateLiveData.value == IdleState }

        // The card at position 1 is tracked with Index 2, so the reported index is one-based.
        vm.onItemClicked(1, card(2, "78", "test-cricket"))
        waitFor { vm.navigationLiveData.value != null }

        val click = synchronized(sent) { sent.single { it.name == "Series Card Clicked" } }
        assertEquals(2, click.properties["Index"])
        assertEquals("Cricket", click.properties["Category"])
        assertEquals("78", click.properties["Category ID"])
        // The navigation value is an event wrapper. The first getContentIfNotHandled returns the
        // deep link and marks it handled, so the second call returns null and the feed opens only
        // once.
        val event = vm.navigationLiveData.value!!
        val link = (event.getContentIfNotHandled() as DeepLinkOpenable).deepLink
        // The link carries the tapped card's category id 78; the test fixes only this prefix.
        assertTrue(link, link.startsWith("dbapp://newsfeed/sub/category/78/"))
        assertNull(event.getContentIfNotHandled())
    }

    @Test
    fun aFailedLoadShowsTheErrorAndAPullToRefreshShowsTheSpinnerWhileLoading() {
        // A Failure leaves storiesLiveData unset and carries its exception into ErrorState.
        val failing = viewModel(Failure(IllegalStateException("offline")))
        waitFor { failing.networkStateLiveData.value is ErrorState }
        assertNull(failing.storiesLiveData.value)
        assertEquals("offline", (failing.networkStateLiveData.value as ErrorState).error?.message)
        // the first load is not a pull-to-refresh: no spinner event
        assertEquals(false, failing.garlaRenFeedUiState.value!!.pullToRefresh.getContentIfNotHandled())

        // A flow that only emits Loading keeps the grid in its loading state, so the refresh flag
        // can be watched.
        val refreshing = viewModel(Loading)
        waitFor { refreshing.networkStateLiveData.value != null }
        // The refresh collects the repository flow again, which records a second 521.
        refreshing.onPullToRefresh()
        waitFor { refreshing.garlaRenFeedUiState.value!!.pullToRefresh.content }
        // requestedIds also holds the failing view model's request, so only the last two entries
        // belong to this one.
        assertEquals(listOf("521", "521"), requestedIds.takeLast(2))
    }
}
