/*
 * Serializable record holding an id, a section number and a tab label read from JSON key dispName.
 */
package com.valbeto.libraries.cityselectioncommon.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RajyaCityOrderDTO(
    val id: Long,
    val section: Int,
    @SerialName("dispName") val displayTabName: String
)
