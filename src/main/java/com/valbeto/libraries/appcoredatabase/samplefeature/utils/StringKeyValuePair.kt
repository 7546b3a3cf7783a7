/*
 * Room table holding one string value per key, with key as the primary key.
 */
package com.valbeto.libraries.appcoredatabase.samplefeature.utils

import androidx.room.Entity

@Entity(primaryKeys = ["key"])
data class StringKeyValuePair(
    val key: String,
    val value: String
)
