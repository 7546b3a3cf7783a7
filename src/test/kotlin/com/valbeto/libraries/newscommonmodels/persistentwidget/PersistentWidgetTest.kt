/*
 * Wires the persistent-widget repository, local sources and use case to in-memory DAOs and a proxy
 * API, then checks the ring flow end to end. Fetched rings are written to the ring DAO, read back
 * through a version filter and sorted by rank. Opening an article records a click for the ring
 * that points at it. prioritizeWidgets reranks rings against the stored clicks and can delete
 * stale clicks, and the click history is trimmed past its limit. The ring and click DAOs are
 * shared fields, so direct edits to their rows are what the data sources see.
 */
package com.valbeto.libraries.newscommonmodels.persistentwidget

import android.app.Application
import app.base.AppInfo2
import app.database.queries2.AutoRefreshWidgetDataSource
import app.database.queries2.ImageStoryDataSource
import app.date.IsoDateParser
import app.result.Success
import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetEntity
import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetRingClickEntity
import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair
import com.valbeto.libraries.newscommonmodels.models.PersistentWidgetData
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.PersistentWidgetLocalRepository
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.PersistentWidgetRepository
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.domain.PersistentWidgetUseCase
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.local.PersistenceWidgetLocalDataSource
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.local.PersistentWidgetRingClickedLocalDataSource
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.remote.PersistenceWidgetApiService
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.remote.PersistenceWidgetDTO
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.remote.PersistenceWidgetRemoteDataSource
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.remote.PersistenceWidgetRingDTO
import keyvalue.KeyValueDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Date

/**
 * Feed widgets: the persistent widget's rings, fetched, ranked against the user's past ring
 * clicks and kept in the database, and the clicks recorded when a ring's story or video is opened.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersistentWidgetTest {

    /**
     * Holds widget rings and lists the ids passed to ringClicked, so a test can see which ring a
     * story tap resolved to.
     */
    private class FakeRingDao : ImageStoryDataSource {
        val rows = mutableListOf<PersistentWidgetEntity>()
        val clicked = mutableListOf<Long>()
        override fun getImageStoryWidgetData(version: Long): Flow<List<PersistentWidgetEntity>> = flow {
            // Each collection emits once: only the rings whose Android version range contains the
            // given version, sorted by rank.
            emit(rows.filter { it.minAppVersionAndroid <= version && it.maxAppVersionAndroid >= version }.sortedBy { it.rank })
        }
        override fun getRingIfExist(ringId: Long, targetType: String): PersistentWidgetEntity? =
            rows.firstOrNull { it.targetId == ringId && it.targetType == targetType }
        /**
         * Rows with the same id are replaced, so storing a fetched list twice does not duplicate
         * rings.
         */
        override suspend fun insertItems(entities: List<PersistentWidgetEntity>) { rows.removeAll { r -> entities.any { it.id == r.id } }; rows.addAll(entities) }
        override suspend fun ringClicked(ringId: Long) { clicked += ringId }
        override suspend fun shufflePersistentWidgetRings(ringIds: List<Long>) = Unit
    }

    /**
     * Keeps one click per ring: a new click for a ring replaces its earlier one and moves it to
     * the end of the list.
     */
    private class FakeClickDao : AutoRefreshWidgetDataSource {
        val rows = mutableListOf<PersistentWidgetRingClickEntity>()
        var oldestDeleted = 0
        override suspend fun insertItems(entity: PersistentWidgetRingClickEntity) { rows.removeAll { it.ringId == entity.ringId }; rows += entity }
        override suspend fun getPersistentRingClickedList(): List<PersistentWidgetRingClickEntity> = rows.toList()
        override suspend fun clearPersistentWidgetRingClickedData() = rows.clear()
        override suspend fun deleteRecords(recordIds: List<Long>) { rows.removeAll { it.ringId in recordIds } }
        override fun getRecordCount(): Int = rows.size
        /**
         * Drops only the first row whatever count it gets, and counts the calls so a test can see
         * how often a trim ran.
         */
        override fun deleteOldestRecord(count: Int) { oldestDeleted++; rows.removeAt(0) }
    }

    /**
     * Stores key-value pairs in a map; getByKey returns null for a key that was never written.
     */
    private class FakeKeyValueDao : KeyValueDao {
        val values = mutableMapOf<String, String>()
        override suspend fun upsert(keyValuePair: StringKeyValuePair) { values[keyValuePair.key] = keyValuePair.value }
        override suspend fun getByKey(key: String): StringKeyValuePair? = values[key]?.let { StringKeyValuePair(key, it) }
    }

    /**
     * The versionCode 90 is the app version that the ring version filter is checked against.
     */
    private val appInfo = object : AppInfo2 {
        override val versionName = "9.0"
        override val versionCode = 90
        override val channelId = 1
    }

    private val ringDao = FakeRingDao()
    private val clickDao = FakeClickDao()
    private val local = PersistenceWidgetLocalDataSource(ringDao, clickDao, FakeKeyValueDao(), appInfo)
    private val clicks = PersistentWidgetRingClickedLocalDataSource(clickDao)

    /** The Retrofit service answers the listing with the given payload. */
    private fun api(dto: PersistenceWidgetDTO) = Proxy.newProxyInstance(
        PersistenceWidgetApiService::class.java.classLoader,
        arrayOf(PersistenceWidgetApiService::class.java),
    ) { _, _, _ -> dto } as PersistenceWidgetApiService

    /**
     * Every method of the proxy API returns the given DTO whatever its arguments; a suspend method
     * that returns its value without suspending completes with that value.
     */
    private fun repository(dto: PersistenceWidgetDTO = PersistenceWidgetDTO(0, emptyList())) =
        PersistentWidgetRepository(local, PersistenceWidgetRemoteDataSource(api(dto)), clicks, IsoDateParser(Dispatchers.Unconfined))

    /**
     * Each ring allows app versions 0 to 1000 and points at the ARTICLE with id ten times its own,
     * so story 30 resolves to ring 3; modified is the time the click check compares.
     */
    private fun ring(id: Long, modified: Date?, shuffle: Boolean = false, reset: Boolean = false) = PersistentWidgetEntity(
        id, "r$id", "Ring $id", null, 0, 1000, null, null, shuffle, reset, modified, "ARTICLE", id * 10, null, null, 0,
    )

    @Test
    fun widgetRings_areFetchedStoredAndShownForThisAppVersion() = runBlocking {
        // Ring 2's maxAppVersionAndroid of 50 is below the app's versionCode 90, so it is stored
        // but filtered out of what is shown.
        val dto = PersistenceWidgetDTO(
            widgetId = 42,
            rings = listOf(
                PersistenceWidgetRingDTO(id = 1, displayName = "Cricket", targetType = "ARTICLE", targetId = 11,
                    tag = Json.parseToJsonElement("""{"name":"LIVE"}""") as JsonObject),
                PersistenceWidgetRingDTO(id = 2, displayName = "Old app only", maxAppVersionAndroid = 50),
            ),
        )

        // Collecting the whole flow gathers every emitted state; only the last one is expected to
        // be a Success carrying the widget data.
        val states = PersistentWidgetUseCase(repository(dto), Dispatchers.Unconfined)(true).toList()

        // The numeric widget id 42 is handed on as the string "42", and the tag JSON object's name
        // field becomes the ring's tag name.
        val data = (states.last() as Success<*>).value as PersistentWidgetData
        assertEquals("42", data.widgetId)
        assertEquals(listOf(1L), data.rings.map { it.id })
        assertEquals("Cricket", data.rings[0].displayName)
        assertEquals("LIVE", data.rings[0].tag?.name)
        assertEquals(2, ringDao.rows.size)
    }

    @Test
    fun openingTheStoryOfARing_recordsTheRingClick() = runBlocking {
        val modified = Date(5_000)
        // The ring is placed directly in the shared DAO, as if an earlier fetch had stored it.
        ringDao.rows += ring(3, modified)

        // The lookup goes through targetId 30 and type ARTICLE to find ring 3, then marks the ring
        // clicked and records a click row.
        PersistentWidgetLocalRepository(local, clicks).ringClickedForArticleVideo(30, true, "ARTICLE")

        assertEquals(listOf(3L), ringDao.clicked)
        val click = clickDao.rows.single()
        assertEquals(3L, click.ringId)
        assertTrue(click.hadRead)
        // The click stores the ring's modified time in milliseconds, the value prioritizeWidgets
        // later compares against.
        assertEquals(5_000L, click.lastModifiedTimestamp)

        // a story that no ring points at records nothing
        PersistentWidgetLocalRepository(local, clicks).ringClickedForArticleVideo(31, true, "ARTICLE")
        // Story 31 matches no ring's targetId, so no second click row is added.
        assertEquals(1, clickDao.rows.size)
    }

    @Test
    fun ranking() = runBlocking {
        val t = Date(1_000)
        // Clicks for rings 2 and 4 carry timestamp 1000, equal to every ring's modified time,
        // while ring 3's click carries 999 and so predates its ring.
        clickDao.rows += PersistentWidgetRingClickEntity(2, true, 1_000, 1)
        clickDao.rows += PersistentWidgetRingClickEntity(3, true, 999, 2)
        clickDao.rows += PersistentWidgetRingClickEntity(4, true, 1_000, 3)

        // The click list is copied first because prioritizeWidgets can delete clicks from the same
        // DAO while it works through them.
        val ranked = repository().prioritizeWidgets(
            listOf(ring(1, t), ring(2, t, shuffle = true, reset = true), ring(3, t, shuffle = true), ring(4, t)),
            clickDao.rows.toList(),
        )

        // never clicked: first rank, not marked clicked
        assertEquals(1, ranked[0].rank)
        assertFalse(ranked[0].synced)
        // clicked, shuffling ring: moved behind; one that resets each session is not kept as clicked
        assertEquals(2, ranked[1].rank)
        assertFalse(ranked[1].synced)
        // the ring changed since the click: first rank again and its click is forgotten
        assertEquals(1, ranked[2].rank)
        // Only ring 3's stale click was deleted; the clicks for rings 2 and 4 are kept in their
        // original order.
        assertEquals(listOf(2L, 4L), clickDao.rows.map { it.ringId })
        // clicked, not shuffling: keeps its place and stays marked clicked
        assertEquals(1, ranked[3].rank)
        assertTrue(ranked[3].synced)
    }

    @Test
    fun clickHistory_isTrimmedOnceItPassesTheLimit() = runBlocking {
        // Seeds 101 click rows for ring ids 1000 to 1100, one more than the limit.
        repeat(101) { clickDao.rows += PersistentWidgetRingClickEntity(1_000L + it, false, null, it.toLong()) }

        clicks.markPersistentWidgetRingClicked(7, true, null)

        // With 101 rows the single trim drops ring 1000, leaving 100; the new click then makes
        // 101, with ring 7 at the end.
        assertEquals(1, clickDao.oldestDeleted)
        assertEquals(101, clickDao.rows.size)
        assertEquals(7L, clickDao.rows.last().ringId)

        // Deleting ring 7 brings the count back to 100, which is not past the limit, so the next
        // click inserts without trimming.
        clicks.deleteRecords(listOf(7L))
        clicks.markPersistentWidgetRingClicked(8, true, null)
        // at the limit (100 after the delete) nothing more is trimmed
        assertEquals(1, clickDao.oldestDeleted)
    }
}
