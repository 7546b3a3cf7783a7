/*
 * Scales a view like ScaleAnimation, but can hold its progress still. While isFrozen is set, the
 * elapsed time is captured once and then kept constant, so the scale stops where it was.
 */
package app.animation

import android.view.animation.ScaleAnimation
import android.view.animation.Transformation

class FrozenScaleAnimation(
    fromX: Float,
    toX: Float,
    fromY: Float,
    toY: Float,
    pivotXType: Int,
    pivotXValue: Float,
    pivotYType: Int,
    pivotYValue: Float,
) : ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue) {

    var isFrozen = false
    var frozenOffset = 0L

    override fun getTransformation(
        currentTime: Long,
        outTransformation: Transformation,
        scale: Float,
    ): Boolean {
        // frozenOffset at 0 means nothing has been captured yet. Example: a freeze at time 1500
        // with startTime 1000 stores 500, and at time 3000 startTime becomes 2500.
        if (isFrozen && frozenOffset == 0L) frozenOffset = (currentTime - startTime)
        if (isFrozen) startTime = currentTime - frozenOffset
        return super.getTransformation(currentTime, outTransformation, scale)
    }
}
