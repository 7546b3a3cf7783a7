/*
 * Passes widget feed reads and writes straight to SeriesWidgetDaoImpl and adds no logic of its
 * own; only the write is a suspend call.
 */
package app.widget3

import data.series.SeriesWidgetDaoImpl
import com.valbeto.libraries.appcoredatabase.series.SeriesWidgetEntity

class SeriesWidgetHolder(
    val seriesWidgetDao: SeriesWidgetDaoImpl
) {
    fun getAllFeedItems(widgetId: String, supportedTypes: List<String>) =
        seriesWidgetDao.getAllFeedItems(widgetId, supportedTypes)

    suspend fun insertOrUpdateFeedItems(items: List<SeriesWidgetEntity>, widgetId: String) {
        seriesWidgetDao.insertOrUpdateFeedItems(items, widgetId)
    }
}
