/*
 * Checks ScreenshotCopyListener and OneShotObserver from the screenshot share flow. The listener
 * receives the PixelCopy result code and passes its bitmap to the callback only on SUCCESS. It
 * posts that hand-over to the main looper instead of calling back directly, which is why each test
 * idles the looper before asserting. The one-shot observer wraps another observer and the LiveData
 * it watches, forwards the first value and then removes itself.
 */
package app.screenshot

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import android.view.PixelCopy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Screenshot share: a finished pixel copy hands the captured bitmap to the share flow on
 * the main thread, a failed copy hands nothing; the capture result is observed only once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenshotCaptureTest {

    /**
     * A small 4 by 4 bitmap; the tests check its identity, not its pixels.
     */
    private val bitmap: Bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)

    @Test
    fun aSuccessfulCopyHandsTheBitmapOverOnTheMainThread() {
        val captured = mutableListOf<Bitmap>()
        val listener = ScreenshotCopyListener({ captured += it }, bitmap, null)

        listener.onPixelCopyFinished(PixelCopy.SUCCESS)
        // Still empty here because the hand-over is posted rather than run inline.
        assertTrue(captured.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(bitmap, captured.single())
    }

    @Test
    fun aFailedCopyHandsNothingOver() {
        val captured = mutableListOf<Bitmap>()
        // Any code other than SUCCESS, here an invalid source, should hand nothing over.
        ScreenshotCopyListener({ captured += it }, bitmap, null).onPixelCopyFinished(PixelCopy.ERROR_SOURCE_INVALID)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(captured.isEmpty())
    }

    @Test
    fun theOneShotObserverStopsAfterTheFirstValue() {
        val liveData = MutableLiveData<Any?>()
        val seen = mutableListOf<Any?>()
        liveData.observeForever(OneShotObserver(Observer<Any?> { seen += it }, liveData))

        liveData.value = "first"
        liveData.value = "second"

        assertEquals(listOf<Any?>("first"), seen)
        // No observers left shows that the wrapper removed itself after the first value.
        assertFalse(liveData.hasObservers())
    }
}
