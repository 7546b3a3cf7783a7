package app.videofeed2

import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Author
import com.valbeto.libraries.newscommonmodels.detail.data.BytePlusMetaData
import com.valbeto.libraries.newscommonmodels.data.Category
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Header
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Location
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary
import com.valbeto.libraries.actions.data.WebStoryAction
import com.valbeto.features.videofeed.common.data.remote.VideoFeedItemDTO
import com.valbeto.libraries.appcoredatabase.videofeed.VideoFeedItemEntity
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import app.date.IsoDateParser
import videofeed.items.VideoFeedItem
import java.util.Date
import kotlinx.serialization.json.Json

object VideoFeedItemMapper {
    // Marks an item that has no story id
    private const val INVALID_STORY_ID = -1L

    /**
     * Created on first use and shared by every decode and encode. ignoreUnknownKeys lets stored
     * text that carries fields the models lack still decode instead of failing.
     */
    private val json by lazy<Json> { Json { ignoreUnknownKeys = true } }
    /**
     * A nullable text column that is absent gives null. Each present one is parsed in turn by
     * passing the decode lambda and the given dispatcher to CoroutineLauncher.runOn, and the
     * results are assembled into the domain item.
     */
    @JvmStatic
    suspend fun toDomain(
        entity: VideoFeedItemEntity,
        dispatcher: Dispatcher,
    ): VideoFeedItem {
        // Reverses the sentinel written by toEntity: a stored -1 becomes null, and any other id
        // passes through, e.g. 42 stays 42.
        val storyId = entity.storyId.takeIf { it != INVALID_STORY_ID }
        val mediaId = entity.mediaId
        val templateType = entity.templateType
        val category = entity.category?.let { value ->
            val serializer = Category.serializer()
            CoroutineLauncher.runOn(
                { json.decodeFromString(serializer, value) },
                dispatcher
            )
        }
        val author = entity.author?.let { value ->
            val serializer = Author.serializer()
            CoroutineLauncher.runOn(
                { json.decodeFromString(serializer, value) },
                dispatcher
            )
        }
        val location = entity.location?.let { value ->
            val serializer = Location.serializer()
            CoroutineLauncher.runOn(
                { json.decodeFromString(serializer, value) },
                dispatcher
            )
        }
        // Unlike the other nested fields there is no null branch here, so the stored summary text
        // is always decoded.
        val videoSummary = entity.videoSummary.let { value ->
            val serializer = VideoSummary.serializer()
            CoroutineLauncher.runOn(
                { json.decodeFromString(serializer, value) },
                dispatcher
            )
        }
        val shareUri = entity.shareUri
        val publishTime = entity.publishTime
        val modifiedTime = entity.modifiedTime
        val videoPublishedTime = entity.videoPublishedTime
        val header = entity.header?.let { value ->
            val serializer = Header.serializer()
            CoroutineLauncher.runOn(
                { json.decodeFromString(serializer, value) },
                dispatcher
            )
        }

        val bpMetaData = entity.bpMetaData?.let { value ->
            val serializer = BytePlusMetaData.serializer()
            CoroutineLauncher.runOn(
                { json.decodeFromString(serializer, value) },
                dispatcher
            )
        }
        val webStoryAction = entity.webStoryAction?.let { value ->
            val serializer = WebStoryAction.serializer()
            CoroutineLauncher.runOn(
                { json.decodeFromString(serializer, value) },
                dispatcher
            )
        }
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

    @JvmStatic
    suspend fun toEntity(
        dto: VideoFeedItemDTO,
        isoDateParser: IsoDateParser,
    ): VideoFeedItemEntity {
        val storyId = dto.storyId ?: INVALID_STORY_ID
        val mediaId = dto.mediaId ?: ""
        val templateType = dto.templateType
        val category = dto.category?.toString()
        val author = dto.author?.toString()
        val location = dto.location?.toString()
        val videoSummary = dto.videoSummary.toString()
        val shareUri = dto.shareUri
        // A missing publishTime stays null. A present one that the parser returns null for falls
        // back to the current time. Blank strings are not filtered out first, so they reach the
        // parser too.
        val publishTime =
            dto.publishTime?.let { isoDateParser.parseIsoInBackground(it) ?: Date() }
        // Blank strings are dropped before parsing, and an unparseable value stays null rather
        // than falling back to now, e.g. "" gives null without calling the parser.
        val modifiedTime = dto.modifiedTime?.takeIf { it.isNotBlank() }
            ?.let { isoDateParser.parseIsoInBackground(it) }
        val videoPublishedTime = dto.videoPublishedTime?.takeIf { it.isNotBlank() }
            ?.let { isoDateParser.parseIsoInBackground(it) }
        val header = dto.header?.toString()
        val bpMetaData = dto.bpMetaData?.toString()
        val webStoryAction = dto.webStoryAction?.toString()
        return VideoFeedItemEntity(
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
            webStoryAction = webStoryAction
        )
    }

    /**
     * The stored form of a shown item (nested objects as JSON strings; a missing story id as -1 and
     * a missing media id as an empty string, as toEntity of a DTO writes them).
     */
    @JvmStatic
    fun toEntity(item: VideoFeedItem): VideoFeedItemEntity = VideoFeedItemEntity(
        storyId = item.storyId ?: INVALID_STORY_ID,
        mediaId = item.mediaId ?: "",
        templateType = item.templateType,
        category = item.category?.let { json.encodeToString(Category.serializer(), it) },
        author = item.author?.let { json.encodeToString(Author.serializer(), it) },
        location = item.location?.let { json.encodeToString(Location.serializer(), it) },
        videoSummary = json.encodeToString(VideoSummary.serializer(), item.videoSummary),
        shareUri = item.shareUri,
        publishTime = item.publishTime,
        modifiedTime = item.modifiedTime,
        videoPublishedTime = item.videoPublishedTime,
        header = item.header?.let { json.encodeToString(Header.serializer(), it) },
        bpMetaData = item.bpMetaData?.let { json.encodeToString(BytePlusMetaData.serializer(), it) },
        webStoryAction = item.webStoryAction?.let { json.encodeToString(WebStoryAction.serializer(), it) },
    )
}
