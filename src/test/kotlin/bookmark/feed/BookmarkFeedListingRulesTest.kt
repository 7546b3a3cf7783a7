package bookmark.feed

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import app.bookmark.BookmarkFeedViewModel
import app.bookmark.BookmarkData
import app.bookmark.paging.SocialBookmarkFeed
import app.bookmarks.BookmarkFeedMapper
import app.screen3.ScreenInfo
import com.valbeto.features.bookmark.ui.BookmarkFragment
import com.valbeto.libraries.appcoredatabase.bookmark.BookmarkFeedWithScreenInfo
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.StoryFeedItem
import di.DaggerBookmarkComponent
import org.robolectric.Shadows.shadowOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.room.Room
import app.bookmark.api.BookmarkApiRepository
import app.bookmark.api.BookmarkFeedApi
import app.bookmark.feed.BookmarkFeedEntityMapper
import app.bookmark.feed.BookmarkFeedRepository
import app.bookmark.paging.StringKeyValueHolder
import app.tracker.BookmarkFeedRepository as BookmarkFeedStore
import app.date.ShortDateFormatter
import app.di11.DependencyGraph
import app.login3.LoginPreferences
import app.result.BottomSheetNotFoundException
import app.result.ErrorState
import app.result.IdleState
import app.result.LoadingState
import app.result.NetworkState
import app.result.RefreshState
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.libraries.appcoredatabase.AppCoreDatabase
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.core.login.LoginLocalDataSource
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import feed.FeedItemType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * The bookmark list's feed (BookmarkFeedHolder's listing over BookmarkFeedApi and bookmark_feed): a
 * refresh replaces the stored bookmarks with the server's, so a story unbookmarked on the server leaves
 * the list and the stored count; without a signed-in number nothing is fetched and the refresh fails;
 * an empty bookmark feed is no success (the list's first load reports an error and stores nothing).
 * Removing a bookmark through the list's view model (the confirm dialog's yes) unbookmarks the story
 * on the server.
 */
@RunWith(RobolectricTestRunner::class)
class BookmarkFeedListingRulesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * In memory and built per test instance, so each test starts with empty tables. Main-thread
     * queries are allowed because storedIds and the direct DAO reads run on the test thread.
     */
    private val transient = Room.inMemoryDatabaseBuilder(app, TransientDatabase::class.java).allowMainThreadQueries().build()
    private val core = Room.inMemoryDatabaseBuilder(app, AppCoreDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Dispatchers.Main here is Robolectric's main looper, so these collectors only run while a
     * test idles it. SupervisorJob keeps one failed collector from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Throws a ClassCastException unless the running application is a BaseApplication whose core
     * component is a DependencyGraph.
     */
    private val graph = (app as BaseApplication).coreComponent as DependencyGraph
    private val holder = BookmarkFeedHolder(
        BookmarkFeedRepository(
            BookmarkFeedStore(
                transient.getDismissedBannerDao(),
                transient,
                core.cursorInfoDao(),
                ShortDateFormatter(Dispatchers.Default),
                FeedItemType.entries.toTypedArray(),
                transient.getStringKeyValueDao(),
            ),
            BookmarkApiRepository(graph.retrofit().create(BookmarkFeedApi::class.java)),
            LoginLocalDataSource(DoubleCheck.lazy(Provider { graph.loginPreferences() })),
            BookmarkFeedEntityMapper(),
            StringKeyValueHolder(transient.getStringKeyValueDao()),
            Dispatchers.IO,
        ),
    )

    init {
        // A device always has an ANDROID_ID (the app sends it as its device id; Robolectric sets none).
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c2a1b0e9d8c7a")
    }

    @After
    fun tearDown() {
        // The scope is cancelled first, so no collector is still reading when the databases close
        // below.
        scope.cancel()
        transient.close()
        core.close()
        // Undoes every test's seeds on the server, whichever test ran; post's check fails the
        // teardown unless each call answers 200.
        listOf(5001L, 5002L, 5003L).forEach { post("api/1.0/social/story/$it/unbookmark", "{}") }
        AppStatics.reset()
    }

    /**
     * The msisdn is the same one bookmarkFeed sends as its header, so the list and the test's own
     * reads see the same server-side bookmarks.
     */
    private fun signIn() = LoginPreferences(app).apply {
        isLoggedIn = true
        msisdn = "9876543210"
    }

    private fun storedIds(): List<Long> =
        transient.openHelper.readableDatabase.query("SELECT id FROM bookmark_feed WHERE screenCatId = -3 ORDER BY autoId").use {
            buildList { while (it.moveToNext()) add(it.getLong(0)) }
        }

    /**
     * Calls done until it returns non-null, idling the main looper for 50 ms and sleeping 50 ms
     * between tries so that Main-dispatched work keeps moving. After 20 s the check throws
     * IllegalStateException naming what. If done answers null twice and then a value, that value
     * is returned after about two rounds.
     */
    private fun <T> waitFor(what: String, done: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            done()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    /** Refreshes the listing and returns the refresh's end state. */
    private fun refresh(listing: androidx.paging.Listing<FeedItem>, states: MutableList<RefreshState>): RefreshState {
        // Only states emitted after this refresh count; states left over from an earlier refresh
        // in the same list are skipped.
        val before = states.size
        listing.refresh()
        // The first non-loading state is the refresh's outcome, whether success or error.
        return waitFor("the refresh") { states.drop(before).firstOrNull { it.state !is LoadingState } }
    }

    @Test
    fun `a refresh replaces the stored bookmarks, so a story unbookmarked on the server leaves the list`() {
        signIn()
        // Three bookmarks exist on the server before the listing is built.
        listOf(5001L, 5002L, 5003L).forEach { post("api/1.0/social/story/bookmark", """{"entityType":"story","storyId":"$it"}""") }
        val listing = holder.getBookmarkFeedListing(scope)
        val states = CopyOnWriteArrayList<RefreshState>()
        scope.launch { listing.refreshState.collect { states += it } }
        // Runs the launched collector so that it is subscribed before the first refresh.
        ShadowLooper.idleMainLooper()

        // The 3 is the number of bookmarks the refresh loaded.
        assertEquals(RefreshState(IdleState, 3), refresh(listing, states))
        // Stored newest bookmark first: 5003, the last one seeded, has the lowest autoId.
        assertEquals(listOf(5003L, 5002L, 5001L), storedIds())

        // Removed on the server only; the stored row for 5002 stays until the next refresh.
        post("api/1.0/social/story/5002/unbookmark", "{}")
        assertEquals(RefreshState(IdleState, 2), refresh(listing, states))
        assertEquals(listOf(5003L, 5001L), storedIds())
        // The stored count follows the refresh: 3 before, 2 now.
        assertEquals("2", runBlocking { transient.getStringKeyValueDao().getByKey("bookmark_count")?.value })
    }

    @Test
    fun `signed out nothing is fetched, and an empty bookmark feed is reported as an error, not a loaded list`() {
        // Nobody is signed in yet in this test.
        val listing = holder.getBookmarkFeedListing(scope)
        val states = CopyOnWriteArrayList<RefreshState>()
        scope.launch { listing.refreshState.collect { states += it } }
        ShadowLooper.idleMainLooper()
        val signedOut = refresh(listing, states).state
        assertTrue("$signedOut", signedOut is ErrorState && signedOut.error is IllegalStateException)

        // Signing in lets the listing's first load reach the server. The server holds no bookmarks
        // for this number, because every test's teardown removes its seeds.
        signIn()
        val network = CopyOnWriteArrayList<NetworkState>()
        scope.launch { listing.networkState.collect { network += it } }
        val pages = CopyOnWriteArrayList<Int>()
        scope.launch { listing.pagedList.collect { pages += it.size } }
        // The empty feed surfaces as an error on networkState.
        val failed = waitFor("the first load's state") { network.firstOrNull { it is ErrorState } }
        assertTrue("$network", (failed as ErrorState).error is BottomSheetNotFoundException)
        assertEquals(emptyList<Long>(), storedIds())
        assertTrue("$pages", pages.all { it == 0 })
    }

    @Test
    fun `removing a bookmark from the list (the dialog's yes) unbookmarks the story on the server`() {
        signIn()
        // The device is online (Wi-Fi): the toggle goes to the server.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Gives the active network a Wi-Fi transport.
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) },
        )
        listOf(5001L, 5002L).forEach { post("api/1.0/social/story/bookmark", """{"entityType":"story","storyId":"$it"}""") }
        val screenInfo = ScreenInfo("Profile Section", "Saved Content Section", null)
        val fragment = BookmarkFragment()
        // The fragment is never attached; it only receives its injected view model factory.
        DaggerBookmarkComponent.factory()
            .create(app, screenInfo, BookmarkData("story", "Profile Section"), (app as BaseApplication).coreComponent)
            .inject(fragment)
        val viewModel = fragment.viewModelFactory.create(BookmarkFeedViewModel::class.java)
        // The card of story 5002, as the list shows it (its feed item from the server's bookmark feed).
        val item = Json.parseToJsonElement(bookmarkFeed()).jsonObject["feed"]!!.jsonArray[0].toString()
        val story = runBlocking {
            BookmarkFeedMapper.mapToFeedItem(
                SocialBookmarkFeed(BookmarkFeedWithScreenInfo(5002, 5002, -3, "story", "t1", item)),
                ShortDateFormatter(Dispatchers.Default),
            ) as StoryFeedItem
        }.data

        // The toggle's server call completes asynchronously, hence the polling wait below.
        viewModel.handleBookmarkIconClicked(0, false, story, screenInfo)
        // Polls the server's feed text until story 5002 is gone. The match relies on the server
        // writing a space after the colon.
        waitFor("the server's bookmarks without 5002") { bookmarkFeed().takeIf { "\"id\": 5002" !in it } }
        assertTrue(bookmarkFeed(), "\"id\": 5001" in bookmarkFeed())
        // The toggle queued no failure message.
        assertEquals(null, viewModel.uiStateEvents.value!!.showBookmarkActionFailedMessageWithoutToast.getContentIfNotHandled())
    }

    /**
     * Reads the raw bookmark feed for the signed-in number. HttpURLConnection throws when the body
     * of an error status is read, which fails the test.
     */
    private fun bookmarkFeed(): String {
        val connection = URL(StandInServer.baseUrl + "api/1.0/social/story/bookmark-feed?entity=story").openConnection() as HttpURLConnection
        connection.setRequestProperty("msisdn", "9876543210")
        return connection.inputStream.use { it.readBytes().decodeToString() }.also { connection.disconnect() }
    }

    companion object {
        /**
         * Sends a raw JSON POST; it lives in the companion so that tearDown and the tests share
         * it.
         */
        private fun post(path: String, body: String) {
            val connection = URL(StandInServer.baseUrl + path).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
            // Any status other than 200 throws IllegalStateException carrying the path and the
            // status.
            check(connection.responseCode == 200) { "$path: ${connection.responseCode}" }
            connection.disconnect()
        }

        /**
         * Started once per class, so bookmarks posted in one test remain for the next until a
         * teardown removes them.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
