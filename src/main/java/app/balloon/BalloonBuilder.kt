/*
 * Collects the settings handed to a Balloon: fixed vals, vars a caller may change, and reset
 * helpers that overwrite one var with a preset. Dp sizes become pixels through
 * TypedValue.applyDimension with the system display metrics, rounded with roundToInt where an Int
 * is needed. Initial sizes are computed once, when the builder is constructed. build passes the
 * builder itself to a new Balloon, so whatever was changed before build is what that Balloon gets.
 */
package app.balloon

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.TypedValue
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.animation.TransitionAnimation
import com.skydoves.balloon.Balloon
import kotlin.math.roundToInt

class BalloonBuilder(val context: Context) {

    val isCancelable: Boolean = true
    val isDismissible: Boolean = true
    var autoDismissEnabled: Boolean = false
    var dismissOnInsideTouch: Boolean = false
    val dismissOnOutsideTouch: Boolean = true
    var autoDismissDuration: Long = -1
    var lifecycleOwner: LifecycleOwner? = null

    val minWidth: Int = Int.MIN_VALUE
    val minHeight: Int = Int.MIN_VALUE

    var animationType: AnimationType = AnimationType.FADE
    val transitionAnimation: TransitionAnimation = TransitionAnimation.FADE
    val animationDuration: Long = 500
    val overlayType: Notifier = Notifier.NONE
    val animationResId: Int = Int.MIN_VALUE

    /**
     * Read once from the context's configuration; popupGravity is then -1 for right-to-left
     * layouts and 1 otherwise.
     */
    val isLayoutRtl: Boolean = context.resources.configuration
        .layoutDirection == android.util.LayoutDirection.RTL
    val popupGravity = if (isLayoutRtl) -1 else 1
    val isFocusable = true
    val isOutsideTouchable = true

    /**
     * Screen width in pixels from the system display metrics; the height stored in the Point is
     * never read.
     */
    val width = Point(
        Resources.getSystem().displayMetrics.widthPixels,
        Resources.getSystem().displayMetrics.heightPixels
    ).x
    val maxWidth: Int = Int.MIN_VALUE
    var paddingLeft: Int = 0
    var paddingTop: Int = 0
    var paddingRight: Int = 0
    var paddingBottom: Int = 0

    val showArrow: Boolean = true
    val maxHeight: Int = Int.MIN_VALUE

    /**
     * 12 dp rounded to pixels; for example, at density 2.625 this is 31.5, which rounds to 32.
     */
    var arrowSize: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        12f,
        Resources.getSystem().displayMetrics
    ).roundToInt()
    var arrowPosition = 0.5f
    val arrowPositionRule: DaoFactoryHolder = DaoFactoryHolder.ALIGN_BALLOON
    var anchorAlignment: AdapterMessageCallback = AdapterMessageCallback.ALIGN_ANCHOR
    var placement: AdapterEventListener = AdapterEventListener.BOTTOM

    val elevation: Float = 2.5f
    /**
     * ARGB literal; toInt keeps the bit pattern, so full alpha ends up in the sign bit.
     */
    var backgroundColor: Int = 0xff000000.toInt()
    var cornerRadius: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        5f,
        Resources.getSystem().displayMetrics
    )

    val text: String = ""
    val textColor: Int = 0xffffffff.toInt()
    val textSize = 12f
    val textGravity = Gravity.CENTER
    val textAlignment: TextAlignment = TextAlignment.START

    var balloonListener: DeliveryResult? = null

    init {
        // Dimensions that are computed but not stored.
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            28f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            28f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
    }

    val opacity: Float = 1f

    val borderWidth: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        2f,
        Resources.getSystem().displayMetrics
    )

    val isRtlAware = true

    /**
     * Each call makes a new Balloon and passes it this builder instance.
     */
    fun build(): Balloon {
        val balloon = Balloon(context, this)
        return balloon
    }

    /**
     * Sets 8 dp in pixels, for example 22 at density 2.75; the field starts at 0.
     */
    fun resetPaddingTop() {
        this.paddingTop = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
    }

    /**
     * Same 8 dp as resetPaddingTop, applied to the bottom edge.
     */
    fun resetPaddingBottom() {
        this.paddingBottom = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
    }

    /**
     * 16 dp, for example 44 pixels at density 2.75; resetPaddingLeft uses the same value.
     */
    fun resetPaddingRight() {
        this.paddingRight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
    }

    fun resetPaddingLeft() {
        this.paddingLeft = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
    }

    /**
     * Sets 10 dp, so after a reset the arrow is smaller than the 12 dp it starts with.
     */
    fun resetArrowSize() {
        this.arrowSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
    }

    /**
     * 8 dp kept as an unrounded Float; the field starts at 5 dp.
     */
    fun resetCornerRadius() {
        this.cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            Resources.getSystem().displayMetrics
        )
    }

    /**
     * Only animationType changes; transitionAnimation is a val and stays FADE.
     */
    fun resetAnimationStyle() {
        this.animationType = AnimationType.FADE
    }

    /**
     * The color resource is resolved through ContextCompat.getColor with this builder's context,
     * so it follows that context's theme and configuration.
     */
    fun resetBackgroundColor() {
        this.backgroundColor = ContextCompat.getColor(
            context,
            2131099818
        )
    }
}
