/*
 * Backs NewsReadLocalDataSource with an in-memory DAO that records how many rows each trim asked
 * to delete. markNewsStoryRead writes one row per story, getNewsReadStoryMap returns story id to
 * read version, and deleteRecords removes stories by id. The second test fills the DAO directly
 * and then watches the data source compare the count against its limit before each insert.
 */
package com.valbeto.libraries.newscommonmodels.feed.data.datasource.local

import app.database2.DaoFactory
import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedReadStoryEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Feed read state: a story opened from the feed is remembered as read with the version it
 * was read at, and the history is trimmed by its oldest entries once it passes 100 stories.
 */
class NewsReadLocalDataSourceTest {

    /**
     * Stands in for the database table; rows keep insertion order and trims records every count
     * passed to deleteFirstInserted.
     */
    private class FakeReadDao : DaoFactory {
        val rows = mutableListOf<NewsFeedReadStoryEntity>()
        val trims = mutableListOf<Int>()
        override fun count(): Int = rows.size
        override fun deleteFirstInserted(count: Int) {
            trims += count
            // Removes the rows with the count smallest createAt values; rows that share a createAt
            // value would all go together.
            val oldest = rows.map { it.createAt }.sorted().take(count).toSet()
            rows.removeAll { it.createAt in oldest }
        }
        /**
         * Inserting an existing storyId replaces its row, so marking a story twice leaves one
         * entry.
         */
        override fun insert(entity: NewsFeedReadStoryEntity) { rows.removeAll { it.storyId == entity.storyId }; rows += entity }
        override fun getAllNewsFeedReadStoryEntity(): MutableList<NewsFeedReadStoryEntity> = rows.toMutableList()
        override fun deleteAll() = rows.clear()
        override fun deleteListOfStories(storyIds: MutableList<Long>) { rows.removeAll { it.storyId in storyIds } }
    }

    private val dao = FakeReadDao()
    private val local = NewsReadLocalDataSource(dao)

    @Test
    fun readStories_areRememberedWithTheVersionReadAt() = runBlocking {
        local.markNewsStoryRead(11, true, 1_700L)
        local.markNewsStoryRead(12, true, null)

        // A null version is stored and returned as null; it does not drop the story from the map.
        assertEquals(mapOf(11L to 1_700L, 12L to null), local.getNewsReadStoryMap())
        assertEquals(true, dao.rows.first().hadRead)

        local.deleteRecords(listOf(11L))
        assertEquals(setOf(12L), local.getNewsReadStoryMap().keys)
    }

    @Test
    fun history_isTrimmedByItsOldestEntriesPastOneHundred() = runBlocking {
        // Seeds rows with storyId and createAt both equal to 0..99, so the oldest rows are also
        // the lowest ids.
        repeat(100) { dao.rows += NewsFeedReadStoryEntity(it.toLong(), true, null, it.toLong()) }
        local.markNewsStoryRead(500, true, null)
        // 100 stored: nothing trimmed yet
        assertEquals(emptyList<Int>(), dao.trims)
        assertEquals(101, dao.rows.size)

        local.markNewsStoryRead(501, true, null)
        // past 100: the 20 oldest go before the new one is stored
        assertEquals(listOf(20), dao.trims)
        // 101 rows minus 20 trimmed leaves 81; adding story 501 makes 82, and ids 0..19 are gone,
        // so the smallest remaining id is 20.
        assertEquals(82, dao.rows.size)
        assertEquals(20L, dao.rows.minOf { it.storyId })
    }
}
