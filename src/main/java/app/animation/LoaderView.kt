package app.animation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import parcel.ResetAnimationListener

class LoaderView(
    context: Context,
    colorColor: Int,
    backdropColor: Int,
) : FrameLayout(context, null) {

    private val colorView: View?
    private val backdropView: View?

    private var animation: FrozenScaleAnimation? = null
    private var callback: Closeable2? = null
    private var duration: Long = 2000L

    companion object {}

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_loader, this)
        colorView = findViewById(R.id.colorView)
        backdropView = findViewById(R.id.backdropView)
        backdropView?.setBackgroundColor(backdropColor)
        colorView?.setBackgroundColor(colorColor)
    }

    /**
     * Unlike hide(), this also clears the animation from the view and makes the bar visible again.
     */
    fun reset() {
        animation?.setAnimationListener(null)
        animation?.cancel()
        colorView?.clearAnimation()
        colorView?.visibility = VISIBLE
    }

    fun hide() {
        animation?.setAnimationListener(null)
        animation?.cancel()
        this.colorView?.visibility = INVISIBLE
    }

    /**
     * Each call builds a fresh animation and replaces the previous reference without cancelling it
     * first.
     */
    fun start() {
        // The bar grows horizontally from the left edge (absolute x pivot 0) while height stays at
        // full scale.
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
            animation = this
            setDuration(this@LoaderView.duration)
        }
        animation?.interpolator = LinearInterpolator()
        // The listener is dropped in reset() and hide() so a cancelled animation's end event does
        // not act on the view.
        animation?.setAnimationListener(ResetAnimationListener(this, 2))
        // fillAfter keeps the bar at full width once the animation ends.
        animation?.fillAfter = true
        colorView?.startAnimation(animation)
    }

    fun setCallback(callback: Closeable2) {
        this.callback = callback
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }
}
