package com.valbeto.features.imagestory.data.datasource.remote

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Job 12: an image story is read with its pictures in order; the share link is optional. */
class ImageStoryDTOTest {

    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun aStoryIsReadWithItsImagesInOrder() {
        val story = json.decodeFromString(
            ImageStoryDTO.serializer(),
            """{"imgStoryId":77,"shareUrl":"https://news.example/s/77","count":2,
               "images":["https://img.example/77/1.jpg","https://img.example/77/2.jpg"]}""",
        )

        assertEquals(77L, story.imgStoryId)
        assertEquals(listOf("https://img.example/77/1.jpg", "https://img.example/77/2.jpg"), story.images)
        assertEquals("https://news.example/s/77", story.shareUrl)
    }

    @Test
    fun aStoryWithoutShareLinkHasNone() {
        val story = json.decodeFromString(ImageStoryDTO.serializer(), """{"imgStoryId":5,"count":0,"images":[]}""")

        assertNull(story.shareUrl)
    }
}
