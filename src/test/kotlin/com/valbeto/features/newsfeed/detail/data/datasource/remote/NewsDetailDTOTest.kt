/*
 * Decodes NewsDetailDTO from a fixed story payload with lenient Json. It checks the fields the
 * detail screen reads, that an absent optional field is null, and that a payload without
 * templateContent is rejected.
 */
package com.valbeto.features.newsfeed.detail.data.datasource.remote

import android.app.Application
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** News detail: the story payload of feed/story/{id} as the detail screen reads it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsDetailDTOTest {

    /**
     * Without ignoreUnknownKeys, the unknownField key in the payload would fail the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The payload has no relatedArticles and has one extra key, unknownField, that the DTO does
     * not declare.
     */
    private val story = """
        {"storyId":131,"templateType":"default","publishTime":"2026-12-01T10:15:00.000+05:30",
         "category":{"id":1463,"nameEn":"Business","displayName":"Vyapar"},
         "header":{"title":"Markets open higher"},
         "templateContent":[{"type":"paragraph","text":"First lines"}],
         "articleLockType":"METERED","srt":"r1","unknownField":true}
    """.trimIndent()

    @Test
    fun aStoryWithItsRequiredPartsDecodes() {
        val dto = json.decodeFromString(NewsDetailDTO.serializer(), story)

        assertEquals(131L, dto.storyId)
        assertEquals("METERED", dto.articleLockType)
        assertEquals("r1", dto.srt)
        assertEquals(1, dto.templateContent.size)
        // relatedArticles is absent from the payload and decodes to null.
        assertNull(dto.relatedArticles)
    }

    @Test(expected = SerializationException::class)
    fun aStoryWithoutTemplateContentIsRejected() {
        // Removing the templateContent entry makes decoding throw SerializationException, so that
        // field has no default.
        json.decodeFromString(NewsDetailDTO.serializer(), story.replace(""""templateContent":[{"type":"paragraph","text":"First lines"}],""", ""))
    }
}
