/*
 * Room row for the ralmeto_info table, also serializable so API items decode into it; autoId is
 * the generated key, separate from id.
 */
package com.valbeto.features.ralmeto.data.datasource.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "ralmeto_info")
data class RalmetoInfoEntity(
  @PrimaryKey(autoGenerate = true) val autoId: Int = 0,
  val id: Int,
  val displayName: String,
  val engName: String,
  val img: String,
  val letters: String,
)
