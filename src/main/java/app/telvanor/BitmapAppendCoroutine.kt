/*
 * Builds one bitmap with secondBitmap on top and firstBitmap below it, where firstBitmap is scaled
 * to the same width and keeps its aspect ratio.
 */
package app.telvanor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.SizeF

class BitmapAppendCoroutine(
    private val firstBitmap: Bitmap,
    private val secondBitmap: Bitmap
) {

    /**
     * Append [firstBitmap], scaled to the width of [secondBitmap], below [secondBitmap].
     */
    suspend fun run(): Bitmap {
        // For example, a first bitmap of 200x100 and a second one 400 wide give a target of
        // 400x200.
        val newFirstBitmap = TextCardRenderer.resizeBitmap(
            firstBitmap,
            SizeF(
                secondBitmap.width.toFloat(),
                secondBitmap.width*(firstBitmap.height.toFloat()/firstBitmap.width)
            )
        )
        // The result is as tall as both parts together, and uses ARGB_8888 when the second bitmap
        // reports no config.
        val newBitmap = Bitmap.createBitmap(
            secondBitmap.width,
            secondBitmap.height + newFirstBitmap.height,
            secondBitmap.config ?: Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(newBitmap)
        canvas.drawBitmap(secondBitmap, 0f, 0f, null)
        canvas.drawBitmap(newFirstBitmap, 0f, secondBitmap.height.toFloat(), null)
        // Only the scaled copy is recycled, and both inputs stay with the caller.
        newFirstBitmap.recycle()
        return newBitmap
    }

}
