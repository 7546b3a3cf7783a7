/*
 * Serves persistent widget data from local storage by combining two query sources and a key-value
 * store. Widget rows are read as a Flow for the app's current version code, inserted in bulk and
 * marked when a ring is clicked. A single widget id is kept as a string under a fixed key.
 * Shuffling reads the clicked-ring records from the second source and hands their ring ids to the
 * first.
 */
package com.valbeto.libraries.newscommonmodels.persistentwidget.data.local

import app.base.AppInfo2
import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetEntity
import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair
import keyvalue.KeyValueDao
import kotlinx.coroutines.flow.Flow
import app.database.queries2.AutoRefreshWidgetDataSource
import app.database.queries2.ImageStoryDataSource

class PersistenceWidgetLocalDataSource(
    private val persistentWidgetDao: ImageStoryDataSource,
    private val persistentWidgetRingClickDao: AutoRefreshWidgetDataSource,
    private val keyValueDao: KeyValueDao,
    private val appInfo: AppInfo2,
) {
    fun getPersistentWidgetList(): Flow<List<PersistentWidgetEntity>> {
        return persistentWidgetDao.getImageStoryWidgetData(appInfo.versionCode.toLong())
    }

    /**
     * Not a suspend function, so the lookup runs on whatever thread calls it.
     */
    fun getRingIfExist(ringId: Long, targetType: String): PersistentWidgetEntity? {
        return persistentWidgetDao.getRingIfExist(ringId, targetType)
    }

    suspend fun insertItems(entities: List<PersistentWidgetEntity>) {
        persistentWidgetDao.insertItems(entities)
    }

    suspend fun insertPersistentWidgetId(id: Long) {
        keyValueDao.upsert(StringKeyValuePair("persistent_widget_id", id.toString()))
    }

    suspend fun getPersistentWidgetId(): String {
        // Falls back to "-1" when no id has been stored, so callers always get a string and never
        // null.
        return keyValueDao.getByKey("persistent_widget_id")?.value ?: "-1"
    }

    suspend fun ringClicked(ringId: Long) {
        persistentWidgetDao.ringClicked(ringId)
    }

    suspend fun shufflePersistentWidgetRings() {
        val ratingClickedItems = persistentWidgetRingClickDao.getPersistentRingClickedList()
        // Only the ring ids are kept from the click records; with no clicks an empty list is
        // passed on.
        val ringIds = ratingClickedItems.map { it.ringId }
        persistentWidgetDao.shufflePersistentWidgetRings(ringIds)
    }
}
