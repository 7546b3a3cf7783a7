package com.valbeto.features.newsfeed.banner.ui

import com.valbeto.libraries.widget.widgettypes.WidgetTab
import tabs.TabData
import util.CommonUtils

/**
 * Builds non-interactive tab data that carries this tab as its only header; the tab's title is
 * used as both display and original title.
 */
fun WidgetTab.toTabData(selectedID: String): TabData {
    return TabData(
        id = id,
        title = title,
        originalTitle = title,
        isSelected = id == selectedID,
        category = id,
        isInterActive = false,
        headers = CommonUtils.singletonListOf(this)
    )
}

//used to match incoming tab ID
const val MORE_TABS_STATES_ID = "More_Tab"
