/*
 * Runs MatchRepository and ElectionFacesRepository over their real remote and local data sources,
 * with the network API and the DAO replaced by objects in memory. The API objects decode a JSON
 * literal into the DTO, or throw IOException when they are given no body. The DAO object appends
 * every AutoRefreshWidgetEntity it is asked to save to `saved`, in call order. Each test then
 * checks both the returned AutoRefreshData and the rows that were stored.
 */
package com.valbeto.features.newsfeed.feed.repository

import android.app.Application
import app.core.database.ActivitiesCountsDataSource
import app.result.Failure
import app.result.Success
import com.valbeto.features.newsfeed.feed.data.localdatasource.ElectionFacesLocalDataSource
import com.valbeto.features.newsfeed.feed.data.localdatasource.MatchLocalDataSource
import com.valbeto.features.newsfeed.feed.data.remotedatasource.ElectionFacesApi
import com.valbeto.features.newsfeed.feed.data.remotedatasource.ElectionFacesDto
import com.valbeto.features.newsfeed.feed.data.remotedatasource.ElectionFacesRemoteDataSource
import com.valbeto.features.newsfeed.feed.data.remotedatasource.MatchApi
import com.valbeto.features.newsfeed.feed.data.remotedatasource.MatchDetailDto
import com.valbeto.features.newsfeed.feed.data.remotedatasource.MatchRemoteDataSource
import com.valbeto.libraries.appcoredatabase.cricket.AutoRefreshWidgetEntity
import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.models.AutoRefreshData
import java.io.IOException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Home feed widgets: the live score and election widgets refresh from the network, store
 * each widget's JSON and return when to refresh next.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoRefreshWidgetRepositoriesTest {

    /**
     * JUnit creates a new instance for each test method, so this list starts empty in every test.
     */
    private val saved = mutableListOf<AutoRefreshWidgetEntity>()

    /**
     * Both save overloads append to `saved`, so the tests hold whichever overload the data sources
     * call.
     */
    private val dao = object : ActivitiesCountsDataSource() {
        override suspend fun saveAutoRefreshDetailForWidget(autoRefreshWidgetEntity: AutoRefreshWidgetEntity) {
            saved += autoRefreshWidgetEntity
        }

        override suspend fun saveAutoRefreshDetailForWidget(autoRefreshWidgetEntityList: List<AutoRefreshWidgetEntity>) {
            saved += autoRefreshWidgetEntityList
        }
    }

    /**
     * A null body makes every call throw IOException("offline"). Otherwise the body is decoded on
     * each call, and the request argument is ignored.
     */
    private fun matchApi(body: String?) = object : MatchApi {
        override suspend fun refreshMatches(data: String): MatchDetailDto =
            body?.let { Json.decodeFromString(MatchDetailDto.serializer(), it) } ?: throw IOException("offline")
    }

    @Test
    fun aScoreRefreshStoresEachMatchAndReturnsItsNextRefreshTime() {
        // The second match has no score, and it is still stored as a row.
        val repository = MatchRepository(
            MatchRemoteDataSource(matchApi("""{"matches":[{"refreshId":7,"refreshTime":20,"score":"120/3"},{"refreshId":9,"refreshTime":45}]}""")),
            MatchLocalDataSource(dao),
        )

        val result = runBlocking { repository.refresh("ipl") }

        // Each match's refreshTime becomes one AutoRefreshData, in response order: 20 for id 7,
        // then 45 for id 9.
        assertEquals(listOf(AutoRefreshData(20), AutoRefreshData(45)), (result as Success).data)
        assertEquals(listOf(7L, 9L), saved.map { it.refreshWidgetId })
        assertEquals(listOf(20L, 45L), saved.map { it.refreshTime })
        // The stored data is the match's JSON, so its score field appears in the text.
        assertTrue(saved[0].data!!.contains("\"score\":\"120/3\""))
        // Both rows carry the same lastRefreshTime, so a batch is stamped with one time.
        assertEquals(saved[0].lastRefreshTime, saved[1].lastRefreshTime)
    }

    @Test
    fun aFailedScoreRefreshStoresNothing() {
        val repository = MatchRepository(MatchRemoteDataSource(matchApi(null)), MatchLocalDataSource(dao))

        val result = runBlocking { repository.refresh("ipl") }

        // The result is used as the failure message, so a failed assertion shows what was
        // returned.
        assertTrue("$result", result is Failure<*>)
        // When the API throws, no row is written.
        assertTrue(saved.isEmpty())
    }

    @Test
    fun anElectionRefreshWithoutAnIntervalWaitsFifteenSeconds() {
        val api = object : ElectionFacesApi {
            override suspend fun refreshElectionFaces(data: String): ElectionFacesDto =
                Json.decodeFromString(ElectionFacesDto.serializer(), """{"widgetId":31,"candidates":[{"name":"A"}]}""")
        }
        val repository = ElectionFacesRepository(ElectionFacesLocalDataSource(dao), ElectionFacesRemoteDataSource(api))

        val result = runBlocking { repository.refresh("bihar") }

        assertEquals(AutoRefreshData(15), (result as Success).data)
        // single() also fails unless exactly one row was stored.
        assertEquals(31L, saved.single().refreshWidgetId)
        assertEquals(15L, saved.single().refreshTime)
    }
}
