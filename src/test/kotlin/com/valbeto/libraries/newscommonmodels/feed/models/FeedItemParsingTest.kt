/*
 * Decodes home-feed JSON through FeedItemSerializationStrategy, which reads each item's "type" to
 * choose the concrete FeedItem subclass before the story data is mapped into flat fields. The
 * tests cover the story fields, a decode-encode-decode round trip, the divider and webStory kinds,
 * rejection of unknown types, missing optional parts, list order, and the read flag set from a
 * stored record.
 */
package com.valbeto.libraries.newscommonmodels.feed.models

import android.app.Application
import app.database2.NewsFeedReadStoryData
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.DividerFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.StoryFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.WebStoryFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.baseitems.BaseStoryFeedItem
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/**
 * The home feed's items, told apart by their "type", become the app's feed items; the
 * rules of the story payload (its dates, category and section) and of the item kinds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedItemParsingTest {

    /**
     * ignoreUnknownKeys lets the payloads leave out or add fields that the models do not declare,
     * such as the story's templateId.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The strategy's declared type is wider than FeedItem, so each decode is cast; a payload of
     * another kind would throw here.
     */
    private fun decode(item: String): FeedItem = json.decodeFromString(FeedItemSerializationStrategy, item) as FeedItem

    /**
     * The category id is a string in the payload and stays a string in categoryId, while the color
     * string becomes a HexColor; the section name comes from metadata, not from data.
     */
    private val story = """
        {"id": 7, "type": "story", "templateId": "t1",
         "metadata": {"sectionCatName": "Cricket"},
         "data": {"storyId": 4521, "header": {"title": "Match won"},
                  "category": {"id": "12", "nameEn": "sports", "displayName": "Khel", "color": "#ff0000"},
                  "publishTime": "2024-05-01T10:15:30.000+05:30"}}
    """.trimIndent()

    @Test
    fun aStoryOfTheHomeFeedBecomesAStoryItemWithItsData() {
        val item = decode(story) as StoryFeedItem

        assertEquals(7L, item.id)
        assertEquals(4521L, item.data.storyId)
        assertEquals("Match won", item.data.header.title)
        assertEquals("12", item.data.categoryId)
        assertEquals("sports", item.data.categoryName)
        assertEquals("Khel", item.data.categoryDisplayName)
        assertEquals("#ff0000", item.data.categoryColor?.colorString)
        // 10:15:30 at +05:30 is 04:45:30 UTC.
        assertEquals(Date(1714538730000L), item.data.publishTime)
        assertEquals("Cricket", item.data.sectionCatName)
    }

    @Test
    fun aStoryWritesBackAsTheSamePayload() {
        val item = decode(story)

        // The item's type is a default, so it is only written when defaults are.
        val writer = Json { encodeDefaults = true }
        val again = decode(writer.encodeToString(FeedItemSerializationStrategy, item)) as StoryFeedItem

        assertEquals(4521L, again.data.storyId)
        assertEquals("Match won", again.data.header.title)
        assertEquals(Date(1714538730000L), again.data.publishTime)
        assertEquals("12", again.data.categoryId)
    }

    @Test
    fun eachFeedTypeGetsItsItemKind() {
        // The divider reads its height from the Android-specific key heightAndroid into
        // data.height.
        val divider = decode("""{"id": 3, "type": "divider", "data": {"heightAndroid": 12}}""") as DividerFeedItem
        assertEquals(12, divider.data.height)

        // The same story payload under type webStory becomes a WebStoryFeedItem that still shares
        // the BaseStoryFeedItem parent and the story's data.
        val webStory = decode(story.replace("\"type\": \"story\"", "\"type\": \"webStory\""))
        assertTrue(webStory is WebStoryFeedItem)
        assertTrue(webStory is BaseStoryFeedItem)
        assertEquals(4521L, (webStory as WebStoryFeedItem).data.storyId)
    }

    @Test(expected = NoWhenBranchMatchedException::class)
    fun aTypeTheAppDoesNotKnowIsRejected() {
        // The strategy's type switch has no branch for an unknown value, so decoding throws
        // instead of skipping the item.
        decode("""{"id": 3, "type": "hologram", "data": {}}""")
    }

    @Test
    fun aStoryWithoutCategoryOrSectionKeepsThemEmpty() {
        val item = decode(
            """{"id": 1, "type": "story", "data": {"storyId": 5, "header": {}, "publishTime": "2024-01-01T00:00:00.000Z"}}""",
        ) as StoryFeedItem

        assertNull(item.data.categoryId)
        assertNull(item.data.categoryColor)
        assertNull(item.data.sectionCatName)
        // A Z offset parses as UTC, giving 1704067200000 milliseconds.
        assertEquals(Date(1704067200000L), item.data.publishTime)
    }

    @Test
    fun aListOfItemsKeepsItsOrder() {
        // The list serializer applies the strategy to each element in turn, so mixed kinds decode
        // in the order of the array.
        val items = json.decodeFromString(
            ListSerializer(FeedItemSerializationStrategy),
            "[$story, {\"id\": 3, \"type\": \"divider\", \"data\": {}}]",
        )

        assertEquals(listOf(7L, 3L), items.map { (it as FeedItem).id })
    }

    @Test
    fun theReadStateFollowsTheStoredRecord() = runBlocking {
        val item = decode(story) as StoryFeedItem

        // A stored record with read set to true marks the story read; the record's third field,
        // the version, is null here.
        item.updateReadNewsFeed(NewsFeedReadStoryData(4521L, true, null))
        assertTrue(item.data.hadRead)

        // With no stored record the story counts as unread again.
        item.updateReadNewsFeed(null)
        assertFalse(item.data.hadRead)
    }
}
