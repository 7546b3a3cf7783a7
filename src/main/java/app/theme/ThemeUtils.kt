package app.theme

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/**
 * Reads colours from the current theme and tells whether the night theme is on.
 */
object ThemeUtils {

    /**
     * The colour the context's theme gives the attribute; a colour-state-list attribute yields its
     * default colour, an unset attribute 0.
     */
    @JvmStatic
    @ColorInt
    fun resolveColorAttr(@AttrRes attr: Int, context: Context): Int {
        val typedValue = TypedValue()
        if (!context.theme.resolveAttribute(attr, typedValue, true)) return 0
        return if (typedValue.resourceId != 0) {
            context.getColorStateList(typedValue.resourceId).defaultColor
        } else {
            typedValue.data
        }
    }

    @JvmStatic
    fun isNightMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
}
