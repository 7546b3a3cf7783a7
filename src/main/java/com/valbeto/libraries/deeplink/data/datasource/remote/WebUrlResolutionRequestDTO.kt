/*
 * Holds one URL string as a kotlinx-serializable request payload.
 */
package com.valbeto.libraries.deeplink.data.datasource.remote

import kotlinx.serialization.Serializable

@Serializable
data class WebUrlResolutionRequestDTO(
  val url: String
)
