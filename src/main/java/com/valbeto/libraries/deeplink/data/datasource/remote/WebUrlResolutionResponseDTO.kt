/*
 * Wraps a single DeepLink as a serializable payload, delegating its encoding and decoding to
 * DeepLinkSerializer.
 */
package com.valbeto.libraries.deeplink.data.datasource.remote

import app.deeplink6.DeepLink
import deeplink.DeepLinkSerializer
import kotlinx.serialization.Serializable

@Serializable
data class WebUrlResolutionResponseDTO(
  @Serializable(with = DeepLinkSerializer::class)
  val link: DeepLink
)
