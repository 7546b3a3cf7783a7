/*
 * Every conversion multiplies or divides by a display density. The overload that takes a context
 * uses that context's metrics; all others use the system metrics.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Conversions between dp and pixels. Without a context the system display metrics are used.
 */
object DimensionUtils {

    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    /**
     * Truncates toward zero: 3 dp at density 2.625 is 7.875 px, returned as 7.
     */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).toInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * density).toInt()

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * density

    @JvmStatic
    fun intDpToPx(dp: Int): Float = dp * density

    // A dp value as float pixels.
    @JvmStatic
    fun scaledFloat(dp: Float): Float = dp * density

    // Pixels as whole dp.
    @JvmStatic
    fun toDp(px: Float): Int = (px / density).toInt()

    /**
     * Rounds half up, so 2.5 gives 3; NaN throws.
     */
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    val Int.dpToPx: Int
        get() = (this * density).toInt()
}
