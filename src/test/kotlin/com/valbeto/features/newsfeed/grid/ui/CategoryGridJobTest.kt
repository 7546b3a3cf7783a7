/*
 * Runs CategoryGridViewModel over the real repository, use cases and data sources, with the API,
 * the story table and the city DAO replaced by objects defined in this test, and with the work on
 * Dispatchers.IO. No fetch is called, so creating the viewmodel starts it. The repository reads
 * the selected city ids, calls the API with the category id and those ids, and stores the answer
 * in StoryTable; the viewmodel then posts the cards to storiesLiveData. The test polls that
 * LiveData, then asks for the toolbar title without a display name and polls catDisplayName, and
 * both waits share one 10-second deadline.
 */
package com.valbeto.features.newsfeed.grid.ui

import android.app.Application
import android.os.Looper
import app.city.data.CityDataDao
import com.valbeto.features.newsfeed.grid.data.domain.FetchSubCategoriesStoriesUseCase
import com.valbeto.features.newsfeed.grid.data.domain.GetDisplayCategoryNameUseCase
import com.valbeto.features.newsfeed.grid.data.local.SubCategoryStoriesLocalDataSource
import com.valbeto.features.newsfeed.grid.data.local.SubCategoryStoriesTransientDataSource
import com.valbeto.features.newsfeed.grid.data.remote.SubCategoryStoriesApiService
import com.valbeto.features.newsfeed.grid.data.remote.SubCategoryStoriesRemoteDataSource
import com.valbeto.features.newsfeed.grid.data.repository.SubCatStoriesByCategoryRepository
import com.valbeto.libraries.actions.data.NewsCategoryGridDeepLinkData
import com.valbeto.libraries.appcoredatabase.series.SubCatStoryEntity
import com.valbeto.libraries.newscommonmodels.data.domain.OpenSubCategoryPageDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.feed.dto.ApiNewsFeedDTO
import com.valbeto.libraries.newscommonmodels.grid.data.local.CityLocalDataSource
import com.valbeto.libraries.newscommonmodels.grid.telemetry.CategoryGridTelemetry
import data.series.DbWriter
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Category grid: the grid of a category asks the server for its sub-category stories
 * (with the user's selected cities), stores them and shows one card per story, with the
 * sub-category each opens; the toolbar falls back to the category name of the response.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryGridJobTest {

    /**
     * Two stories and a divider: all three rows are stored, but only the two stories become cards.
     */
    private val page = """
        {"categoryName": "Sports", "feed": [
          {"id": "11", "type": "story", "data": {"storyId": 11, "header": {"title": "Cricket today"},
            "category": {"id": "201", "nameEn": "cricket", "displayName": "Cricket"},
            "publishTime": "2026-12-14T10:00:00.000+05:30"}},
          {"id": "12", "type": "story", "data": {"storyId": 12, "header": {"title": "Football tonight"},
            "category": {"id": "202", "nameEn": "football", "displayName": "Football"},
            "publishTime": "2026-12-14T09:00:00.000+05:30"}},
          {"id": "13", "type": "divider", "data": {}}
        ]}
    """.trimIndent()

    /** The sub_cat_story_entity table, in memory (Room's native SQLite is not on every test machine). */
    private class StoryTable : DbWriter {
        // getAllItems filters by category and by supported type, so rows of other types stay in
        // the table but never reach the viewmodel; deleteItems removes only the given category's
        // rows.
        val rows = MutableStateFlow<List<SubCatStoryEntity>>(emptyList())
        override fun getAllItems(catId: String, supportedTypes: List<String>): Flow<List<SubCatStoryEntity>> =
            rows.map { all -> all.filter { it.catId == catId && it.type in supportedTypes } }
        override suspend fun deleteItems(catId: String) { rows.value = rows.value.filter { it.catId != catId } }
        override suspend fun insertAll(items: List<SubCatStoryEntity>) { rows.value = rows.value + items }
    }

    /**
     * Answers only getTopSelectedOrderedCitiesId, with the given ids in order; every other method
     * throws.
     */
    private fun cities(selected: List<Long>): CityDataDao =
        Proxy.newProxyInstance(CityDataDao::class.java.classLoader, arrayOf(CityDataDao::class.java)) { _, method, _ ->
            if (method.name == "getTopSelectedOrderedCitiesId") selected else throw UnsupportedOperationException(method.name)
        } as CityDataDao

    @Test
    fun `grid of a category shows one card per sub-category story`() {
        val asked = mutableListOf<Pair<String, String>>()
        val api = object : SubCategoryStoriesApiService {
            // Records each call's category and city string and always returns the same decoded
            // page; ignoreUnknownKeys lets the page carry keys the DTO does not declare.
            override suspend fun getSubCatsStoriesByCategoryId(categoryId: String, cities: String): ApiNewsFeedDTO {
                asked += categoryId to cities
                return Json { ignoreUnknownKeys = true }.decodeFromString(ApiNewsFeedDTO.serializer(), page)
            }
        }
        val table = StoryTable()
        val repository = SubCatStoriesByCategoryRepository(
            SubCategoryStoriesLocalDataSource(table),
            SubCategoryStoriesRemoteDataSource(api),
            CityLocalDataSource(cities(listOf(7L, 9L))),
            SubCategoryStoriesTransientDataSource(),
        )
        val viewModel = CategoryGridViewModel(
            FetchSubCategoriesStoriesUseCase(Dispatchers.IO, repository),
            OpenSubCategoryPageDeepLinkUseCase(Dispatchers.IO),
            NewsCategoryGridDeepLinkData(id = "102", catEngName = "sports", source = "Home"),
            CategoryGridTelemetry(),
            GetDisplayCategoryNameUseCase(repository, Dispatchers.IO),
        )

        // One deadline 10 s ahead covers both waits; a wait that runs past it leaves the value
        // null, and the !! or the assertion then fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.storiesLiveData.value == null && System.currentTimeMillis() < deadline) {
            // Sleeping lets the IO work go on, and idle then runs whatever that work posted to the
            // main looper.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val cards = viewModel.storiesLiveData.value!!

        // Exactly one call, with ids 7 and 9 joined by a comma and a space.
        assertEquals(listOf("102" to "7, 9"), asked)
        assertEquals(listOf(11L, 12L), cards.map { it.storyId })
        assertEquals(listOf("201", "202"), cards.map { it.categoryId })
        // categoryName takes the category's nameEn ("cricket"), not its displayName ("Cricket").
        assertEquals(listOf("cricket", "football"), cards.map { it.categoryName })
        assertEquals(listOf("Cricket today", "Football tonight"), cards.map { it.header.title })
        // Three rows, because the divider is stored even though no card is made for it.
        assertEquals(3, table.rows.value.size)

        // This link data has no display name, so the title comes from the response's categoryName,
        // "Sports".
        viewModel.updateToolbarTitle(NewsCategoryGridDeepLinkData(id = "102", source = "Home"))
        while (viewModel.catDisplayName.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Sports", viewModel.catDisplayName.value)
    }
}
