/*
 * Shares a feed widget's message text through ShareManager with article metadata attached. The
 * class is a suspending function with a CoroutineScope receiver, and invoke takes that scope
 * without using it.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.content.Context
import analytics.ArticleMetadata
import app.screen3.ScreenInfo
import app.watermark.ShareManager
import app.watermark.ShareOptions
import kotlinx.coroutines.CoroutineScope

internal class WidgetShareAction(
    private val context: Context,
    private val message: String,
    private val screenInfo: ScreenInfo,
    private val widgetId: String,
    private val selectedTab: String?,
    private val widgetTitle: String?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The arguments are positional, so their order must match the ArticleMetadata constructor.
        // Only the current screen, widget id, selected tab and title come from this action.
        val articleMetadata = ArticleMetadata(
            129744,
            screenInfo.current,
            widgetId,
            selectedTab,
            widgetTitle,
            null,
            "Feed Widget",
            null,
            "Link + Text",
            null,
            "Widget",
            null,
            null,
            null,
            null,
            null
        )

        ShareManager.shareFile(
            context = context,
            text = message,
            shareOptions = ShareOptions(articleMetadata = articleMetadata, urlMessage = true),
        )
    }
}
