/*
 * Takes a NextArticleDTO through toNextArticleFeed to its stored form, then through
 * toNewsFeedParsedDataModel to the list model. The date parser and formatter run on Unconfined, so
 * both steps complete inside runBlocking.
 */
package com.valbeto.features.newsfeed.detail.data.repository

import app.date.IsoDateParser
import app.date.ShortDateFormatter
import com.valbeto.features.newsfeed.detail.data.datasource.remote.NextArticleDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** News detail: a next article of the story is stored and read back for the list below it. */
class ModelMapperKtxTest {

    @Test
    fun aNextArticleWithoutCategoryReadsBackWithoutOne() = runBlocking {
        // The article has no category. Its publish time uses an offset without a colon.
        val next = NextArticleDTO(
            storyId = 5002L,
            header = buildJsonObject { put("title", "Harbour bridge reopens") },
            publishTime = "2026-12-01T10:15:00+0530",
        )

        // The params name catId 1 and the parent story 5001. The article is stored against them.
        val stored = next.toNextArticleFeed(
            NextArticleRepository.NextArticleApiParams(catId = 1L, storyId = 5001L),
            IsoDateParser(Dispatchers.Unconfined),
            0L,
        )
        val model = stored.toNewsFeedParsedDataModel(ShortDateFormatter(Dispatchers.Unconfined))

        assertEquals(5002L, model.storyId)
        // The params' catId does not become the article's category: a next article without one
        // reads back without one.
        assertNull(model.categoryId)
        assertNull(model.categoryName)
    }
}
