/*
 * Reads one text size from a style resource and releases the attribute array afterwards.
 */
package theme

import android.content.Context

/**
 * The text size that [styleRes] gives the theme attribute [attr], in pixels (0 when the style
 * sets none).
 */
fun getTextSizeFromAttrTheme(context: Context, attr: Int, styleRes: Int): Int {
    // The attribute is looked up in styleRes itself, not in the context's current theme.
    val values = context.obtainStyledAttributes(styleRes, intArrayOf(attr))
    try {
        return values.getDimensionPixelSize(0, 0)
    } finally {
        // Recycled in finally, so the array is released even when the read throws.
        values.recycle()
    }
}
