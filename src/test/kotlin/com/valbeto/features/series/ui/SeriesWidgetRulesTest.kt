/*
 * Builds SubCatsStoriesRepositoryImpl over a fresh in-memory AppCoreDatabase and over a FeedApi
 * whose reply the test chooses per widget id. Each check takes the first settled result of the
 * repository's flow. The database is closed after each test, so stored series rows never carry
 * over, and a raw SQL count reads the table directly to see what a refetch left.
 */
package com.valbeto.features.series.ui

import android.app.Application
import androidx.room.Room
import app.feed.api.FeedApi
import app.feed.api.SeriesRepository
import app.fetch.SubCatsStoriesRepositoryImpl
import app.result.Failure
import app.result.Success
import app.widget3.SeriesWidgetHolder
import com.valbeto.libraries.appcoredatabase.AppCoreDatabase
import com.valbeto.libraries.newscommonmodels.feed.dto.ApiNewsFeedDTO
import com.valbeto.libraries.newscommonmodels.grid.data.local.CityLocalDataSource
import java.io.IOException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The series widget's data rules: of the server's items only the stories are shown, in the
 * server's order; each fetch replaces the stored stories of that series and no other; a failed fetch
 * reaches the screen as a failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SeriesWidgetRulesTest {
    /**
     * allowMainThreadQueries lets runBlocking and the raw query run the DAO work on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppCoreDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * A feed item of type story; every story shares one category and publish time, so only the id
     * tells them apart.
     */
    private fun story(id: Long) =
        """{"id": "$id", "type": "story", "data": {"storyId": $id, "header": {"title": "Story $id"},
            "category": {"id": "101", "nameEn": "national", "displayName": "National"},
            "publishTime": "2026-12-14T10:00:00.000+05:30"}}"""

    /**
     * Joins the items with commas into one feed array and decodes it as the API reply would be
     * decoded.
     */
    private fun page(vararg items: String) =
        Json { ignoreUnknownKeys = true }.decodeFromString(ApiNewsFeedDTO.serializer(), """{"feed": [${items.joinToString()}]}""")

    private fun repository(answer: (String) -> ApiNewsFeedDTO) = SubCatsStoriesRepositoryImpl(
        SeriesWidgetHolder(db.seriesWidgetDao()),
        SeriesRepository(object : FeedApi {
            // Only the widget id reaches answer and cities is ignored, so the page depends on the
            // series alone.
            override suspend fun fetchWidgetCategories(widgetId: String, cities: String?): ApiNewsFeedDTO = answer(widgetId)
        }),
        CityLocalDataSource(db.cityDataDao()),
    )

    private fun shown(repository: SubCatsStoriesRepositoryImpl, widgetId: String) = runBlocking {
        // first skips any earlier emission that is neither Success nor Failure and returns the
        // earliest settled one.
        repository.getAllFeedItems(widgetId).first { it is Success || it is Failure }
    }

    @Test
    fun `only the series' stories are shown, in order, and a refetch replaces that series' stories only`() {
        // Mutable so that a later fetch of 701 can get a different page.
        val answers = mutableMapOf(
            "701" to page(story(3), """{"id": "9", "type": "divider", "data": {}}""", story(1)),
            "702" to page(story(5)),
        )
        val repository = repository { answers.getValue(it) }
        // 702 is fetched first so that its stored row already exists when 701 is fetched again.
        assertEquals(listOf(5L), ((shown(repository, "702")) as Success).value.map { it.storyId })
        // The divider between stories 3 and 1 is dropped, and the server's order is kept: 3 then
        // 1, not sorted by id.
        assertEquals(listOf(3L, 1L), ((shown(repository, "701")) as Success).value.map { it.storyId })

        // The refetch returns only story 4, so stories 3 and 1 must be gone from 701's result.
        answers["701"] = page(story(4))
        assertEquals(listOf(4L), ((shown(repository, "701")) as Success).value.map { it.storyId })
        // 702's single row must survive 701's refetch, which shows that the replacement is limited
        // to one widget id.
        db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM series_widget_entity WHERE widgetId = '702'").use {
            it.moveToFirst()
            assertEquals(1, it.getInt(0))
        }
    }

    @Test
    fun `a failed fetch reaches the screen as a failure`() {
        // The IOException thrown by the API call must come out as a Failure instead of escaping
        // runBlocking.
        val result = shown(repository { throw IOException("offline") }, "701")
        assertTrue("$result", result is Failure)
    }
}
