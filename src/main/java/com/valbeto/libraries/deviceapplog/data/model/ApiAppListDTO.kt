/*
 * Serializable payload that wraps a list of AppInfo entries under the appList field.
 */
package com.valbeto.libraries.deviceapplog.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiAppListDTO(
  val appList: List<AppInfo>
)
