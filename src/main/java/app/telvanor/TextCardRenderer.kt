/*
 * Renders images for cards: bitmaps are scaled on the default dispatcher through
 * BitmapScaleContinuation, which the bitmap coroutine classes use for their scaling step, and a
 * text-card layout is inflated, measured and laid out off-screen, then drawn into a new bitmap.
 */
package app.telvanor

import app.epaper.flow.DispatcherProvider
import com.valbeto.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.SizeF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TextCardRenderer {

    /**
     * Dispatchers used to run the image operations.
     */
    val scope = DispatcherProvider().apply {
        // These fields are set right after construction, and resizeBitmap uses only
        // defaultDispatcher.
        ioDispatcher = Dispatchers.IO
        defaultDispatcher = Dispatchers.Default
    }

    /**
     * Resize the provided bitmap to the target size
     *
     * @param sourceBitmap original bitmap to be scaled.
     * @param targetSize size of the resulting bitmap.
     * @return new bitmap object with the specified size
     */
    suspend fun resizeBitmap(
        sourceBitmap: Bitmap,
        targetSize: SizeF
    ): Bitmap {
        // The scaling runs on Dispatchers.Default, so a caller on the main thread is not blocked
        // while it runs.
        return withContext(
            scope.defaultDispatcher,
            BitmapScaleContinuation(targetSize, sourceBitmap, null) as suspend CoroutineScope.() -> Bitmap
        )
    }

    /**
     * Creates a bitmap symbolising text rendered by the textCardView Layout.
     */
    fun createTextCardBitmap(
        context: Context,
        title: String,
        docType: String,
        singleLine: Boolean
    ): Bitmap {
        val textCardLayout = RelativeLayout(context)
        // With attachToRoot set to true, the layout is inflated into textCardLayout and that root
        // is returned, so the lookups below search inside it.
        val textCardView = LayoutInflater.from(context).inflate(
            if (singleLine) R.layout.view_text_card_single_line else R.layout.view_text_card,
            textCardLayout,
            true
        )
        val tvTitle = textCardView.findViewById<TextView>(R.id.tvMessage)
        val tvDocType = textCardView.findViewById<TextView>(R.id.tvDocType)

        tvTitle.text = title
        tvDocType.text = docType

        textCardLayout.layoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        // UNSPECIFIED in both directions sets no bound, so the bitmap takes whatever size the
        // content asks for.
        textCardLayout.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // A view that is not attached to a window must be laid out by hand before draw, or its
        // children have no positions.
        textCardLayout.layout(
            0,
            0,
            textCardLayout.measuredWidth,
            textCardLayout.measuredHeight
        )

        // If measuring gives a width or height of zero, createBitmap throws.
        val bitmap = Bitmap.createBitmap(
            textCardLayout.measuredWidth,
            textCardLayout.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        textCardLayout.draw(canvas)
        return bitmap
    }
}
