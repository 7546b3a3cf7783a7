/*
 * Room entity mapping one explore_data row; rank starts at 0 and is set after construction.
 */
package com.valbeto.libraries.appcoredatabase.explore

import androidx.room.Entity

@Entity(
    tableName = "explore_data",
)

class ExploreDataEntity(
    @JvmField
    val id: Long,
    @JvmField
    val nameEn: String,
    @JvmField
    val displayName: String,
    @JvmField
    val imageUrl: String?,
) {

    @JvmField
    var rank: Long = 0
}
