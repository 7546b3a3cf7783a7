/*
 * Saves a fetched feed header locally by passing its banner list to the banner store and its
 * widget list to the widget store. Both saves run inside the SuspendAction wrapper defined at the
 * end of the file.
 */
package com.valbeto.features.newsfeed.feedheader.data.local

import app.widget.WidgetLocalDataSource
import app.database.openhelper.SuspendAction
import com.valbeto.features.newsfeed.banner.data.localdatasource.BannerLocalDataSource
import com.valbeto.features.newsfeed.feedheader.data.FeedHeaderData
import kotlinx.coroutines.withContext

class FeedHeaderLocalDataSource(
    private val bannerLocalDataSource: BannerLocalDataSource,
    private val widgetLocalDataSource: WidgetLocalDataSource,
    private val iDatabase: SuspendAction
) {
    /**
     * Banners are written first and widgets second. The call suspends until both saves return.
     */
    suspend fun saveHeaderData(data: FeedHeaderData) {
        iDatabase.withTransaction {
            bannerLocalDataSource.saveBanners(data.bannerList)
            // Widget saving switches to the widget source's own dispatcher. This happens while the
            // code is still inside the wrapped block.
            withContext(widgetLocalDataSource.dispatcher) {
                widgetLocalDataSource.saveWidgets(data.widgetList)
            }
        }
    }
}

/** SuspendAction.run is Room's withTransaction (TransientDatabase): the block runs in one transaction. */
@Suppress("UNCHECKED_CAST")
private suspend fun <R> SuspendAction.withTransaction(block: suspend () -> R): R =
    run(block as Function1<Any?, Any?>) as R
