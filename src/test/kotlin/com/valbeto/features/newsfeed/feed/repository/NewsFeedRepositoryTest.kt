/*
 * Runs NewsFeedRepository over a real AppCoreDatabase and a Retrofit client from the core Dagger
 * graph, which talks to StandInServer; the server is started once for the class. The first test
 * collects the repository's paged list on the main looper and waits until a page has been fetched,
 * stored and delivered. It then loads around the last item to trigger the next page and checks the
 * cursor that was stored. Expected titles come from stubs/server/stories.json by regex: stories
 * are sorted newest first by publishTime, with an ad inserted after every `every`-th story. The
 * second test maps a raw item whose optional numbers are null.
 */
package com.valbeto.features.newsfeed.feed.repository

import android.os.Looper
import android.provider.Settings
import app.date.IsoDateParser
import app.date.ShortDateFormatter
import app.dbcomponent.DatabaseComponentImpl
import app.di11.DependencyGraph
import app.prefs.listeners.UserAccountPrefs
import app.session.DependencyContainer
import articles.ArticleFetcher
import com.valbeto.StandInServer
import com.valbeto.features.newsfeed.categoires.data.datasource.localdatasource.FeedCategoryLocalDataSource
import com.valbeto.features.newsfeed.common.data.datasource.local.FeedSourceVisitedTimeLocalDataSource
import com.valbeto.features.newsfeed.feed.data.localdatasource.NewsFeedPersistentDataSource
import com.valbeto.features.newsfeed.feed.data.localdatasource.NewsFeedTransientDataSource
import com.valbeto.features.newsfeed.feed.data.localdatasource.NewsFeedVelsaVexItemDataSource
import com.valbeto.features.newsfeed.feed.data.remotedatasource.NewsFeedAPIService
import com.valbeto.features.newsfeed.feed.data.remotedatasource.NewsFeedRemoteDataSource
import com.valbeto.libraries.appcoredatabase.AppCoreDatabase
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.newscommonmodels.feed.data.datasource.local.NewsReadLocalDataSource
import com.valbeto.libraries.newscommonmodels.feed.models.ModelMapperUtils
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.AdsFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.StoryFeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import component.DaggerCoreComponent
import androidx.paging.PagedList
import feed.FeedItemType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import network.NetworkModule
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Home feed: the home feed is fetched from the stand-in server's api/2.0/feed/home, stored in
 * the app database, and read back as a paged list, its ad items in their places; reaching its end
 * fetches the next page with the stored cursor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NewsFeedRepositoryTest.App::class)
class NewsFeedRepositoryTest {

    /**
     * Robolectric creates this application, and it builds the core component in onCreate before
     * any test reads app.coreComponent.
     */
    class App : BaseApplication() {
        override fun onCreate() {
            super.onCreate()
            coreComponent = DaggerCoreComponent(this)
        }
    }

    @Test
    fun theHomeFeedIsFetchedStoredAndReadBackPaged() {
        val app = RuntimeEnvironment.getApplication() as App
        // A device has an ANDROID_ID; Robolectric's is unset, and every request carries it as a header.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // Clearing the singleton gives this test a new database instead of one left by another
        // test; the finally block clears it again.
        AppCoreDatabase.instance = null
        // The repository's data sources are built over this database, and the test later reads the
        // cursor table from it directly.
        val db = DatabaseComponentImpl(NetworkModule(app), ArticleFetcher(13)).database()
        // The cast requires coreComponent to implement DependencyGraph; the object
        // getCityRepository returns is used as the Retrofit instance that creates the API service.
        val retrofit = (app.coreComponent as DependencyGraph).getCityRepository()
        val prefs = UserAccountPrefs(app)
        // The generated factory's newInstance takes the constructor arguments in order; every data
        // source is real and shares db and prefs.
        val repository = NewsFeedRepository_Factory.newInstance(
            NewsFeedPersistentDataSource(
                db.newsFeedReadStatusMerger(), db, db.cursorInfoDao(), ShortDateFormatter(Dispatchers.IO),
                FeedItemType.entries.toTypedArray(), db.cityDataDao(), db.activitiesCountsDao(), app, prefs,
                db.daoFactory(), db.countryCodeDataSource(),
            ),
            NewsFeedRemoteDataSource(retrofit.create(NewsFeedAPIService::class.java)),
            NewsFeedTransientDataSource(),
            Dispatchers.IO,
            DependencyContainer(app),
            FeedCategoryLocalDataSource(db.categoryDao(), db.rajyaCityOrderDao()),
            NewsFeedVelsaVexItemDataSource(db.videoDataSource(), prefs, db),
            NewsReadLocalDataSource(db.daoFactory()),
            ModelMapperUtils(IsoDateParser(Dispatchers.IO)),
            FeedSourceVisitedTimeLocalDataSource(db.lastVisitedSource()),
        )
        // The home category selects the feed, and the cursor is later looked up under
        // CategoryInfoParcel.HOME with "CATEGORY".
        val home = FeedSource.Category(CategoryInfoParcel(CategoryInfoParcel.HOME, source = "test", subSource = null))
        // SupervisorJob keeps one failing child from cancelling the others; the finally block
        // cancels the scope.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // Each page holds 10 stories.
        val listing = repository.getNewsFeedItems(10, home, scope)
        var latest: PagedList<FeedItem>? = null
        // Collecting on Dispatchers.Main.immediate delivers each list through the main looper,
        // which waitFor drives, and `latest` keeps the newest list.
        val collector = CoroutineScope(Dispatchers.Main.immediate).launch { listing.pagedList.collect { latest = it } }
        try {
            // Nothing is stored yet: the empty list asks for the first page, which is stored and read back.
            waitFor { (latest?.size ?: 0) >= 12 }
            assertEquals(feed(10), latest!!.map(::title))

            // Reading to the end of the stored page fetches the next one with the stored cursor.
            latest!!.loadAround(latest!!.size - 1)
            waitFor { (latest?.size ?: 0) >= 24 }
            assertEquals(feed(20), latest!!.map(::title))
            val cursor = runBlocking { db.cursorInfoDao().getCursorInfo(CategoryInfoParcel.HOME, "CATEGORY") }
            // The cursor for the next page must have been stored under the home category after the
            // second fetch.
            assertEquals("20", cursor?.nextCursor)
        } finally {
            // Collection and the repository's scope are stopped before the database is closed, so
            // no query runs against a closed database.
            collector.cancel()
            scope.cancel()
            db.close()
            AppCoreDatabase.instance = null
        }
    }

    @Test
    fun aFeedItemWithNullOptionalNumbersIsStillMapped() = runBlocking {
        val home = FeedSource.Category(CategoryInfoParcel(CategoryInfoParcel.HOME, source = "test", subSource = null))
        val item = Json.parseToJsonElement(
            """{"id": 7, "type": "story", "minAppVersionAndroid": null, "data": {"storyId": null}}""",
        ).jsonObject

        // getNewsFeedWithScreenInfo maps the raw JSON item to a row for the given feed source.
        val row = ModelMapperUtils(IsoDateParser(Dispatchers.IO)).getNewsFeedWithScreenInfo(item, home)

        // A null minAppVersionAndroid maps to -1, and a null storyId stays null.
        assertEquals(-1L, row.minAppVersion)
        assertEquals(null, row.storyId)
    }

    /**
     * Ads render as "ad <id>: <adUnitId>", and any other item must be a StoryFeedItem; null or
     * another type throws ClassCastException.
     */
    private fun title(item: FeedItem?) =
        if (item is AdsFeedItem) "ad ${item.id}: ${item.data.adUnitId}" else (item as StoryFeedItem).data.header.title

    /** The first [stories] stories of the feed with the server's ad items among them (after every `every`-th story). */
    private fun feed(stories: Int) = titles.take(stories).flatMapIndexed { n, title ->
        if ((n + 1) % adsEvery == 0) listOf(title, "ad ${90000 + (n + 1) / adsEvery}: $adUnit") else listOf(title)
    }

    /** Runs the main looper (paging delivers its lists there) until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        // The wait gives up after 20 s. Each pass runs the main looper's pending tasks, then
        // sleeps 50 ms so work on IO threads can move on.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    companion object {
        /** The stand-in server's story titles, newest first, as its feed pages them. */
        private val titles: List<String> by lazy {
            // The regex matches only brace pairs with no braces inside, so it finds the innermost
            // objects that name a storyId.
            val stories = Regex("\\{[^{}]*\"storyId\"[^{}]*\\}").findAll(File("stubs/server/stories.json").readText())
                .map { it.value }
                .filter { "\"publishTime\"" in it } // the stories: other entries (the videos) name a storyId too
                .map {
                    // The !! requires every story object to carry both a title and a publishTime.
                    Regex("\"title\": *\"([^\"]+)\"").find(it)!!.groupValues[1] to
                        Regex("\"publishTime\": *\"([^\"]+)\"").find(it)!!.groupValues[1]
                }
                .toList()
            // Comparing the publishTime strings gives newest first only for a format that sorts as
            // text, such as a fixed-width ISO-style timestamp.
            stories.sortedByDescending { it.second }.map { it.first }
        }

        /**
         * The match runs from "homeFeed": { to the next brace, so `every` and `adUnitId` must come
         * before any nested object in it.
         */
        private val homeFeedAds by lazy { Regex("\"homeFeed\": *\\{[^{}]*").find(File("stubs/server/stories.json").readText())!!.value }
        /**
         * Ads are inserted after every adsEvery stories, and feed() numbers them from 90001
         * upward.
         */
        private val adsEvery by lazy { Regex("\"every\": *(\\d+)").find(homeFeedAds)!!.groupValues[1].toInt() }
        private val adUnit by lazy { Regex("\"adUnitId\": *\"([^\"]+)\"").find(homeFeedAds)!!.groupValues[1] }

        /**
         * One server instance serves every test of the class and is stopped after them.
         */
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
