/*
 * Runs RefreshActivitiesCountUseCase and BookmarkUpdateUseCase over the real repositories with a
 * fake API and a fake DAO. The refresh checks login through LoginRepository, which reads the same
 * LoginPreferences the tests flip. It joins the story ids into one comma-separated request and
 * returns the reply's entities after inserting them. A failed request becomes a Failure with the
 * exception's message, and nothing is stored. Dispatchers.Unconfined keeps each call on the
 * runBlocking thread, so results are ready when the call returns.
 */
package app.session

import activitiescount.ActivitiesCountApi
import android.app.Application
import app.activities.ActivitiesCountsRepository
import app.activities.data.ActivitiesCountsDao
import app.activities2.ActivitiesCountRepository
import app.cache.BookmarkUpdateParams
import app.login3.LoginPreferences
import app.login3.LoginRepository
import app.result.Failure
import app.result.Success
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity
import com.valbeto.libraries.core.login.LoginLocalDataSource
import com.valbeto.libraries.socialactivitiescount.data.datasource.remote.dto.ActivitiesCountDataDTO
import com.valbeto.libraries.socialactivitiescount.data.datasource.remote.dto.ActivitiesCountsDTO
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Home feed and bookmarks: the session container's use cases over the activity
 * counts of stories. The refresh asks the server only for a logged-in user and a non-empty list,
 * and stores what it gets; a bookmark click is written to the story's row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivitiesCountUseCasesTest {

    /**
     * Records each ids string first and, when failure is set, then throws it.
     */
    private class FakeApi : ActivitiesCountApi {
        val requests = mutableListOf<String>()
        var failure: Exception? = null
        override suspend fun getActivitiesCount(ids: String): ActivitiesCountDataDTO {
            requests += ids
            failure?.let { throw it }
            // Always answers with stories 11 and 12 only, whatever was asked, so the third id gets
            // no entity.
            return ActivitiesCountDataDTO(listOf(ActivitiesCountsDTO(11, true), ActivitiesCountsDTO(12, false)))
        }
    }

    private class FakeDao : ActivitiesCountsDao {
        val stored = mutableListOf<ActivitiesCountsEntity>()
        val bookmarkUpdates = mutableListOf<Triple<Boolean, Long, Long>>()
        /**
         * Reads answer from what insertCounts stored, filtered to the requested ids.
         */
        override fun getActivitiesByStoryIds(storyIds: List<Long>): Flow<List<ActivitiesCountsEntity>> =
            flowOf(stored.filter { it.storyId in storyIds })
        override suspend fun insertCounts(counts: List<ActivitiesCountsEntity>) {
            stored += counts
        }
        override suspend fun updateBookmark(bookmark: Boolean, clickTime: Long, storyId: Long) {
            bookmarkUpdates += Triple(bookmark, clickTime, storyId)
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val api = FakeApi()
    private val dao = FakeDao()
    /**
     * The repository wraps both the local and the remote repository, so the refresh reaches the
     * fake DAO and the fake API through it.
     */
    private val repository =
        ActivitiesCountRepository(ActivitiesCountsRepository(dao), activitiescount.ActivitiesCountRepository(api))
    private lateinit var loginPreferences: LoginPreferences
    private lateinit var refresh: RefreshActivitiesCountUseCase

    @Before
    fun setUp() {
        loginPreferences = LoginPreferences(app)
        // Every test starts logged in; the empty-list test turns this off partway through.
        loginPreferences.isLoggedIn = true
        // The same LoginPreferences instance is handed through, so setting isLoggedIn later
        // changes what the refresh sees.
        val login = LoginRepository(LoginLocalDataSource(Lazy { loginPreferences }))
        refresh = RefreshActivitiesCountUseCase(repository, login, Dispatchers.Unconfined)
    }

    @Test
    fun theFeedRefreshFetchesAndStoresTheCountsOfItsStories() = runBlocking {
        val result = refresh(listOf(11L, 12L, 13L))

        // The three ids go out as one request, joined with commas and no spaces.
        assertEquals(listOf("11,12,13"), api.requests)
        val counts = (result as Success).data
        assertEquals(listOf(11L, 12L), counts.map { it.storyId })
        assertEquals(listOf(true, false), counts.map { it.bookmark })
        // What is stored equals what is returned, so the result is exactly the inserted data.
        assertEquals(counts, dao.stored)
    }

    @Test
    fun noRequestIsMadeForAnEmptyListOrALoggedOutUser() = runBlocking {
        // An empty list returns an empty Success without calling the API.
        assertEquals(emptyList<ActivitiesCountsEntity>(), (refresh(emptyList()) as Success).data)

        loginPreferences.isLoggedIn = false
        assertEquals(emptyList<ActivitiesCountsEntity>(), (refresh(listOf(11L)) as Success).data)

        assertTrue(api.requests.isEmpty())
        assertTrue(dao.stored.isEmpty())
    }

    @Test
    fun aFailedRequestIsAFailureAndStoresNothing() = runBlocking {
        api.failure = IllegalStateException("HTTP 500")

        val result = refresh(listOf(11L))

        // The Failure carries the exception's message as its error.
        assertEquals("HTTP 500", (result as Failure).error)
        assertTrue(dao.stored.isEmpty())
    }

    @Test
    fun aBookmarkClickIsWrittenToTheStoryRow() = runBlocking {
        val update = BookmarkUpdateUseCase(repository, Dispatchers.Unconfined)

        // The DAO receives these fields in a different order: bookmark, then click time, then
        // story id.
        update(BookmarkUpdateParams(storyId = 42L, clickTimeMS = 1_000L, value = true))

        assertEquals(listOf(Triple(true, 1_000L, 42L)), dao.bookmarkUpdates)
    }
}
