/*
 * Defines a Room row for a persistent widget, indexed on id, with app version bounds, target and
 * ring settings, a rank, and a Date column stored through DateConverter. Sync state lives in two
 * mutable body properties, and the companion builds re-ranked copies.
 */
package com.valbeto.libraries.appcoredatabase.persistentwidget

import converters.DateConverter
import androidx.room.Entity
import androidx.room.Index
import androidx.room.TypeConverters
import java.util.Date

@Entity(
    tableName = "persistent_widget_entity",
    indices = [Index(value = ["id"])],
)
@TypeConverters(DateConverter::class)
data class PersistentWidgetEntity(
    val id: Long,
    val nameEn: String?,
    val displayName: String?,
    val imageUrl: String?,
    val minAppVersionAndroid: Long,
    val maxAppVersionAndroid: Long,
    val actionData: String?,
    val targetUrl: String?,
    val shuffle: Boolean,
    val resetRingOnSession: Boolean,
    val ringModifiedTime: Date?,
    val targetType: String?,
    val targetId: Long?,
    val meta: String?,
    val tag: String?,
    val rank: Int,
) {
    /**
     * Declared in the body, so data class equals, hashCode, toString and copy leave syncVersion
     * and synced out.
     */
    var syncVersion: Long = 0
    var synced: Boolean = false

    companion object {
        /**
         * Builds a new instance rather than calling copy, so body state resets: an entity with
         * synced true and rank 3 gives rank 5, synced false, syncVersion 0 for withRank(entity,
         * 5).
         */
        fun withRank(
            entity: PersistentWidgetEntity,
            rank: Int,
        ): PersistentWidgetEntity =
            PersistentWidgetEntity(
                id = entity.id,
                nameEn = entity.nameEn,
                displayName = entity.displayName,
                imageUrl = entity.imageUrl,
                minAppVersionAndroid = entity.minAppVersionAndroid,
                maxAppVersionAndroid = entity.maxAppVersionAndroid,
                actionData = entity.actionData,
                targetUrl = entity.targetUrl,
                shuffle = entity.shuffle,
                resetRingOnSession = entity.resetRingOnSession,
                ringModifiedTime = entity.ringModifiedTime,
                targetType = entity.targetType,
                targetId = entity.targetId,
                meta = entity.meta,
                tag = entity.tag,
                rank = rank,
            )
    }
}
