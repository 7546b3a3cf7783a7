/*
 * Records that an article or video ring was opened, first in the clicked-ring store and then in
 * the ring store.
 */
package com.valbeto.libraries.newscommonmodels.persistentwidget.data

import com.valbeto.libraries.newscommonmodels.persistentwidget.data.local.PersistenceWidgetLocalDataSource
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.local.PersistentWidgetRingClickedLocalDataSource

class PersistentWidgetLocalRepository(
    private val localDataSource: PersistenceWidgetLocalDataSource,
    private val persistentRingClickedLocalDataSource: PersistentWidgetRingClickedLocalDataSource,
) {

    suspend fun ringClickedForArticleVideo(storyId: Long, viewed: Boolean, sourceType: String) {
        // The ring is found by the story id and source type, and if there is no match nothing is
        // recorded.
        val ring =
            localDataSource.getRingIfExist(ringId = storyId, targetType = sourceType) ?: return
        // The ring's modification time value is stored as the rating, or null when the ring has
        // none.
        persistentRingClickedLocalDataSource.markPersistentWidgetRingClicked(
            ringId = ring.id, hadRead = viewed, rating = ring.ringModifiedTime?.time
        )

        localDataSource.ringClicked(ring.id)
    }

}
