package com.valbeto.features.newsfeed.banner.ui

import com.valbeto.libraries.widget.widgettypes.WidgetTab
import tabs.TabData

/**
 * Builds non-interactive tab data that carries this tab as its only header; the tab's title is
 * used as both display and original title.
 */
fun WidgetTab.toTabData(selectedID: String): TabData {
    return TabData(
        id = id,
        displayTitle = title,
        originalTitle = title,
        isSelected = id == selectedID,
        selectedDataItemId = id,
        isInterActive = false,
        data = listOf(this)
    )
}

//used to match incoming tab ID
const val MORE_TABS_STATES_ID = "More_Tab"
