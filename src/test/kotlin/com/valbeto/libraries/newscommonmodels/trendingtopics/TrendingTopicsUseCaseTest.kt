/*
 * Builds TrendingTopicsUseCase over a repository whose local side is two in-memory DAOs and whose
 * remote side is FakeApi. It runs on Dispatchers.Unconfined, so the whole flow completes inside
 * runBlocking and toList collects every state. The topic id passed in decides the path. An id
 * among the cached rows refreshes the cache with a request that has no base id. Any other id is
 * sent as the base id and leaves the rows and the label as they were. The tests check the states,
 * the base ids the API received, and the rows left in FakeTopicsDao.
 */
package com.valbeto.libraries.newscommonmodels.trendingtopics

import android.app.Application
import app.result.Failure
import app.result.Loading
import app.result.Success
import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair
import com.valbeto.libraries.appcoredatabase.trendingtopics.TrendingTopicEntity
import com.valbeto.libraries.newscommonmodels.models.TrendingLabelData
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicWidgetData
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.TrendingTopicsRepository
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.domain.TrendingTopicsUseCase
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.local.TrendingTopicsLocalDataSource
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingLabelDTO
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingTopicDTO
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingTopicsApiService
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingTopicsDTO
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingTopicsRemoteDataSource
import keyvalue.KeyValueDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import trending.PersistentWidgetDataSource
import java.io.IOException

/**
 * Trending topic bar: the trending topics of the feed, cached in the transient database
 * with their label, or fetched for one source topic without touching the cache.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrendingTopicsUseCaseTest {

    /**
     * Keeps rows in a list. getAllItems emits one copy and completes, and insertItems replaces
     * every row. isTrendingTopicExist compares each id's string form with the topic id, so 7
     * matches "7".
     */
    private class FakeTopicsDao : PersistentWidgetDataSource {
        val rows = mutableListOf<TrendingTopicEntity>()
        override fun getAllItems(): Flow<List<TrendingTopicEntity>> = flow { emit(rows.toList()) }
        override suspend fun deleteAll() = rows.clear()
        override suspend fun insert(items: List<TrendingTopicEntity>) { rows.addAll(items) }
        override suspend fun insertItems(items: List<TrendingTopicEntity>) { deleteAll(); insert(items) }
        override suspend fun isTrendingTopicExist(topicId: String): Boolean = rows.any { it.id.toString() == topicId }
    }

    /**
     * A map from key to value; getByKey gives null for an absent key, which is how "no label
     * stored" looks.
     */
    private class FakeKeyValueDao : KeyValueDao {
        val values = mutableMapOf<String, String>()
        override suspend fun upsert(keyValuePair: StringKeyValuePair) { values[keyValuePair.key] = keyValuePair.value }
        override suspend fun getByKey(key: String): StringKeyValuePair? = values[key]?.let { StringKeyValuePair(key, it) }
    }

    /**
     * response is called on each request, so a lambda that throws makes every request fail.
     * baseIds records each base id asked for, including null.
     */
    private class FakeApi(val response: () -> TrendingTopicsDTO) : TrendingTopicsApiService {
        val baseIds = mutableListOf<String?>()
        override suspend fun getTrendingTopics(baseId: String?): TrendingTopicsDTO {
            baseIds += baseId
            return response()
        }
    }

    private val dao = FakeTopicsDao()
    private val keyValues = FakeKeyValueDao()

    /**
     * Each call makes a new use case that shares the test's dao and keyValues, so stored state
     * carries over between calls within one test.
     */
    private fun useCase(api: FakeApi) = TrendingTopicsUseCase(
        TrendingTopicsRepository(TrendingTopicsLocalDataSource(dao, keyValues), TrendingTopicsRemoteDataSource(api)),
        Dispatchers.Unconfined,
    )

    private fun entity(id: Long, name: String) = TrendingTopicEntity(id, name, name, "https://t/$id", null)

    /**
     * The label "Trending" has no color; topic 7 has a URL, and topic 8 has only a name.
     */
    private val fetched = TrendingTopicsDTO(
        label = TrendingLabelDTO("Trending", null),
        topics = listOf(TrendingTopicDTO(7, "Cricket", "Cricket", "https://t/7"), TrendingTopicDTO(8, "Budget")),
    )

    @Test
    fun topicOfTheCachedList_refreshesTheCacheAndShowsTheListWithItsLabel() = runBlocking {
        dao.rows += entity(7, "Old")
        val api = FakeApi { fetched }

        // With Unconfined, toList returns only after the flow has ended.
        val states = useCase(api)("7").toList()

        // Topic 7 is cached, so the request carries no base id. The label's null color reads back
        // as an empty string, and the cache now holds 7 and 8 in place of the old 7.
        assertEquals(listOf<String?>(null), api.baseIds)
        assertEquals(Loading, states.first())
        val data = (states.last() as Success<*>).value as TrendingTopicWidgetData
        assertEquals(TrendingLabelData("Trending", ""), data.label)
        assertEquals(listOf(7L, 8L), data.trendingTopics.map { it.id })
        assertEquals("https://t/7", data.trendingTopics[0].listingUrl)
        assertEquals(listOf(7L, 8L), dao.rows.map { it.id })
    }

    @Test
    fun topicOutsideTheCachedList_isFetchedAloneAndLeavesTheCacheAndLabel() = runBlocking {
        dao.rows += entity(1, "Cached")
        // The label is stored under trending_topic_label. Since 99 is not cached, the label stays
        // "Hot" and row 1 stays the only row.
        keyValues.values["trending_topic_label"] = "Hot"
        val api = FakeApi { fetched }

        val states = useCase(api)("99").toList()

        assertEquals(listOf<String?>("99"), api.baseIds)
        val data = (states.last() as Success<*>).value as TrendingTopicWidgetData
        assertEquals(listOf(7L, 8L), data.trendingTopics.map { it.id })
        assertEquals("Hot", data.label?.text)
        assertEquals(listOf(1L), dao.rows.map { it.id })
    }

    @Test
    fun networkErrors() = runBlocking {
        // the source-topic list has no cache to fall back on: the error is the last state
        val offline = FakeApi { throw IOException("offline") }
        // Topic 99 is uncached and the API fails, so the first state is Loading and the last is a
        // Failure carrying the IOException.
        val alone = useCase(offline)("99").toList()
        assertEquals(Loading, alone.first())
        assertTrue((alone.last() as Failure<*>).exception is IOException)

        // the cached list is still shown and kept
        dao.rows += entity(5, "Kept")
        // Topic 5 is cached, so despite the failure the last state is Success, and row 5 is kept.
        val cached = useCase(offline)("5").toList()
        assertTrue(cached.last() is Success<*>)
        assertEquals(listOf(5L), dao.rows.map { it.id })
    }

    @Test
    fun label() = runBlocking {
        val local = TrendingTopicsLocalDataSource(dao, keyValues)
        // no label stored yet
        assertEquals(null, local.getTrendingTopicLabel())
        // A label with a color reads back with the same text and color.
        local.insertTrendingTopicLabel(TrendingLabelDTO("Now", "#FF0000"))
        assertEquals(TrendingLabelData("Now", "#FF0000"), local.getTrendingTopicLabel())
        // a response without a label keeps the stored one
        local.insertTrendingTopicLabel(null)
        assertEquals(TrendingLabelData("Now", "#FF0000"), local.getTrendingTopicLabel())
    }
}
