package com.valbeto.library.web.data.datasource.local.database.model

import androidx.room.Entity

/**
 * Web KVP
 */
@Entity(primaryKeys = ["key"])
data class WebKeyValuePair(
    val key: String,
    val value: String,
)
