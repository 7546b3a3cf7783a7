package app.theme

import android.content.Context
import com.google.android.material.color.MaterialColors

/** The colour this theme attribute resolves to in [context]'s theme. */
fun Int.resolveThemeColor(context: Context): Int = MaterialColors.getColor(context, this, 0)
