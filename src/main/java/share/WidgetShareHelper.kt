/*
 * Shares a widget as text only, with no image and no watermark, tracked as a Widget share.
 */
package share

import analytics.ArticleMetadata
import android.content.Context
import app.screen3.ScreenInfo
import app.watermark.ShareData
import app.watermark.ShareManager
import app.watermark.ShareOptions

/** Shares a feed widget's link (with its title) through the app's share sheet. */
object WidgetShareHelper {
    fun shareWidget(
        context: Context,
        shareUrl: String,
        screenInfo: ScreenInfo,
        widgetId: String,
        shareSource: String?,
        shareTitle: String?,
    ) {
        // listOfNotNull drops a null title: title "Scores" and url u give "Scores\nu", while no
        // title gives just u.
        val text = listOfNotNull(shareTitle, shareUrl).joinToString("\n")
        // Tracking reports the current screen as source and the widget id as content id.
        ShareManager.share(
            context,
            ShareData(text = text, imageUrl = null, filePath = null),
            ShareOptions(
                type = "Widget",
                trackingData = ArticleMetadata(
                    source = screenInfo.current,
                    contentId = widgetId,
                    contentTitle = shareTitle,
                    subSource = shareSource,
                ),
                shouldApplyWatermark = false,
            ),
        )
    }
}
