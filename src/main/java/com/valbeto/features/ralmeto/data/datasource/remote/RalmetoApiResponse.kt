package com.valbeto.features.ralmeto.data.datasource.remote

import com.valbeto.features.ralmeto.data.datasource.models.RalmetoInfoEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON field "data" maps to items, and each element decodes into a RalmetoInfoEntity.
 */
@Serializable
class RalmetoApiResponse(
  val pageHead: String,
  @SerialName("data") val items: List<RalmetoInfoEntity>,
) {
}
