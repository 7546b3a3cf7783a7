package com.valbeto.libraries.appcoredatabase.explore

import androidx.room.Entity
import androidx.room.Fts4

/**
 * The full-text index of explore_data (explore_data_fts, FTS4 over the explore rows' nameEn and
 * displayName; the content table's triggers keep it in step).
 */
@Fts4(contentEntity = ExploreDataEntity::class)
@Entity(tableName = "explore_data_fts")
class ExploreDataEntityFTS(
    @JvmField
    val nameEn: String,
    @JvmField
    val displayName: String,
)
