/*
 * Shows a colored bar that fills from left to right over the backdrop, driven by a
 * FrozenScaleAnimation whose events go to LoaderAnimationListener. Call start to run the fill, and
 * reset or hide to stop it.
 */
package app.animation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.valbeto.R
import com.valbeto.features.imagestory.storyprogress.StoryProgressCallback

class LoaderView(
    context: Context,
    colorColor: Int,
    backdropColor: Int,
) : FrameLayout(context, null) {

    val colorView: View?
    private val backdropView: View?

    var loaderAnimation: FrozenScaleAnimation? = null
    var callback: StoryProgressCallback? = null
    /**
     * Length of the fill in milliseconds. It is read only when start builds the animation.
     */
    var duration: Long = 2000L

    companion object {}

    init {
        // The inflated layout must contain colorView and backdropView; if either is missing, it
        // stays null and its color is not set.
        LayoutInflater.from(context).inflate(R.layout.layout_loader, this)
        colorView = findViewById(R.id.colorView)
        backdropView = findViewById(R.id.backdropView)
        backdropView?.setBackgroundColor(backdropColor)
        colorView?.setBackgroundColor(colorColor)
    }

    fun reset() {
        // Android's cancel can report an animation end, so the listener is detached first to keep
        // that report from LoaderAnimationListener.
        loaderAnimation?.setAnimationListener(null)
        loaderAnimation?.cancel()
        colorView?.clearAnimation()
        colorView?.visibility = VISIBLE
    }

    fun hide() {
        loaderAnimation?.setAnimationListener(null)
        loaderAnimation?.cancel()
        this.colorView?.visibility = INVISIBLE
    }

    fun start() {
        // Width grows from 0 to full size around an x pivot of 0, which is the left edge; height
        // stays at full size.
        FrozenScaleAnimation(
            fromX = 0f,
            toX = 1f,
            fromY = 1f,
            toY = 1f,
            pivotXType = Animation.ABSOLUTE,
            pivotXValue = 0f,
            pivotYType = Animation.RELATIVE_TO_SELF,
            pivotYValue = 0f,
        ).apply {
            loaderAnimation = this
            setDuration(this@LoaderView.duration)
        }
        loaderAnimation?.interpolator = LinearInterpolator()
        loaderAnimation?.setAnimationListener(LoaderAnimationListener(this))
        // Keeps the bar fully filled after the animation ends rather than snapping back to zero
        // width.
        loaderAnimation?.fillAfter = true
        colorView?.startAnimation(loaderAnimation)
    }
}
