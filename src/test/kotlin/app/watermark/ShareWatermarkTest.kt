/*
 * Tests the share-with-watermark path. ShareWatermarks.buildWatermark composes the image according
 * to a type string. addWatermark writes the result to images/SharedImage.png under the cache
 * directory and returns a FileProvider content Uri. fileShareCoroutine returns null for a file
 * that does not decode as an image. The bitmaps are made in memory at 300 by 200, so the size
 * checks compare against those numbers.
 */
package app.watermark

import android.app.Application
import android.graphics.Bitmap
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Share with watermark: the image to share gets its watermark by type and is written to
 * the cache, from where the app's FileProvider hands it out as a content Uri.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareWatermarkTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val meta = WatermarkMetaData("Daily news", "Read more in the app")

    @Test
    fun aWatermarkedImageIsSharedThroughTheFileProvider() = runBlocking {
        // The !! fails the test at once if addWatermark returns no Uri.
        val uri = ShareWatermarks.addWatermark(app, Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888), "NEWS", meta, true)!!

        assertEquals("content", uri.scheme)
        assertEquals("com.valbeto.fileprovider", uri.authority)
        // The shared image is written to a fixed path under the cache directory.
        assertTrue(File(app.cacheDir, "images/SharedImage.png").exists())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFileThatIsNotAnImageGivesNoUriInsteadOfCrashingTheShare() = runBlocking {
        val file = File(app.cacheDir, "story.txt").apply { writeText("not an image") }

        assertNull(fileShareCoroutine(app, file.path, "NEWS", meta, true))
    }

    @Test
    fun theWatermarkIsPlacedByTheImageType() = runBlocking {
        val image = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)

        // news and other types: the watermark strip is appended below, at the image's width
        val appended = ShareWatermarks.buildWatermark(app, image, "NEWS", meta)
        assertEquals(300, appended.width)
        assertTrue(appended.height > 200)

        // a full epaper page: the logo is drawn over the page, which keeps its size
        val overlaid = ShareWatermarks.buildWatermark(app, image, "E_PAPER", meta)
        assertEquals(300, overlaid.width)
        assertEquals(200, overlaid.height)

        // a cropped epaper part: a text card is stacked above it
        val stacked = ShareWatermarks.buildWatermark(app, image, "E_PAPER_CROPPED", meta)
        assertTrue(stacked.height > 200)
    }
}
