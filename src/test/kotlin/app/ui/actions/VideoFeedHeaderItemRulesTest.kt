package app.ui.actions

import com.valbeto.libraries.actions.data.Author
import com.valbeto.libraries.actions.data.Category
import com.valbeto.libraries.actions.data.Header
import com.valbeto.libraries.actions.data.Location
import com.valbeto.libraries.actions.data.VideoSummaryDeepLinkData
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary
import java.util.Date
import mapper.toVideoFeedItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The video link's story becomes the feed's first item: its ids turn back into numbers, its video,
 * share url, header and time carry over, and an id that is no number drops only that part.
 */
class VideoFeedHeaderItemRulesTest {

    @Test
    fun linkStoryMapsToFeedItem() {
        val time = Date(1_700_000_000_000)
        val video = VideoSummary(url = "http://h/video/5009.mp4", thumbUrl = "http://h/t.jpg")
        val item = VideoSummaryDeepLinkData(
            storyId = "5009",
            category = Category("7", "sports", "Sports"),
            author = Author("12", "Desk"),
            location = Location("city", "Indore"),
            video = video,
            time = time,
            shareUrl = "http://h/s/5009",
            source = "Video",
            header = Header("Title 5009", "slug-5009"),
        ).toVideoFeedItem()

        assertEquals(5009L, item.storyId)
        assertEquals("sports", item.category?.nameEn)
        assertEquals("Sports", item.category?.displayName)
        assertEquals(12L, item.author?.id)
        assertNull(item.location)
        assertEquals(video, item.videoSummary)
        assertEquals("http://h/s/5009", item.shareUri)
        assertEquals("Title 5009", item.header?.title)
        assertEquals(time, item.videoPublishedTime)
        assertEquals(time, item.publishTime)
    }
}
