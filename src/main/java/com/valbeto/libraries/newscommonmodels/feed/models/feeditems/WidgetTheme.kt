package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import kotlinx.serialization.Serializable

import app.color.HexColor

/**
 * Every color is optional, so a theme may set any subset and unset ones resolve to null.
 */
@Serializable
/**
 * A class representing a theme for a widget.
 *
 * @property text Text color
 * @property bg Background color
 * @property cta Call-to-action color
 */
data class WidgetTheme(
    val text: HexColor? = null,
    val bg: HexColor? = null,
    val cta: HexColor? = null,
)
