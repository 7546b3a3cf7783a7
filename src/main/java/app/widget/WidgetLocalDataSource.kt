/*
 * Keeps the header widgets as a whole set that each save replaces, and reads them back as a stream
 * filtered by the app's version code.
 */
package app.widget

import app.base.AppInfo2
import com.valbeto.libraries.appcoredatabase.widget.WidgetInfoEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import widgetinfo.WidgetInfoDao

/**
 * Stores the header widgets of the home feed and streams those the installed version can show.
 */
class WidgetLocalDataSource(
    private val widgetInfoDao: WidgetInfoDao,
    private val appInfo: AppInfo2,
    val dispatcher: CoroutineDispatcher,
) {
    /** Replaces the stored widgets with the given ones. */
    suspend fun saveWidgets(widgets: List<WidgetInfoEntity>) {
        // Deleting first makes sure that a widget missing from the new list is gone; saving an
        // empty list leaves no widgets.
        widgetInfoDao.deleteAll()
        widgetInfoDao.insertAll(widgets)
    }

    fun observeWidgets(): Flow<List<WidgetInfoEntity>> =
        widgetInfoDao.getWidgets(appInfo.versionCode.toLong())
}
