package app.videofeed2

import app.date.IsoDateParser
import com.valbeto.features.videofeed.common.data.remote.VideoFeedItemDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.Instant

/** A video feed item as it goes from the feed response to the cache and back to the screen. */
class VideoFeedItemMapperTest {

    private val parser = IsoDateParser(Dispatchers.Unconfined)
    /**
     * ignoreUnknownKeys lets the category's extra field be dropped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun dto(text: String) = json.decodeFromString(VideoFeedItemDTO.serializer(), text)

    @Test
    fun feedItemIsCachedAndReadBackWithItsNestedParts() = runBlocking {
        val item = dto(
            """{"storyId":123,"mediaId":"m-9","templateType":"video",
               "category":{"id":"7","nameEn":"Sports","displayName":"Khel","extra":1},
               "videoSummary":{"text":"Final over","url":"https://cdn.example.com/v.mp4","duration":95},
               "shareUri":"https://example.com/s/123","publishTime":"2026-12-14T10:00:00+0530"}"""
        )

        // The dates are parsed on the way into the cache, so the entity already holds parsed
        // values.
        val entity = VideoFeedItemMapper.toEntity(item, parser)
        val video = VideoFeedItemMapper.toDomain(entity, Dispatchers.Unconfined)

        assertEquals(123L, video.storyId)
        assertEquals("m-9", video.mediaId)
        assertEquals("Sports", video.category!!.nameEn)
        assertEquals("Khel", video.category!!.displayName)
        // The summary's text field comes back as caption on the domain item.
        assertEquals("Final over", video.videoSummary.caption)
        assertEquals("https://cdn.example.com/v.mp4", video.videoSummary.url)
        assertEquals(95L, video.videoSummary.duration)
        assertEquals("https://example.com/s/123", video.shareUri)
        // 10:00 at +05:30 is 04:30 UTC, so publishTime must hold that instant's epoch
        // milliseconds.
        assertEquals(Instant.parse("2026-12-14T04:30:00Z").toEpochMilli(), video.publishTime!!.time)
        assertNull(video.author)
        assertNull(video.header)
    }

    @Test
    fun missingIdsAndDatesFollowTheirOwnFallbacks() = runBlocking {
        // The ids and category are missing, the publish and modified times are unreadable, and the
        // video published time is a single space.
        val item = dto(
            """{"videoSummary":{"url":"u"},"publishTime":"yesterday",
               "modifiedTime":"not a date","videoPublishedTime":" "}"""
        )

        val entity = VideoFeedItemMapper.toEntity(item, parser)
        // a missing story id is kept as -1 in the cache and comes back as no id
        assertEquals(-1L, entity.storyId)
        assertEquals("", entity.mediaId)
        // an unreadable publish time becomes "now"; the other two dates stay empty
        assertNotNull(entity.publishTime)
        assertNull(entity.modifiedTime)
        assertNull(entity.videoPublishedTime)

        val video = VideoFeedItemMapper.toDomain(entity, Dispatchers.Unconfined)
        // The -1 from the cache comes back as a null story id, and a missing category stays null.
        assertNull(video.storyId)
        assertNull(video.category)

        // A publishTime that is missing, unlike an unreadable one, stays null.
        val noDate = VideoFeedItemMapper.toEntity(dto("""{"videoSummary":{"url":"u"}}"""), parser)
        assertNull(noDate.publishTime)
    }
}
