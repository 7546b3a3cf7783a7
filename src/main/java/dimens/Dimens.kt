package dimens

import android.content.Context
import app.util.DimensionUtils

/** This many dp in pixels, by the system display density. */
val Int.dp: Int
    get() = DimensionUtils.dpToPx(this)

/** This many dp in pixels, by the display density of [context]. */
fun Int.dp(context: Context): Int = DimensionUtils.dpToPx(this, context)

/** This many dp in pixels, by the system display density. */
fun Int.dpToPx(): Int = DimensionUtils.dpToPx(this)
