/*
 * Serializable city record; the JSON key dispName fills name.
 */
package com.valbeto.libraries.cityselectioncommon.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing selected, stateId or stateName keys decode to false, 0 and null.
 */
@Serializable
data class CityDTO(
  val id: Long,
  @SerialName("dispName")
  val name: String,
  val engName: String,
  val section: Int,
  val selected: Boolean = false,
  val stateId: Long? = 0,
  val stateName: String? = null,
)
