package app.theme

import android.content.Context

/** Whether this context shows the dark (night) theme. */
fun Context.isDarkTheme(): Boolean = ThemeUtils.isNightMode(this)
