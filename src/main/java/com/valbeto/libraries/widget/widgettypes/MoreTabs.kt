/*
 * Serializable model of a titled tab list; title and tabs both decode as null when missing.
 */
package com.valbeto.libraries.widget.widgettypes

import kotlinx.serialization.Serializable

@Serializable
data class MoreTabs(
    val title: String? = null,
    val tabs: List<WidgetTab>? = null,
)
