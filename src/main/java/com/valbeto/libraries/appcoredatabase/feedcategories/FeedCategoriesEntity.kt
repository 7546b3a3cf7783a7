/*
 * Room entity for one feed_categories row; the unique index on id keeps a single row per category
 * id.
 */
package com.valbeto.libraries.appcoredatabase.feedcategories

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "feed_categories",
    indices = [
        Index(unique = true, value = ["id"]),
    ],
)
data class FeedCategoriesEntity(

    @JvmField
    val id: Long,

    @JvmField
    val nameEn: String,

    @JvmField
    val displayName: String,

    @JvmField
    val imageUrl: String?,

    @JvmField
    val tag: String?,

    @JvmField
    val meta: String?,

    @JvmField
    val parent: String,

    @JvmField
    val group: Long,

) {

    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    @JvmField
    var rowId: Long = 0

    companion object
}
