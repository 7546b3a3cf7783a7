/*
 * Builds an ExploreDataBundle from MemoryExploreDao, a fake ExploreService and the fixed header
 * row. It then runs ExploreDataFlowUseCase until its first non-Loading result, and
 * ExploreDataSearchUseCase over the same bundle. The DAO's StateFlow is both what the repository
 * reads and what it writes, so each test checks the emitted list and the stored rows together.
 */
package com.valbeto.features.explore.ui

import app.explore.ExploreListApiHolder
import app.explore.usecase.ExploreDataFlowUseCase
import app.explore.usecase.ExploreDataSearchUseCase
import app.result.Loading
import app.result.Success
import collect.ExploreDataBundle
import com.valbeto.features.explore.data.dataSource.remote.ExploreDataDTO
import com.valbeto.features.explore.data.dataSource.remote.ExploreDatum
import com.valbeto.features.explore.data.repository.ExploreData
import com.valbeto.libraries.appcoredatabase.explore.ExploreDataEntity
import explore.ExploreDataHolder
import exploreapi.ExploreService
import exploredata.ExploreDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

/**
 * The explore list's rules: every load stores the server's list behind the e-paper row, with each row's
 * meta kept for its link; a failed load keeps showing the stored rows as a failure; the search box finds the
 * rows whose name has a word starting with the text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExploreRulesTest {

    /**
     * insertAll appends and deleteAll clears, and getExploreData returns the live StateFlow, so
     * every write re-emits the whole table.
     */
    private class MemoryExploreDao : ExploreDao {
        val rows = MutableStateFlow<List<ExploreDataEntity>>(emptyList())
        override fun getExploreData(): Flow<List<ExploreDataEntity>> = rows
        override suspend fun deleteAll() { rows.value = emptyList() }
        override suspend fun insertAll(items: List<ExploreDataEntity>) { rows.value = rows.value + items }
    }

    /**
     * The header's meta is a JSON string; the first test reads its actionType, local, back from
     * the loaded row.
     */
    private val header = ExploreDataEntity(-101L, "Epaper", "E-Paper", """{"actionTypeV2":"local","viewType":"epaper"}""")

    private fun bundle(dao: ExploreDao, api: ExploreService) =
        ExploreDataBundle(ExploreDataHolder(dao), ExploreListApiHolder(api), header)

    @Test
    fun `a load stores the server's rows behind the e-paper row and keeps each row's meta`() = runBlocking {
        val dao = MemoryExploreDao()
        val api = object : ExploreService {
            // Sports comes without meta and Games with a JsonObject meta, so both shapes are
            // mapped onto rows.
            override suspend fun fetchExploreData() = ExploreDataDTO(
                "ok",
                listOf(
                    ExploreDatum(7L, "sports", "Sports"),
                    ExploreDatum(8L, "games", "Games", buildJsonObject {
                        put("actionTypeV2", JsonPrimitive("webView"))
                        put("viewType", JsonPrimitive("fullView"))
                        put("androidUrl", JsonPrimitive("https://example.org/games"))
                    }),
                ),
            )
        }
        val results = ExploreDataFlowUseCase(bundle(dao, api), Dispatchers.IO)(Unit)
        // first skips any Loading states and stops collecting at the first other result.
        val loaded = results.first { it !is Loading }
        val rows = (loaded as Success<List<ExploreData>>).data
        // -101, 7, 8: the header from the bundle, then the server's rows in server order.
        assertEquals(listOf(-101L, 7L, 8L), rows.map { it.id })
        assertEquals("local", rows[0].meta?.actionType)
        // Sports had no meta, so its row's meta stays null.
        assertEquals(null, rows[1].meta)
        assertEquals("https://example.org/games", rows[2].meta?.androidUrl)
        assertEquals("fullView", rows[2].meta?.viewType)
    }

    @Test
    fun `a failed load shows the stored rows and the search finds rows by a word's start`() = runBlocking {
        val dao = MemoryExploreDao()
        dao.rows.value = listOf(
            header,
            ExploreDataEntity(7L, "sports", "Sports", null),
            ExploreDataEntity(9L, "local news", "City News", null),
        )
        // Every fetch fails, so only the three rows stored beforehand can be shown.
        val api = object : ExploreService {
            override suspend fun fetchExploreData(): ExploreDataDTO = throw IOException("offline")
        }
        val repository = bundle(dao, api)
        val loaded = ExploreDataFlowUseCase(repository, Dispatchers.IO)(Unit).first { it !is Loading }
        // The stored rows come back with the header first, and the cast shows they arrive as a
        // Success.
        assertEquals(listOf(-101L, 7L, 9L), (loaded as Success<List<ExploreData>>).data.map { it.id })
        // The failed fetch left the table untouched: nothing was deleted and nothing was inserted.
        assertEquals(3, dao.rows.value.size)

        val search = ExploreDataSearchUseCase(repository, Dispatchers.IO)
        // A trailing * matches by a word's start: new* finds row 9 through its word news, SPO*
        // finds Sports whatever the case, and ports*, which appears only inside sports, finds
        // nothing.
        assertEquals(listOf(9L), (search("new*") as Success<List<ExploreData>>).data.map { it.id })
        assertEquals(listOf(7L), (search("SPO*") as Success<List<ExploreData>>).data.map { it.id })
        assertEquals(emptyList<Long>(), (search("ports*") as Success<List<ExploreData>>).data.map { it.id })
    }
}
