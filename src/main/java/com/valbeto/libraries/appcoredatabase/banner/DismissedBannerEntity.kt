/*
 * Room row in dismissedBanners that holds only a banner id, one row per id.
 */
package com.valbeto.libraries.appcoredatabase.banner

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "dismissedBanners")
data class DismissedBannerEntity(
    @PrimaryKey
    val id: String,
)
