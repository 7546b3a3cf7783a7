/*
 * Supplies the persistent widget's rings by combining a local store, a remote source and a store
 * of ring click records. getPersistentWidgetList builds a NetworkBoundResource whose database flow
 * comes from the local source. When fetching, the DTO's widget id is stored, its rings are
 * converted to entities with the date parser, ranked against the stored click records by
 * prioritizeWidgets, and then saved through insertItems.
 */
package com.valbeto.libraries.newscommonmodels.persistentwidget.data

import app.date.IsoDateParser
import app.epaper.flow.NetworkBoundResource
import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetEntity
import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetRingClickEntity
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.local.PersistenceWidgetLocalDataSource
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.local.PersistentWidgetRingClickedLocalDataSource
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.remote.PersistenceWidgetDTO
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.remote.PersistenceWidgetRemoteDataSource
import kotlinx.coroutines.flow.Flow
import app.result.Result

class PersistentWidgetRepository(
    private val localDataSource: PersistenceWidgetLocalDataSource,
    private val remoteDataSource: PersistenceWidgetRemoteDataSource,
    private val persistentRingClickedLocalDataSource: PersistentWidgetRingClickedLocalDataSource,
    private val dateFormatter: IsoDateParser
) {

    suspend fun getPersistentWidgetId(): String {
       return localDataSource.getPersistentWidgetId()
    }

    fun getPersistentWidgetList(shouldFetch: Boolean): Flow<Result<List<PersistentWidgetEntity>>> {
        return object : NetworkBoundResource<PersistenceWidgetDTO, List<PersistentWidgetEntity>>() {

            override fun loadFromDb(): Flow<List<PersistentWidgetEntity>> {
                return localDataSource.getPersistentWidgetList()
            }

            override suspend fun processResponse(dto: PersistenceWidgetDTO): List<PersistentWidgetEntity> {
                // The widget id is written before the rings are converted, so it stays stored even
                // if a later step in this method throws.
                localDataSource.insertPersistentWidgetId(dto.widgetId)
                val list =  dto.rings.map { widgetDTO ->
                    widgetDTO.toPersistenceWidgetEntity(dateFormatter)
                }
                val persistentWidgetClickList = persistentRingClickedLocalDataSource.getPersistentRingClickedList()
                return prioritizeWidgets(list, persistentWidgetClickList)
            }

            /**
             * The cached data is ignored; only the flag passed to getPersistentWidgetList decides
             * whether a fetch happens.
             */
            override suspend fun shouldFetch(data: List<PersistentWidgetEntity>?): Boolean {
                return shouldFetch
            }

            override suspend fun fetchFromNetwork(): PersistenceWidgetDTO {
                return remoteDataSource.getPersistenceWidgetList()
            }

            override suspend fun saveCallResult(items: List<PersistentWidgetEntity>) {
                localDataSource.insertItems(items)
            }

        }.asFlow()
    }

    // Ranks each widget by its click record; click records of rings modified since the click are deleted.
    suspend fun prioritizeWidgets(
        widgets: List<PersistentWidgetEntity>,
        ringClicks: List<PersistentWidgetRingClickEntity>
    ): List<PersistentWidgetEntity> {

        // If two click records share a ringId, associateBy keeps the last one.
        val ringClicksMap = ringClicks.associateBy { it.ringId }
        val ringIdsToDelete = mutableListOf<Long>()

        val list = widgets.map { widget ->
            val click = ringClicksMap[widget.id]
            val ringModifiedTimestamp = widget.ringModifiedTime?.time
            when {
                click == null -> PersistentWidgetEntity.withRank(widget, rank = 1)

                // The click is stale when its stored lastModifiedTimestamp differs from the ring's
                // modification time, which includes a null time on one side only. Its id is queued
                // for deletion, and the ring is ranked 1 as if it had never been clicked.
                ringModifiedTimestamp != click.lastModifiedTimestamp -> {
                    ringIdsToDelete.add(click.ringId)
                    PersistentWidgetEntity.withRank(widget, rank = 1)
                }

                // Only a clicked ring whose modification time still matches and whose shuffle is
                // set gets rank 2. Inside apply, synced and resetRingOnSession belong to the
                // entity returned by withRank.
                widget.shuffle -> PersistentWidgetEntity.withRank(widget, rank = 2).apply {
                    synced = !resetRingOnSession
                }

                else -> PersistentWidgetEntity.withRank(widget, rank = 1).apply {
                    synced = !resetRingOnSession
                }
            }
        }

        // Stale records are deleted in one call after the whole list is ranked, and the call is
        // skipped when nothing is stale.
        if (ringIdsToDelete.isNotEmpty()) {
            persistentRingClickedLocalDataSource.deleteRecords(recordIds = ringIdsToDelete)
        }

        return list
    }


    suspend fun ringClicked(ringId: Long, setActive: Boolean, timestamp: Long?) {
        // The click record is written before the local ring entry is updated.
        persistentRingClickedLocalDataSource.markPersistentWidgetRingClicked(ringId, setActive, timestamp)
        localDataSource.ringClicked(ringId)
    }

    suspend fun shufflePersistentWidgetRings(){
        localDataSource.shufflePersistentWidgetRings()
    }
}
