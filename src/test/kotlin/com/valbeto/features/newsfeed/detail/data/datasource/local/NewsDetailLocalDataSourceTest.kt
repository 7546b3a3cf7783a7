/*
 * Runs NewsDetailLocalDataSource over a fresh in-memory TransientDatabase for each test instance,
 * closed after the test. One test walks the story's life in order: absent, inserted, prompt
 * updated and marked executed, then reinserted. Each step is read back through the getNewsDetail
 * flow's first value.
 */
package com.valbeto.features.newsfeed.detail.data.datasource.local

import android.app.Application
import androidx.room.Room
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import com.valbeto.libraries.appcoredatabase.newsdetail.NewsDetailEntity
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The story detail cache (news_detail, transient database): a fetched story is stored and read back
 * with its dates, the paywall prompt plans and the metered-prompt mark are updated on the stored
 * story, and a refetch replaces it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsDetailLocalDataSourceTest {
    /**
     * Main-thread queries are allowed because runBlocking runs the DAO calls on the test thread.
     * The database is in memory, so nothing outlives the test.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TransientDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * The data source takes the DAO that getNotificationReadDao returns.
     */
    private val local = NewsDetailLocalDataSource(db.getNotificationReadDao())

    /**
     * Closing releases the in-memory database after each test.
     */
    @After
    fun close() = db.close()

    /**
     * Story 42 with fixed dates, so equality after the round trip also proves that the dates are
     * stored and read back exactly.
     */
    private fun story(header: String, prompt: String?) = NewsDetailEntity(
        42, "national", "A. Writer", null, "ARTICLE", header, "<p>text</p>", "https://s/42",
        Date(1_700_000_000_000), null, Date(1_700_000_100_000), null, null, prompt, "METERED", false,
        null, null, null, "token",
    )

    @Test
    fun storyIsStoredUpdatedAndReplaced() = runBlocking {
        // An id that was never stored reads back as null.
        assertNull(local.getNewsDetail(42).first())
        local.insertNewsDetail(story("Budget day", null))
        // Whole-entity equality shows every field survives storage.
        assertEquals(story("Budget day", null), local.getNewsDetail(42).first())

        // These two updates change only the stored story's prompt and its executed mark.
        local.updatePromptWithPlans(42, "{\"plans\":[]}")
        local.markMeteredPaywallPromptExecuted(42, true)
        val updated = local.getNewsDetail(42).first()!!
        assertEquals("{\"plans\":[]}", updated.prompt)
        assertTrue(updated.promptExecuted)

        // Inserting the same id again replaces the row. The reinserted entity has a null prompt
        // and an unexecuted mark, and the equality shows these overwrite the updated values.
        local.insertNewsDetail(story("Budget day, updated", null))
        assertEquals(story("Budget day, updated", null), local.getNewsDetail(42).first())
    }
}
