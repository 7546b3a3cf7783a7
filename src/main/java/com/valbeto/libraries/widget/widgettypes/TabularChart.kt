/*
 * Serializable tabbed chart payload: only tabs is required, while title, cta, share, moreTab and
 * tag default to null.
 */
package com.valbeto.libraries.widget.widgettypes

import com.valbeto.libraries.widget.Cta
import kotlinx.serialization.Serializable

@Serializable
data class TabularChart(
    val title: String? = null,
    val cta: Cta? = null,
    val share: String? = null,
    val tabs: List<WidgetTab>,
    val moreTab: MoreTabs? = null,
    val tag: Tag? = null
)
