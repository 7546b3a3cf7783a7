/*
 * One suggestion entry, matching CityDTO's first four fields, with dispName read into name.
 */
package com.valbeto.libraries.cityselectioncommon.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CitySuggestionItemDTO(
  val id: Long,
  @SerialName("dispName")
  val name: String,
  val engName: String,
  val section: Int,
)
