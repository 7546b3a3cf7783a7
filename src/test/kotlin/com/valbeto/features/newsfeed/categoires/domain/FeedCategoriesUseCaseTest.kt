/*
 * Assembles FeedCategoriesUseCase over the real repository and data sources, with fakes below
 * them. The fakes are an API that decodes a given JSON string or fails when it is null, an
 * in-memory category DAO, a fixed city order and fixed preferred ids. Each test takes the use
 * case's first two states, Loading and then the result. It checks the tab list, which rows the
 * fetch stored, and the local tab's label.
 */
package com.valbeto.features.newsfeed.categoires.domain

import android.app.Application
import app.city.data.LocalizedName
import app.city.data.RajyaCityOrderDao
import app.database.CategoryPreferenceDao
import app.feedsource.CategoryDao
import app.result.Loading
import app.result.Result
import app.result.Success
import com.valbeto.features.newsfeed.categoires.data.datasource.localdatasource.CysaTraLocalDataSource
import com.valbeto.features.newsfeed.categoires.data.datasource.localdatasource.FeedCategoryLocalDataSource
import com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource.FeedCategoriesAPIService
import com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource.FeedCategoryRemoteDataSource
import com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource.dto.FeedCategoriesResponseDto
import com.valbeto.features.newsfeed.categoires.data.repository.FeedCategoriesRepository
import com.valbeto.libraries.appcoredatabase.city.RajyaCityOrderEntity
import com.valbeto.libraries.appcoredatabase.feedcategories.FeedCategoriesEntity
import com.valbeto.libraries.newscommonmodels.models.FeedCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Home feed tabs: the tab list comes from api/2.0/lists/cats, is stored, and is read back
 * with the top-news tab first, the pinned group, the user's preferred categories, then the rest;
 * the local-news tab is labelled with the selected cities.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedCategoriesUseCaseTest {

    /**
     * Skips JSON keys that FeedCategoriesResponseDto does not declare, instead of failing to
     * decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * getCategories ignores parent and returns every row; insertAll appends the non-null entities
     * and returns each one's id, or -1 for a null entry.
     */
    private class FakeCategoryDao : CategoryDao {
        val rows = MutableStateFlow<List<FeedCategoriesEntity>>(emptyList())
        override fun getCategories(parent: String): Flow<List<FeedCategoriesEntity>> = rows
        override suspend fun getCategoryCount(categoryId: Long) = rows.value.count { it.id == categoryId }
        override suspend fun deleteAll() { rows.value = emptyList() }
        override suspend fun insertAll(entities: List<FeedCategoriesEntity?>): List<Long> {
            rows.value = rows.value + entities.filterNotNull()
            return entities.map { it?.id ?: -1L }
        }
    }

    /**
     * Writes are ignored; getCityOrderList always returns the order passed in.
     */
    private class FakeCityOrderDao(private val order: List<RajyaCityOrderEntity>) : RajyaCityOrderDao {
        override suspend fun insertAll(entities: List<RajyaCityOrderEntity>) = Unit
        override suspend fun insertCityOrderList(entities: List<RajyaCityOrderEntity>) = Unit
        override suspend fun deleteCityOrder() = Unit
        override fun getAll(): Flow<List<LocalizedName>> = flowOf(emptyList())
        override fun getCityOrderList(): Flow<List<RajyaCityOrderEntity>> = flowOf(order)
    }

    /**
     * Only getUserCategoryPreferences carries data: the preferred category ids that move those
     * tabs ahead of the rest.
     */
    private class FakePreferenceDao(private val selected: List<Long>) : CategoryPreferenceDao {
        override suspend fun getSelectedCategory(): List<String> = emptyList()
        override fun getUserCategoryPreferences(): Flow<List<Long>> = flowOf(selected)
        override fun loadPreference(): Flow<List<com.valbeto.libraries.appcoredatabase.categorypreference.CysaTraDataEntity>> = flowOf(emptyList())
        override suspend fun deleteAllAndInsertNewData(list: List<com.valbeto.libraries.appcoredatabase.categorypreference.CysaTraDataEntity>) = Unit
        override suspend fun saveSelectedCategories(ids: List<Long>) = Unit
    }

    /**
     * With a null body every fetch throws an IOException, as when offline; otherwise the body is
     * decoded as the server's response.
     */
    private fun api(body: String?) = object : FeedCategoriesAPIService {
        override suspend fun getFeedCategories(): FeedCategoriesResponseDto {
            body ?: throw java.io.IOException("offline")
            return json.decodeFromString(FeedCategoriesResponseDto.serializer(), body)
        }
    }

    /**
     * The top-news tab, id -100, is added by the use case and is never stored.
     */
    private val topNews = FeedCategory(-100, "top news", "Top News", null, null)

    /**
     * Dispatchers.Unconfined runs the use case's work on the calling runBlocking thread without
     * dispatching it elsewhere.
     */
    private fun useCase(
        body: String?,
        dao: FakeCategoryDao = FakeCategoryDao(),
        selected: List<Long> = emptyList(),
        cityOrder: List<RajyaCityOrderEntity> = emptyList(),
    ) = FeedCategoriesUseCase(
        FeedCategoriesRepository(
            FeedCategoryRemoteDataSource(api(body)),
            FeedCategoryLocalDataSource(dao, FakeCityOrderDao(cityOrder)),
            CysaTraLocalDataSource(FakePreferenceDao(selected)),
        ),
        topNews,
        Dispatchers.Unconfined,
    )

    /**
     * take(2) stops after Loading and the result; withTimeout turns a missing second state into a
     * failure after 10 s rather than a hang.
     */
    private fun firstTwo(useCase: FeedCategoriesUseCase): List<Result<List<FeedCategory>>> = runBlocking {
        withTimeout(10_000) { useCase("").take(2).toList() }
    }

    /**
     * Two ordinary categories, the home entry in pinned group -1, and Sports with meta and a tag.
     */
    private val cats = """{"homeCount":"0","cats":[
        {"id":101,"nameEn":"national","displayName":"National","group":0},
        {"id":16342,"nameEn":"local","displayName":"Local","group":0},
        {"id":-1,"nameEn":"home","displayName":"Home","group":-1},
        {"id":102,"nameEn":"sports","displayName":"Sports","group":0,
         "meta":{"androidUrl":"https://site.example/s","actionTypeV2":"webView","viewType":"partView"},
         "tag":{"name":"NEW","light":{"bg":"#FF0000"}}}]}"""

    @Test
    fun theHomeTabsComeFromTheServerStoredAndInTabOrder() {
        val dao = FakeCategoryDao()
        // Sports, 102, is the user's preferred category.
        val results = firstTwo(useCase(cats, dao, selected = listOf(102L)))

        assertEquals(Loading, results[0])
        val tabs = (results[1] as Success<List<FeedCategory>>).data
        // top news first, then the pinned group (-1), the preferred category, then the rest in server order
        assertEquals(listOf(-100L, -1L, 102L, 101L, 16342L), tabs.map { it.id })
        // The four server rows are stored; top news is not among them.
        assertEquals(4, dao.rows.value.size)
        val sports = tabs.first { it.id == 102L }
        // Meta and tag survive being stored and read back.
        assertEquals("webView", sports.meta?.actionType)
        assertEquals("NEW", sports.tag?.name)
    }

    @Test
    fun theLocalTabShowsTheSelectedCitiesBeforeStates() {
        val order = listOf(
            RajyaCityOrderEntity(1, 5L, "Madhya Pradesh"),
            RajyaCityOrderEntity(2, 7L, "Indore (MP)"),
            RajyaCityOrderEntity(2, 8L, "Bhopal (MP)"),
        )
        val tabs = (firstTwo(useCase(cats, cityOrder = order))[1] as Success<List<FeedCategory>>).data
        // Two cities are selected, so the label is the first city's name without its bracketed
        // part, followed by + 1 for Bhopal. The double space is part of the expected text, and the
        // state row, Madhya Pradesh, is not shown.
        assertEquals("Indore  + 1", tabs.first { it.id == 16342L }.displayName)

        val statesOnly = listOf(RajyaCityOrderEntity(1, 5L, "Rajasthan"))
        val stateTabs = (firstTwo(useCase(cats, cityOrder = statesOnly))[1] as Success<List<FeedCategory>>).data
        // With only a state selected, the label is that state's name, and the other tabs keep
        // their server names.
        assertEquals("Rajasthan", stateTabs.first { it.id == 16342L }.displayName)
        assertEquals("National", stateTabs.first { it.id == 101L }.displayName)
    }

    @Test
    fun offlineTheStoredTabsAreShownAndNoTopNewsIsAddedToAnEmptyList() {
        val dao = FakeCategoryDao()
        // A row stored beforehand, which is read back while the fetch fails.
        runBlocking { dao.insertAll(listOf(FeedCategoriesEntity(101, "national", "National", null, null, null, "", 0))) }
        val stored = firstTwo(useCase(null, dao))[1]
        // Top news is put before the stored row even though no fetch succeeded.
        assertEquals(listOf(-100L, 101L), (stored as Success<List<FeedCategory>>).data.map { it.id })

        val empty = FakeCategoryDao()
        val emptyList = runBlocking {
            withTimeout(10_000) {
                // The server sends no categories at all.
                useCase("""{"homeCount":"0","cats":[]}""", empty)("").take(2).toList()
            }
        }
        // An empty list stays empty: top news is added only to a non-empty list, and nothing is
        // stored.
        assertEquals(emptyList<FeedCategory>(), (emptyList[1] as Success<List<FeedCategory>>).data)
        assertNull(empty.rows.value.firstOrNull())
    }
}
