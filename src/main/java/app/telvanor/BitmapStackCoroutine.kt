package app.telvanor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.SizeF

/**
 * Draws firstBitmap above a copy or width-matched scale of secondBitmap, on a white background.
 */
class BitmapStackCoroutine(
    private val firstBitmap: Bitmap,
    private val secondBitmap: Bitmap
) {

    /**
     * Stack [firstBitmap] on top of [secondBitmap]. When [firstBitmap] is wider, [secondBitmap] is scaled to its width,
     * otherwise a copy of [secondBitmap] is used.
     * The scaled or copied [secondBitmap] is recycled after drawing.
     *
     * @return new stacked bitmap
     */
    suspend fun run(): Bitmap {
        val newFirstBitmap = run {
            // When firstBitmap is not wider, the copy keeps secondBitmap's width, so any extra
            // width beside firstBitmap stays white.
            if (firstBitmap.width<=secondBitmap.width) {
                secondBitmap.copy(secondBitmap.config, true)
            } else {
                // Height keeps secondBitmap's aspect ratio: width 1000 over a 500x250 source gives
                // 1000x500.
                TextCardRenderer.resizeBitmap(secondBitmap, SizeF(firstBitmap.width.toFloat(), firstBitmap.width*(secondBitmap.height.toFloat()/secondBitmap.width)))
            }
        }
        val newBitmap = Bitmap.createBitmap(
            newFirstBitmap.width,
            newFirstBitmap.height + firstBitmap.height,
            secondBitmap.config ?: Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(newBitmap)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(firstBitmap, 0f, 0f, null)
        canvas.drawBitmap(newFirstBitmap, 0f, firstBitmap.height.toFloat(), null)
        // Only the intermediate bitmap is recycled; both inputs stay usable by the caller.
        newFirstBitmap.recycle()
        return newBitmap
    }

}
