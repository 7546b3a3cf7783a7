/*
 * Decodes a suggestion response: stat maps to status and the states array to list.
 */
package com.valbeto.libraries.cityselectioncommon.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CitySuggestionDTO(
  @SerialName("stat")
  val status: String,
  @SerialName("states")
  val list: List<CitySuggestionItemDTO>,
)
