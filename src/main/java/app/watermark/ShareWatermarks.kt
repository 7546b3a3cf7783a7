/*
 * Builds watermarked share images and turns cached files into content Uris. buildWatermark picks a
 * compositing step by share type and runs it off the caller's thread. saveBitmapToCache writes
 * under the cache directory on the IO dispatcher. addWatermark moves watermarkApplyCoroutine onto
 * the default dispatcher. shareFile also uses the companion's dispatchers.
 */
package app.watermark

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import app.epaper.flow.DispatcherProvider
import app.telvanor.BitmapAppendCoroutine
import app.telvanor.BitmapOverlayCoroutine
import app.telvanor.BitmapStackCoroutine
import app.telvanor.TextCardRenderer
import app.util.fileProviderAuthority
import com.valbeto.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareWatermarks {
    companion object {
        /**
         * Default is for bitmap work and IO is for file writes.
         */
        val coroutineConfig = DispatcherProvider().apply {
            defaultDispatcher = Dispatchers.Default
            ioDispatcher = Dispatchers.IO
        }

        @JvmStatic
        suspend fun buildWatermark(
            context: Context,
            bitmap: Bitmap,
            type: String,
            watermarkMetaData: WatermarkMetaData?,
        ): Bitmap {
            // Renders watermark_layout with the title and subtitle into a bitmap sized to the
            // layout's content. Missing metadata gives blank text. It is called only for types
            // other than the two e-paper ones.
            fun createWatermarkBitmap(): Bitmap {
                val layout = RelativeLayout(context)
                val inflater = LayoutInflater.from(context).inflate(
                    R.layout.watermark_layout,
                    layout,
                    true
                )
                val titleTextView: TextView = inflater.findViewById(R.id.title)
                val subTitleTextView: TextView = inflater.findViewById(R.id.subtitle)

                titleTextView.text = watermarkMetaData?.title ?: ""
                subTitleTextView.text = watermarkMetaData?.subTitle ?: ""

                val layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                layout.layoutParams = layoutParams

                //Watermark Bitmap
                layout.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // Measuring with UNSPECIFIED gives the layout its natural size, and laying it out
                // at that size positions the views before drawing. A zero measured size would make
                // createBitmap throw.
                layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)

                val watermarkBitmap = Bitmap.createBitmap(
                    layout.measuredWidth,
                    layout.measuredHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(watermarkBitmap)
                layout.draw(canvas)
                return watermarkBitmap
            }

            // Picks the step without running it. "E_PAPER" passes the bundled epaper drawable and
            // the bitmap to BitmapOverlayCoroutine. "E_PAPER_CROPPED" stacks a metadata text card
            // with the bitmap. Any other type, such as "NEWS", appends the rendered watermark.
            val target: suspend () -> Bitmap = when (type) {
                "E_PAPER" -> BitmapOverlayCoroutine(
                    BitmapFactory.decodeResource(context.resources, R.drawable.epaper),
                    bitmap
                )::run

                "E_PAPER_CROPPED" -> {
                    val textCardBitmap =
                        TextCardRenderer.createTextCardBitmap(
                            context,
                            watermarkMetaData?.title ?: "",
                            watermarkMetaData?.subTitle ?: "", true
                        )
                    BitmapStackCoroutine(textCardBitmap, bitmap)::run
                }

                else -> BitmapAppendCoroutine(createWatermarkBitmap(), bitmap)::run
            }

            // Only the chosen run executes on TextCardRenderer's dispatcher; the decoded drawable,
            // text card or watermark bitmap was already built on the calling thread.
            val dispatcher = TextCardRenderer.scope.defaultDispatcher
            return withContext(dispatcher) { target() }
        }

        /**
         * Runs SharedImageWriter with the cache directory and a possibly null bitmap. A null File
         * gives a null Uri; otherwise the file is exposed through the app's FileProvider
         * authority.
         */
        @JvmStatic
        suspend fun saveBitmapToCache(
            generatedBitmap: Bitmap?,
            context: Context,
        ) = withContext(
            coroutineConfig.ioDispatcher,
            SharedImageWriter(context.cacheDir, generatedBitmap, null) as suspend CoroutineScope.() -> File?
        )?.let {
            FileProvider.getUriForFile(
                context,
                context.fileProviderAuthority(),
                it
            )
        }

        /**
         * Returns watermarkApplyCoroutine's Uri unchanged, passing it the shouldAddWatermark flag
         * as given.
         */
        suspend fun addWatermark(
            context: Context,
            croppedBitmap: Bitmap,
            type: String,
            watermarkMetaData: WatermarkMetaData?,
            shouldAddWatermark: Boolean,
        ): Uri? {
            val dispatcher = coroutineConfig.defaultDispatcher
            return withContext(dispatcher) {
                watermarkApplyCoroutine(
                    shouldAddWatermark, context, croppedBitmap,
                    type, watermarkMetaData
                )
            }
        }
    }
}
