/*
 * Serializable image reference; decoding input that omits aspectRatio yields "16:9".
 */
package com.valbeto.libraries.velsavex.model

import kotlinx.serialization.Serializable

@Serializable
data class ImageData(
  val imgUrl: String,
  val aspectRatio: String = "16:9",
)
