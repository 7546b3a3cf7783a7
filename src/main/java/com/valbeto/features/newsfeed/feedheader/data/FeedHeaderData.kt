/*
 * Holds the banners and widgets from one feed-header response, plus the widget refresh interval in
 * milliseconds.
 */
package com.valbeto.features.newsfeed.feedheader.data

import app.database.adapters.BannerCategoryEntity
import com.valbeto.libraries.appcoredatabase.widget.WidgetInfoEntity
import java.util.concurrent.TimeUnit

data class FeedHeaderData(
    val bannerList: List<BannerCategoryEntity>,
    val widgetList: List<WidgetInfoEntity>,
    val widgetRefreshTime: Long = DEFAULT_REFRESH_TIME
) {
    companion object {
        /**
         * Five minutes, 300000 ms, used when no refresh value is given.
         */
        val DEFAULT_REFRESH_TIME = TimeUnit.MINUTES.toMillis(5)
    }
}
