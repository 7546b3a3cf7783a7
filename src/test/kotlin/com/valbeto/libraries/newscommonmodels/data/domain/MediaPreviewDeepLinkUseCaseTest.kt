/*
 * Runs MediaPreviewDeepLinkUseCase inside runBlocking and turns its Success result into a deep
 * link string. An image gives a "mediapreview" link whose query carries the image, caption and
 * share data. A video with widgetMediaType "video" gives a video detail link.
 * parsePublishedDateTime is checked separately for UTC reading and for rejecting other input.
 */
package com.valbeto.libraries.newscommonmodels.data.domain

import android.app.Application
import android.net.Uri
import app.image2.ImageSize
import app.registry3.DeepLinkOpenable
import app.result.Success
import com.valbeto.libraries.newscommonmodels.data.ShareDataNews
import com.valbeto.libraries.uicomponents.models.ImageUiComponent
import com.valbeto.libraries.uicomponents.models.VideoUiComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.TimeZone

/**
 * Media preview: a tap on a story's image opens the image preview, one on its video the
 * video detail screen, each carrying the story's share data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPreviewDeepLinkUseCaseTest {

    /**
     * With Dispatchers.Unconfined, the use case runs on the test thread inside runBlocking.
     */
    private val useCase = MediaPreviewDeepLinkUseCase(Dispatchers.Unconfined)

    /**
     * contentId "77" and sourceURL reappear in the image link as the contentId and shareUrl query
     * parameters.
     */
    private val share = ShareDataNews(
        title = "Rain in Bhopal", sourceURL = "https://n.example/s/1", imageUrl = null, categoryId = "12",
        categoryName = "MP", categoryNameEn = "mp", categoryImg = null, imageSize = ImageSize(1, 1), shareType = null,
        source = "Feed", contentId = "77", contentTitle = "Rain", authorName = "Desk", contentType = "Text Article",
        publishedDateTime = "2024-05-01T10:00:00", templateType = "1",
    )

    /**
     * Fails with the actual result in the message unless the use case returns Success, then reads
     * the link from its DeepLinkOpenable data.
     */
    private fun link(data: PreviewDeepLinkData): String = runBlocking {
        val result = useCase(data)
        assertTrue("expected a link, got $result", result is Success<*>)
        ((result as Success<*>).data as DeepLinkOpenable).deepLink
    }

    @Test
    fun anImageOpensTheImagePreview() {
        val uri = Uri.parse(link(PreviewDeepLinkData.MediaPreviewDeepLinkData(ImageUiComponent("https://i.example/a.jpg", caption = "Clouds"), share)))

        // Uri.host is the part after the scheme, so this checks the link's route name.
        assertEquals("mediapreview", uri.host)
        assertEquals("https://i.example/a.jpg", uri.getQueryParameter("imageUrl"))
        assertEquals("Clouds", uri.getQueryParameter("caption"))
        assertEquals("77", uri.getQueryParameter("contentId"))
        assertEquals("https://n.example/s/1", uri.getQueryParameter("shareUrl"))
    }

    @Test
    fun aVideoOpensTheVideoDetail() {
        val video = VideoUiComponent("https://v.example/a.m3u8", thumbUrl = "https://v.example/a.jpg", caption = "Flood")

        // widgetMediaType "video" is what selects the video detail link.
        val link = link(PreviewDeepLinkData.MediaPreviewDeepLinkData(video, share, widgetMediaType = "video"))

        assertTrue(link, link.startsWith("dbapp://videodetail/"))
        val uri = Uri.parse(link)
        assertEquals("Feed", uri.getQueryParameter("source"))
        // Query values come back as strings, so the flag is compared with "true".
        assertEquals("true", uri.getQueryParameter("isInline"))
    }

    @Test
    fun publishedTime_isReadBackInUtc() {
        // The parsed Date, viewed in UTC, shows hour 10, the same clock time as the string, so the
        // string is read as UTC.
        val date = parsePublishedDateTime("2024-05-01T10:00:00")!!
        val utc = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { time = date }
        assertEquals(10, utc.get(java.util.Calendar.HOUR_OF_DAY))
        // Another format gives null, not an exception, and so does null input.
        assertEquals(null, parsePublishedDateTime("01/05/2024"))
        assertEquals(null, parsePublishedDateTime(null))
    }
}
