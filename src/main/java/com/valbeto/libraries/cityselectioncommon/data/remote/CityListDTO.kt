/*
 * Decodes a city list response whose status comes from the JSON key stat.
 */
package com.valbeto.libraries.cityselectioncommon.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The cityLimit key may be absent, but decoding requires cities.
 */
@Serializable
data class CityListDTO(
  @SerialName("stat")
  val status: String,
  val cityLimit: Int? = null,
  val cities: List<CityDTO>,
)
