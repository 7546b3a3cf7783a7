/*
 * Decodes JSON arrays of story components through ComponentType.COMPONENT_TYPE, which picks a
 * concrete component class from each element's "type" field. Each result is cast to ValueModel so
 * its view-type index can be read. decodeAll is the single decode path every test shares. The
 * write test runs the same serializer in the other direction. The last test checks
 * TableRowSerializerResolver, which picks a row serializer from a row object or from a kind
 * string.
 */
package com.valbeto.libraries.uicomponents.models

import android.app.Application
import app.uicomponents.models.ComponentType
import app.uicomponents.models.ValueModel
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The body of a news story, a list of typed UI components, becomes the components the
 * detail screen shows; the rules of the "type" table, of the view-type indexes and of writing them
 * back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UiComponentParsingTest {

    /**
     * Fields that a component class does not declare are skipped rather than failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The cast fails at runtime for any decoded component that is not a ValueModel.
     */
    private fun decodeAll(body: String): List<ValueModel> =
        json.decodeFromString(ListSerializer(ComponentType.COMPONENT_TYPE), body).map { it as ValueModel }

    @Test
    fun aStoryBodyBecomesItsComponentsInOrder() {
        // Payload keys and property names differ. The image's url lands in title and its text in
        // subtitle, and the video's url lands in title.
        val components = decodeAll(
            """[
              {"type": "p", "text": "Opening line"},
              {"type": "image", "url": "https://img.example/a.jpg", "text": "A caption", "size": {"aspectRatio": 1.5}},
              {"type": "ul", "items": ["one", "two"]},
              {"type": "video", "url": "https://v.example/b.mp4", "thumbUrl": "https://v.example/b.jpg"}
            ]""",
        )

        val paragraph = components[0] as ParagraphUiComponent
        assertEquals("Opening line", paragraph.text)
        // With no markups key, a paragraph decodes to an empty list, not to null.
        assertTrue(paragraph.markups.isEmpty())

        val image = components[1] as ImageUiComponent
        assertEquals("https://img.example/a.jpg", image.title)
        assertEquals("A caption", image.subtitle)
        assertEquals(1.5f, image.size!!.aspectRatio)
        // isVisible is true even though the JSON has no such key.
        assertTrue(image.isVisible)

        assertEquals(listOf("one", "two"), (components[2] as UnorderedListUiComponent).items)

        val video = components[3] as VideoUiComponent
        assertEquals("https://v.example/b.mp4", video.title)
        assertEquals("https://v.example/b.jpg", video.thumbUrl)
    }

    @Test
    fun eachComponentCarriesItsViewType() {
        val components = decodeAll(
            """[{"type": "p", "text": "x"}, {"type": "p", "text": "q", "uiComponentIntSubType": 20001},
               {"type": "html", "text": "<b>x</b>"}, {"type": "image", "url": "u"}, {"type": "video", "url": "v"},
               {"type": "ol", "items": []}, {"type": "ul", "items": []}, {"type": "twitter", "text": "t"},
               {"type": "instagram", "text": "i"}, {"type": "youtube", "text": "y"}, {"type": "table", "col": 2}]""",
        )

        // Read in pairs: p gives 2 (with or without a sub-type), html 1, image 7, video 8, ol 5,
        // ul 6, twitter 9, instagram 10, youtube 11 and table 13.
        assertEquals(listOf(2, 2, 1, 7, 8, 5, 6, 9, 10, 11, 13), components.map { it.index })
        // A sub-type, when present, is the view type the screen uses instead.
        assertNull(components[0].optionalIndex)
        // uiComponentIntSubType 20001 is copied into optionalIndex while index stays at 2.
        assertEquals(20001, components[1].optionalIndex)
    }

    @Test
    fun aTypeTheAppDoesNotKnowIsKeptAsUnknown() {
        val components = decodeAll("""[{"type": "hologram", "whatever": 1}]""")

        // An unmatched type becomes UnknownUiComponent with index 0 instead of failing the decode.
        assertTrue(components.single() is UnknownUiComponent)
        assertEquals(0, components.single().index)
    }

    @Test
    fun componentsAreWrittenWithTheirOwnSerializers() {
        val original = decodeAll(
            """[{"type": "p", "text": "Opening line"}, {"type": "image", "url": "https://img.example/a.jpg", "text": "A caption"}]""",
        )

        // Each element is written by its own class's serializer, so no "type" field is written
        // back. Values left at their defaults are omitted, which is kotlinx.serialization's
        // default for encodeDefaults.
        val written = json.encodeToString(ListSerializer(ComponentType.COMPONENT_TYPE), original)

        // The image's caption is written under its payload key "text", as it was read.
        assertEquals(
            """[{"text":"Opening line"},{"url":"https://img.example/a.jpg","text":"A caption"}]""",
            written,
        )
    }

    @Test
    fun aTableRowKindPicksItsRowSerializer() {
        // The resolver chooses by the row's class when writing and by a kind string when reading.
        val resolver = TableRowSerializerResolver()

        assertEquals(SingleRow.serializer().descriptor, resolver.getSerializer(SingleRow("r1")).descriptor)
        assertEquals(GroupedRow.serializer().descriptor, resolver.getSerializer(GroupedRow("r2", emptyList(), group = emptyList())).descriptor)
        // The string "single" maps to SingleRow. Descriptors are compared because serializer
        // instances need not be the same object.
        assertEquals(SingleRow.serializer().descriptor, resolver.getDeserializer("single").descriptor)
    }
}
