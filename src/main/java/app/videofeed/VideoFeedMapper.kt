/*
 * Converts video feed items between network DTOs, stored database entities and the VideoFeedItem
 * model. dtoToEntity flattens nested DTO fields into strings with toString, parses ISO timestamps
 * and tags each row with the page id. entityToDetail later decodes those strings back with
 * kotlinx.serialization on a dispatcher the caller supplies. Both directions share the -1 story-id
 * sentinel, and both decode through the one lenient Json instance.
 */
package app.videofeed

import app.date.IsoDateParser
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Author
import com.valbeto.libraries.newscommonmodels.detail.data.BytePlusMetaData
import com.valbeto.libraries.newscommonmodels.data.Category
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Header
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Location
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary
import com.valbeto.libraries.actions.data.WebStoryAction
import com.valbeto.features.videofeed.common.data.remote.VideoFeedItemDTO
import com.valbeto.libraries.appcoredatabase.videofeed.VideoDetailItemEntity
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import videofeed.items.VideoFeedItem

internal object VideoFeedMapper {
    /**
     * Built on first use and shared by every decode. ignoreUnknownKeys lets stored text that
     * carries fields the models lack still decode instead of throwing.
     */
    internal val jsonFormat by lazy { Json { ignoreUnknownKeys = true } }

    // Decodes this JSON string with the given serializer on the supplied dispatcher.
    private suspend inline fun <T> String.deserializeInBackground(
        dispatcher: CoroutineDispatcher,
        serializer: KSerializer<T>,
    ): T = withContext(dispatcher) { jsonFormat.decodeFromString(serializer, this@deserializeInBackground) }

    /**
     * Reverses dtoToEntity. Each nullable string column is decoded only when present, so a null
     * column stays null. Every decode switches to cpuDispatcher separately and runs one after
     * another. A SerializationException from any field propagates to the caller.
     */
    suspend fun entityToDetail(
        entity: VideoDetailItemEntity,
        cpuDispatcher: CoroutineDispatcher,
    ): VideoFeedItem {
        // -1 marks an entity stored without a story id
        val storyId = entity.storyId.takeIf { it != -1L }
        val mediaId = entity.mediaId
        val templateType = entity.templateType
        val category = entity.category?.deserializeInBackground(cpuDispatcher, Category.serializer())
        val author = entity.author?.deserializeInBackground(cpuDispatcher, Author.serializer())
        val location = entity.location?.deserializeInBackground(cpuDispatcher, Location.serializer())
        // This is the only column decoded without a null check. Blank or malformed text here
        // therefore throws rather than yielding a null summary.
        val videoSummary =
            entity.videoSummary
                .deserializeInBackground(cpuDispatcher, VideoSummary.serializer())
        val shareUri = entity.shareUri
        val publishTime = entity.publishTime
        val modifiedTime = entity.modifiedTime
        val videoPublishedTime = entity.videoPublishedTime
        val header = entity.header?.deserializeInBackground(cpuDispatcher, Header.serializer())
        val bpMetaData =
            entity.bpMetaData
                ?.deserializeInBackground(cpuDispatcher, BytePlusMetaData.serializer())
        val webStoryAction =
            entity.webStoryAction
                ?.deserializeInBackground(cpuDispatcher, WebStoryAction.serializer())
        return VideoFeedItem(
            storyId = storyId,
            mediaId = mediaId,
            templateType = templateType,
            category = category,
            author = author,
            location = location,
            videoSummary = videoSummary,
            shareUri = shareUri,
            publishTime = publishTime,
            modifiedTime = modifiedTime,
            videoPublishedTime = videoPublishedTime,
            header = header,
            bpMetaData = bpMetaData,
            webStoryAction = webStoryAction,
        )
    }

    /**
     * Missing storyId becomes -1 and missing mediaId becomes an empty string. A null publishTime
     * stays null, but an unparseable one falls back to the current Date. Null or blank modified
     * and video times become null with no fallback. pageId is stored as baseStoryId. The function
     * suspends only for the date parsing.
     */
    suspend fun dtoToEntity(
        dto: VideoFeedItemDTO,
        dateParser: IsoDateParser,
        pageId: Long,
    ): VideoDetailItemEntity =
        VideoDetailItemEntity(
            storyId = dto.storyId ?: -1L,
            mediaId = dto.mediaId ?: "",
            templateType = dto.templateType,
            category = dto.category?.toString(),
            author = dto.author?.toString(),
            location = dto.location?.toString(),
            videoSummary = dto.videoSummary.toString(),
            shareUri = dto.shareUri,
            publishTime = dto.publishTime?.let { dateParser.parseIsoInBackground(it) ?: Date() },
            modifiedTime = dto.modifiedTime?.takeIf { it.isNotBlank() }?.let { dateParser.parseIsoInBackground(it) },
            videoPublishedTime = dto.videoPublishedTime?.takeIf { it.isNotBlank() }?.let { dateParser.parseIsoInBackground(it) },
            header = dto.header?.toString(),
            baseStoryId = pageId,
            bpMetaData = dto.bpMetaData?.toString(),
            webStoryAction = dto.webStoryAction?.toString(),
        )
}
