package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import kotlinx.serialization.Serializable

/**
 * Missing light or dark themes fail deserialization since neither has a default; only themeName
 * may be absent.
 */
@Serializable
/**
 * A class representing the color configuration for a widget.
 *
 * @property light Light theme colors
 * @property dark Dark theme colors
 * @property themeName Name of the theme (default: null)
 */
data class WidgetColor(
    val light: WidgetTheme,
    val dark: WidgetTheme,
    override val themeName: String? = null,
) : IThemeData {
    /**
     * Gets the text color for the current theme mode.
     */
    fun getWidgetThemeTextColor(isDarkMode: Boolean): Int? {
        // Dark mode reads only the dark theme, with no fallback to the light color when dark.text
        // is null.
        val hexColor = when (isDarkMode) {
            true -> dark.text
            false -> light.text
        }
        // A null result means no text color is configured, so the caller keeps its own default.
        return hexColor?.colorInt
    }

    /**
     * Gets the background color for the current theme mode.
     */
    fun getWidgetThemeBgColor(isDarkMode: Boolean): Int? {
        // Background follows the same per-mode lookup, so each mode is configured independently.
        val hexColor = when (isDarkMode) {
            true -> dark.bg
            false -> light.bg
        }
        return hexColor?.colorInt
    }

    /**
     * Gets the call-to-action color for the current theme mode.
     */
    fun getWidgetThemeCtaColor(isDarkMode: Boolean): Int? {
        val hexColor = when (isDarkMode) {
            true -> dark.cta
            false -> light.cta
        }
        return hexColor?.colorInt
    }
}
