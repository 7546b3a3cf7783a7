package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import kotlinx.serialization.Serializable

import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel

/**
 * A class representing the data structure for a widget.
 *
 * @property category Category of the widget
 * @property widgetData List of news feed parsed data models associated with the widget
 * @property widgetColors Color configuration for the widget (default: null)
 */
@Serializable
data class WidgetData(
    val category: WidgetCategory,
    val widgetData: List<@Serializable(with = StoryItemDTOSerializer::class) NewsFeedParsedDataModel>,
    val widgetColors: WidgetColor? = null,
)
