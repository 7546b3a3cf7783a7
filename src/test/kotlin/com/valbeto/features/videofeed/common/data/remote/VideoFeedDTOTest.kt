/*
 * Decodes VideoFeedDTO pages with kotlinx.serialization, using a Json that ignores unknown keys. A
 * full page maps cursor and items, and keeps each item's videoSummary as a JSON object read by
 * key. An empty object gives a null cursor and an empty list of items. An item without
 * videoSummary throws SerializationException, so that field has no default.
 */
package com.valbeto.features.videofeed.common.data.remote

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The video feed page: its items with their summary, and the cursor of the next page. */
class VideoFeedDTOTest {

    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun aPageIsReadWithItsItemsAndCursor() {
        val page = json.decodeFromString(
            VideoFeedDTO.serializer(),
            """{"cursor":"c2","items":[{"storyId":11,"mediaId":"m-11","videoSummary":{"duration":"01:20"},
               "publishTime":"2026-12-14T08:00:00.000+05:30"}]}""",
        )

        assertEquals("c2", page.cursor)
        val item = page.items.single()
        assertEquals(11L, item.storyId)
        // videoSummary is kept as raw JSON, so duration is read as a primitive's content string.
        assertEquals("01:20", item.videoSummary["duration"]!!.jsonPrimitive.content)
        // header is absent from the item, so it decodes to null.
        assertNull(item.header)
    }

    @Test
    fun theLastPageHasNoCursor() {
        val page = json.decodeFromString(VideoFeedDTO.serializer(), "{}")

        assertNull(page.cursor)
        assertTrue(page.items.isEmpty())
    }

    @Test(expected = SerializationException::class)
    fun anItemWithoutItsSummaryIsRejected() {
        json.decodeFromString(VideoFeedDTO.serializer(), """{"items":[{"storyId":11}]}""")
    }
}
