/*
 * Turns each JSON item of a bookmark feed page into one BookmarkFeedWithScreenInfo row, in page
 * order. Each row keeps the item's full JSON text alongside the extracted id, type, template id
 * and story id.
 */
package app.bookmark.feed

import com.valbeto.features.bookmark.data.model.BookmarkFeedDTO
import com.valbeto.libraries.appcoredatabase.bookmark.BookmarkFeedWithScreenInfo
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.long

/**
 * The bookmark feed's mapper role of the R8-merged SdkHelper (app/sdk/SdkHelper.kt, toBookmarkFeedItems):
 * each item of a bookmark feed page becomes one bookmark_feed row of the bookmark screen (screenCatId -3),
 * keeping the item's whole JSON as its data.
 */
class BookmarkFeedEntityMapper {
    fun toBookmarkEntities(bookmarkFeedDTO: BookmarkFeedDTO): ArrayList<BookmarkFeedWithScreenInfo> {
        // The keys id, type and data are required: a missing key or a value of another JSON kind
        // makes the hard cast throw. templateId and data's storyId become null when absent, and
        // .long throws when the id is not numeric.
        return bookmarkFeedDTO.feed.mapTo(ArrayList()) { feedItemJson ->
            val id = (feedItemJson["id"] as JsonPrimitive).long
            val type = (feedItemJson["type"] as JsonPrimitive).content
            val templateId = (feedItemJson["templateId"] as? JsonPrimitive)?.content
            val data = feedItemJson["data"] as JsonObject
            val storyId = (data["storyId"] as? JsonPrimitive)?.long
            BookmarkFeedWithScreenInfo(storyId, id, -3L, type, templateId, feedItemJson.toString())
        }
    }
}
