/*
 * Room row stored in the ftue_info table that kotlinx serialization can also read and write.
 */
package com.valbeto.libraries.ftuelib.data.datasource.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Entity(tableName = "ftue_info")
@Serializable
data class FtueInfoEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    val screen: String? = "",
    val session: Int? = -1,
)
