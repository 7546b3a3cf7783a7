/*
 * Holds the optional text of a tab, read by kotlinx.serialization.
 */
package com.valbeto.libraries.widget.widgettypes

import kotlinx.serialization.Serializable

@Serializable
data class WidgetTabMeta(
    val text: String? = null,
)
