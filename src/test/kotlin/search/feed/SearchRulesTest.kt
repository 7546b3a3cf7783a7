/*
 * Builds a real SearchViewModel over in-memory Room databases and a local SearchApi. That Server
 * logs every call and either returns two items or throws while offline. Every dependency runs on
 * Dispatchers.Unconfined, but results are read from LiveData on the main looper, so each step is
 * followed by idle(). The per-section LiveData get a permanent observer before the query changes,
 * so each is active while the search runs and its value can be read afterwards. A test then
 * changes the query, or retries one section, and checks the call log against the items and network
 * state each section shows.
 */
package search.feed

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import app.date.ShortDateFormatter
import app.feed.SearchUseCase
import app.result.ErrorState
import app.result.IdleState
import app.screen3.ScreenInfo
import app.search.SearchApi
import app.search.SearchApiHolder
import app.search.SearchTrigger
import app.search.data.SearchSources
import app.search.model.SearchSectionType
import app.activitycount.ActivityCountStore
import app.database2.NewsFeedReadStoryData
import app.database2.SocialCategoryFeed
import com.valbeto.features.search.data.datasource.remote.SearchResponseDTO
import com.valbeto.libraries.appcoredatabase.AppCoreDatabase
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.TrendingTopicsRepository
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.domain.TrendingTopicsUseCase
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.local.TrendingTopicsLocalDataSource
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingTopicsApiService
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingTopicsDTO
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingTopicsRemoteDataSource
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import telemetry.SearchTelemetry
import java.io.IOException

/**
 * The search rules the search screen rests on: which queries are searched, that both sections (latest,
 * relevance) are asked with the section the server expects, what a failed section shows, and that a
 * section's retry asks again for that section only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchRulesTest {

    /**
     * A minimal FeedItem: only its id matters to the assertions, and every suspend hook returns
     * without doing anything.
     */
    private class Item(override val id: Long) : FeedItem {
        override val type = "story"
        override suspend fun updateActivityCount(crudCounts: ActivityCounts?) {}
        override suspend fun initCachedTime(date: ShortDateFormatter) {}
        override suspend fun updateReadNewsFeed(newsFeedReadStoryData: NewsFeedReadStoryData?) {}
        override suspend fun configureSubTypeData(socialCategoryFeed: SocialCategoryFeed?) {}
    }

    /** The search server: it answers every section with two items, or fails while offline. */
    private class Server : SearchApi {
        /**
         * Holds one entry per search call as "query/withCta/section", in the order the calls
         * arrive.
         */
        val calls = mutableListOf<String>()
        var offline = false
        override suspend fun search(query: String, withCta: Boolean, section: String): SearchResponseDTO {
            calls += "$query/$withCta/$section"
            // The call is logged before the offline check, so failed calls also appear in calls.
            if (offline) throw IOException("offline")
            return SearchResponseDTO(listOf(Item(1), Item(2)))
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because Robolectric runs the test on the main thread and the
     * Unconfined dispatchers run work where they are called.
     */
    private val transient = Room.inMemoryDatabaseBuilder(app, TransientDatabase::class.java).allowMainThreadQueries().build()
    private val core = Room.inMemoryDatabaseBuilder(app, AppCoreDatabase::class.java).allowMainThreadQueries().build()
    private val server = Server()

    /**
     * Each test instance builds its own two in-memory databases, and both are closed after every
     * test.
     */
    @After
    fun close() {
        transient.close()
        core.close()
    }

    /**
     * Builds a fresh view model; the trending-topics service answers with an empty topic list, so
     * that source adds nothing to what the tests check.
     */
    private fun viewModel(): SearchViewModel {
        val screenInfo = ScreenInfo("Home", "Search Section", null)
        val trending = TrendingTopicsRepository(
            TrendingTopicsLocalDataSource(transient.getPersistentWidgetDao(), transient.getStringKeyValueDao()),
            TrendingTopicsRemoteDataSource(object : TrendingTopicsApiService {
                override suspend fun getTrendingTopics(baseId: String?) = TrendingTopicsDTO(null, emptyList())
            }),
        )
        return SearchViewModel(
            screenInfo,
            SearchUseCase(
                SearchSources(ActivityCountStore(core.activitiesCountsDao()), SearchApiHolder(server)),
                ShortDateFormatter(Dispatchers.Unconfined),
                Dispatchers.Unconfined,
            ),
            TrendingTopicsUseCase(trending, Dispatchers.Unconfined),
            SearchTelemetry(screenInfo),
            null,
        )
    }

    /**
     * Twenty rounds of idling the main looper with a 10 ms pause, at most about 200 ms of sleep,
     * let results posted from other threads land.
     */
    private fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * The empty observer only makes the LiveData active; the tests read .value directly.
     */
    private fun <T> LiveData<T>.observed(): LiveData<T> = also { observeForever { } }

    @Test
    fun `queries of three characters or more search both sections, shorter ones search nothing`() {
        val viewModel = viewModel()
        val latest = viewModel.getSearchTypeResult("latest").observed()
        val relevance = viewModel.getSearchTypeResult("relevance").observed()
        val relevanceState = viewModel.getSearchTypeNetworkState("relevance").observed()
        idle()

        // An empty query and a two-character query are both under three characters, so neither
        // reaches the server or sets lastQuery.
        viewModel.onQueryChange("", SearchTrigger.KEYBOARD)
        viewModel.onQueryChange("ab", SearchTrigger.KEYBOARD)
        idle()
        assertEquals(emptyList<String>(), server.calls)
        assertEquals(null, viewModel.lastQuery)

        // Four characters is enough: each section is searched once, and withCta is false.
        viewModel.onQueryChange("town", SearchTrigger.KEYBOARD)
        idle()
        // The calls are compared as a set because the two section requests may arrive in either
        // order.
        assertEquals(setOf("town/false/latest", "town/false/relevance"), server.calls.toSet())
        assertEquals("town", viewModel.lastQuery)
        assertEquals(listOf(1L, 2L), latest.value?.map { it.id })
        assertEquals(listOf(1L, 2L), relevance.value?.map { it.id })
        assertEquals(IdleState, relevanceState.value)
        // A tab's "sortType" argument names its section; only "latest" is the latest section.
        assertEquals(SearchSectionType.LATEST, SearchViewModel.parseSortOrder(SearchSectionType.LATEST.sortType))
        // A null sortType falls back to the relevance section.
        assertEquals(SearchSectionType.RELEVANCE, SearchViewModel.parseSortOrder(null))
    }

    @Test
    fun `a failed section shows its error, and its retry searches that section again`() {
        val viewModel = viewModel()
        val latest = viewModel.getSearchTypeResult("latest").observed()
        val latestState = viewModel.getSearchTypeNetworkState("latest").observed()
        idle()
        // Going offline after the observers are attached makes this query's section searches fail.
        server.offline = true
        viewModel.onQueryChange("monsoon", SearchTrigger.CLICKED)
        idle()
        assertTrue("latest state ${latestState.value}", latestState.value is ErrorState)
        // A failed section leaves its result unset rather than setting an empty list.
        assertEquals(null, latest.value)

        server.offline = false
        // Clearing the log separates the retry's calls from the failed ones.
        server.calls.clear()
        viewModel.fetchMoreData(SearchSectionType.LATEST)
        idle()
        // The retry reuses the last query and asks only the latest section; relevance is not
        // searched again.
        assertEquals(listOf("monsoon/false/latest"), server.calls)
        assertEquals(IdleState, latestState.value)
        assertEquals(listOf(1L, 2L), latest.value?.map { it.id })
    }
}
