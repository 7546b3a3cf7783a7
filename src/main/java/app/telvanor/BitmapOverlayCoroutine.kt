package app.telvanor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.SizeF

/**
 * Output keeps secondBitmap's size; the scaled firstBitmap is drawn at the top-left corner.
 */
class BitmapOverlayCoroutine(
    private val firstBitmap: Bitmap,
    private val secondBitmap: Bitmap
) {

    /**
     * Place [firstBitmap] on top of [secondBitmap], scaling [firstBitmap] to secondBitmap's width minus 80px.
     * The scaled [firstBitmap] is recycled after drawing.
     *
     * @return new combined bitmap
     */
    suspend fun run(): Bitmap {
        // Height is computed from secondBitmap's width minus 80, so the scaled
        // image keeps its aspect ratio.
        val newFirstBitmap = TextCardRenderer.resizeBitmap(
            firstBitmap,
            SizeF(
                (secondBitmap.width - 80).toFloat(),
                (secondBitmap.width - 80)*(firstBitmap.height.toFloat()/firstBitmap.width)
            )
        )
        val newBitmap = Bitmap.createBitmap(
            secondBitmap.width,
            secondBitmap.height,
            secondBitmap.config ?: Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(newBitmap)
        // secondBitmap is drawn first so the scaled firstBitmap lands over it.
        canvas.drawBitmap(secondBitmap, Matrix(), null)
        canvas.drawBitmap(newFirstBitmap, Matrix(), null)
        newFirstBitmap.recycle()
        return newBitmap
    }

}
