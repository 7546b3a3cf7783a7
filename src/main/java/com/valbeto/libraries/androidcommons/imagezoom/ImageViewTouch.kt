/*
 * Draws the image through two matrices. baseMatrix fits the drawable to the view by displayType,
 * and zoomMatrix holds the user's zoom on top. Their product is written to imageMatrix after every
 * change. Fitting reruns on a size change, after a display-type change and in a task posted by
 * setImageBitmapAsync. Pinches go through scaleDetector, which clamps the zoom and calls zoomTo.
 */
package com.valbeto.libraries.androidcommons.imagezoom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * A zoomable image view (the e-paper page): the image is fitted by [displayType] (the default
 * scale 1), pinching zooms it between [minScale] and [maxScale] around the pinch, and the callbacks
 * tell when a bitmap is set, when it has been laid out and when the user zooms.
 */
class ImageViewTouch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    var displayType: DisplayType = DisplayType.FIT_TO_SCREEN
        private set

    /** Set when the display type changes, so the next layout fits the image again. */
    var displayTypeChanged = false

    val minScale = 1f
    val maxScale = 4f

    /** The zoom applied over the fitted image. */
    var zoomMatrix = Matrix()

    private var baseMatrix = Matrix()
    private var onBitmapChanged: (() -> Unit)? = null
    private var onImageLoaded: (() -> Unit)? = null
    private var onScale: (() -> Unit)? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val target = (scale * detector.scaleFactor).coerceIn(minScale, maxScale)
            zoomTo(target, detector.focusX, detector.focusY)
            onScale?.invoke()
            return true
        }
    })

    init {
        // ImageView applies imageMatrix only with the MATRIX scale type, so without this neither
        // fit nor zoom would show.
        scaleType = ScaleType.MATRIX
    }

    /** The current zoom over the fitted image. */
    val scale: Float
        get() = FloatArray(9).also { zoomMatrix.getValues(it) }[Matrix.MSCALE_X]

    /** The fitted image's matrix with the zoom applied. */
    val imageViewMatrix: Matrix
        get() = Matrix(baseMatrix).apply { postConcat(zoomMatrix) }

    val center: PointF
        get() = PointF(width / 2f, height / 2f)

    /**
     * Only a real change sets the flag, so setting the same type again causes no refit; the refit
     * itself waits for the next onLayout.
     */
    fun setDisplayType(type: DisplayType) {
        if (type != displayType) {
            displayType = type
            displayTypeChanged = true
        }
    }

    /** The zoom the image opens at: fitted, with no zoom over it, for either display type. */
    fun getDefaultScale(type: DisplayType): Float = 1f

    fun zoomTo(scale: Float, centerX: Float, centerY: Float) {
        // Works relative to the current zoom: going from 2 to 3 gives a delta of 1.5, applied
        // about the given point, which therefore stays fixed on screen.
        val delta = scale / this.scale
        zoomMatrix.postScale(delta, delta, centerX, centerY)
        imageMatrix = imageViewMatrix
    }

    fun setOnBitmapChanged(listener: () -> Unit) {
        onBitmapChanged = listener
    }

    fun setOnImageLoaded(listener: () -> Unit) {
        onImageLoaded = listener
    }

    fun setOnScaleListener(listener: () -> Unit) {
        onScale = listener
    }

    /**
     * Shows [bitmap] and reports it as changed; it counts as loaded once it has been laid out.
     * [cacheKey] names the file the bitmap came from.
     */
    fun setImageBitmapAsync(bitmap: Bitmap?, cacheKey: String?) {
        // The bitmap is set first so onBitmapChanged sees it. Fitting is posted because the view
        // may not be sized yet.
        setImageBitmap(bitmap)
        onBitmapChanged?.invoke()
        post {
            fitImage()
            onImageLoaded?.invoke()
        }
    }

    /** Clears the image while a new one is being loaded. */
    fun showLoading() {
        setImageDrawable(null)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Clearing the flag before fitting makes one change cause one refit, and the zoom matrix
        // is left as it is.
        if (changed || displayTypeChanged) {
            displayTypeChanged = false
            fitImage()
        }
    }

    private fun fitImage() {
        // The early returns also keep the divisions below away from zero.
        val image = drawable ?: return
        val w = image.intrinsicWidth.toFloat()
        val h = image.intrinsicHeight.toFloat()
        if (w <= 0 || h <= 0 || width == 0 || height == 0) return
        // Example: a 500×1000 image in a 1000×1000 view gives fit 2 for FIT_WIDTH (1000/500) and 1
        // for FIT_TO_SCREEN (the smaller of 2 and 1).
        val fit = if (displayType == DisplayType.FIT_WIDTH) width / w else minOf(width / w, height / h)
        baseMatrix = Matrix().apply {
            setScale(fit, fit)
            // For the example, FIT_TO_SCREEN translates by (250, 0), that is (1000-500)/2 and
            // (1000-1000)/2; FIT_WIDTH keeps the top at 0.
            postTranslate((width - w * fit) / 2f, if (displayType == DisplayType.FIT_WIDTH) 0f else (height - h * fit) / 2f)
        }
        imageMatrix = imageViewMatrix
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true keeps later events of the gesture coming here, so the detector sees the
        // second pointer.
        scaleDetector.onTouchEvent(event)
        return true
    }
}
